// Stand-in for com.google.ai.client.generativeai.GenerativeModel (Google AI client SDK for Android, not
// served here): holds the model name, API key and generation config; the requests themselves are sent
// by the ChatFutures stand-in, to the real Gemini REST API.
package com.google.ai.client.generativeai;

import com.google.ai.client.generativeai.type.GenerationConfig;

public class GenerativeModel {
    private final String modelName;
    private final String apiKey;
    private final GenerationConfig generationConfig;

    public GenerativeModel(String modelName, String apiKey, GenerationConfig generationConfig) {
        this.modelName = modelName;
        this.apiKey = apiKey;
        this.generationConfig = generationConfig;
    }

    public String getModelName() {
        return modelName;
    }

    public String getApiKey() {
        return apiKey;
    }

    public GenerationConfig getGenerationConfig() {
        return generationConfig;
    }
}
