// Stand-in for com.google.ai.client.generativeai.type.GenerateContentResponse (Google AI client SDK for
// Android, not served here): the reply's text, made by the ChatFutures stand-in from the API's JSON.
package com.google.ai.client.generativeai.type;

public class GenerateContentResponse {
    private final String text;

    public GenerateContentResponse(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
