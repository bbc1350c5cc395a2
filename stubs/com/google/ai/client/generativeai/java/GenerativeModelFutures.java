// Stand-in for com.google.ai.client.generativeai.java.GenerativeModelFutures (Google AI client SDK for
// Android, not served here): the Java futures view of a GenerativeModel, with only startChat.
package com.google.ai.client.generativeai.java;

import com.google.ai.client.generativeai.GenerativeModel;
import com.google.ai.client.generativeai.type.Content;

import java.util.List;

public class GenerativeModelFutures {
    private final GenerativeModel model;

    private GenerativeModelFutures(GenerativeModel model) {
        this.model = model;
    }

    public static GenerativeModelFutures from(GenerativeModel model) {
        return new GenerativeModelFutures(model);
    }

    public ChatFutures startChat(List<Content> history) {
        return new ChatFutures(model, history);
    }
}
