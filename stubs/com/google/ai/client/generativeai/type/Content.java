// Stand-in for com.google.ai.client.generativeai.type.Content (Google AI client SDK for Android, not
// served here): one chat turn, a role and its parts.
package com.google.ai.client.generativeai.type;

import java.util.ArrayList;
import java.util.List;

public class Content {
    private final String role;
    private final List<Part> parts;

    public Content(String role, List<Part> parts) {
        this.role = role;
        this.parts = parts;
    }

    public String getRole() {
        return role;
    }

    public List<Part> getParts() {
        return parts;
    }

    public static class Builder {
        public String role = "user";
        public List<Part> parts = new ArrayList<>();

        public Builder setRole(String role) {
            this.role = role;
            return this;
        }

        public Builder addText(String text) {
            parts.add(new TextPart(text));
            return this;
        }

        public Content build() {
            return new Content(role, parts);
        }
    }
}
