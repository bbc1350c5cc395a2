// Stand-in for com.google.ai.client.generativeai.type.GenerationConfig (Google AI client SDK for Android,
// not served here): the sampling settings sent with each request; an unset (null) one is left out.
package com.google.ai.client.generativeai.type;

public class GenerationConfig {
    private final Float temperature;
    private final Integer topK;
    private final Float topP;
    private final Integer maxOutputTokens;

    private GenerationConfig(Builder builder) {
        this.temperature = builder.temperature;
        this.topK = builder.topK;
        this.topP = builder.topP;
        this.maxOutputTokens = builder.maxOutputTokens;
    }

    public Float getTemperature() {
        return temperature;
    }

    public Integer getTopK() {
        return topK;
    }

    public Float getTopP() {
        return topP;
    }

    public Integer getMaxOutputTokens() {
        return maxOutputTokens;
    }

    public static class Builder {
        public Float temperature;
        public Integer topK;
        public Float topP;
        public Integer maxOutputTokens;

        public GenerationConfig build() {
            return new GenerationConfig(this);
        }
    }
}
