// Stand-in for com.google.ai.client.generativeai.type.TextPart (Google AI client SDK for Android, not
// served here).
package com.google.ai.client.generativeai.type;

public class TextPart implements Part {
    private final String text;

    public TextPart(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
