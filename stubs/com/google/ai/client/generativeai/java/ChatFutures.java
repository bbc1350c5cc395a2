// Stand-in for com.google.ai.client.generativeai.java.ChatFutures (Google AI client SDK for Android, not
// served here). sendMessage does what the SDK does: it posts the chat history and the new message as JSON
// to the Gemini REST API's generateContent
// (https://generativelanguage.googleapis.com/v1beta/models/{model}:generateContent) on a background
// thread, and the Guava future completes with the reply, or fails with the API's error message.
package com.google.ai.client.generativeai.java;

import com.google.ai.client.generativeai.GenerativeModel;
import com.google.ai.client.generativeai.type.Content;
import com.google.ai.client.generativeai.type.GenerateContentResponse;
import com.google.ai.client.generativeai.type.GenerationConfig;
import com.google.ai.client.generativeai.type.Part;
import com.google.ai.client.generativeai.type.TextPart;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Unlike the SDK's chat, which adds each prompt and its reply to the history, the history here is
 * copied once when the chat starts and never grows. Every sendMessage posts that starting history
 * plus the one new prompt, so a second message does not see the first. Parts that are not text are
 * dropped from the request. A status of 400 or more fails the future with an IOException. That
 * exception carries the error JSON's message, or "HTTP 503" for a 503 with an empty body, rather
 * than one of the SDK's own exception types.
 */
public class ChatFutures {
    private static final String BASE_URL = "https://generativelanguage.googleapis.com/v1beta/";
    private static final ListeningExecutorService executor = MoreExecutors.listeningDecorator(
            Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "generativeai");
                thread.setDaemon(true);
                return thread;
            }));

    private final GenerativeModel model;
    private final List<Content> history;

    ChatFutures(GenerativeModel model, List<Content> history) {
        this.model = model;
        this.history = new ArrayList<>(history);
    }

    public ListenableFuture<GenerateContentResponse> sendMessage(Content prompt) {
        List<Content> contents = new ArrayList<>(history);
        contents.add(prompt);
        return executor.submit(() -> generateContent(contents));
    }

    private GenerateContentResponse generateContent(List<Content> contents) throws IOException, JSONException {
        String name = model.getModelName().contains("/") ? model.getModelName() : "models/" + model.getModelName();
        URL url = new URL(BASE_URL + name + ":generateContent?key="
                + URLEncoder.encode(model.getApiKey(), StandardCharsets.UTF_8.name()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(120_000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(requestJson(contents).toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            if (status >= 400) {
                JSONObject error = body.isEmpty() ? null : new JSONObject(body).optJSONObject("error");
                throw new IOException(error != null ? error.optString("message") : "HTTP " + status);
            }
            return new GenerateContentResponse(replyText(new JSONObject(body)));
        } finally {
            connection.disconnect();
        }
    }

    private JSONObject requestJson(List<Content> contents) throws JSONException {
        JSONArray array = new JSONArray();
        for (Content content : contents) {
            JSONArray parts = new JSONArray();
            for (Part part : content.getParts()) {
                if (part instanceof TextPart) parts.put(new JSONObject().put("text", ((TextPart) part).getText()));
            }
            array.put(new JSONObject().put("role", content.getRole()).put("parts", parts));
        }
        JSONObject request = new JSONObject().put("contents", array);
        GenerationConfig config = model.getGenerationConfig();
        if (config != null) {
            // org.json leaves out a null value
            request.put("generationConfig", new JSONObject()
                    .put("temperature", config.getTemperature())
                    .put("topK", config.getTopK())
                    .put("topP", config.getTopP())
                    .put("maxOutputTokens", config.getMaxOutputTokens()));
        }
        return request;
    }

    /** The text parts of the first candidate, joined by a space as the SDK does; null with no candidate. */
    private static String replyText(JSONObject response) {
        JSONArray candidates = response.optJSONArray("candidates");
        if (candidates == null || candidates.length() == 0) return null;
        JSONObject content = candidates.optJSONObject(0).optJSONObject("content");
        JSONArray parts = content == null ? null : content.optJSONArray("parts");
        List<String> texts = new ArrayList<>();
        for (int i = 0; parts != null && i < parts.length(); i++) {
            if (parts.optJSONObject(i).has("text")) texts.add(parts.optJSONObject(i).optString("text"));
        }
        return String.join(" ", texts);
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
