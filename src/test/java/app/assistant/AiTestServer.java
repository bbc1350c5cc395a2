package app.assistant;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the AI services, for tests and tries: one local server that answers like the
 * OpenAI/DeepSeek chat-completions API and the Gemini generateContent API, with a reply made from
 * the request ("Reply to: " + the last message). A key starting with "wrong" gets the service's
 * 401 error. The fixed https hosts of the clients are routed to it by standin.GoogleApis,
 * installed once in the JVM, that sends https://HOST/... to the address in the system property
 * "route.HOST" (other areas can route their hosts the same way).
 */
public final class AiTestServer {
    /** The last request: path with query, Authorization header and body. */
    public static volatile String path, authorization, body;

    public static synchronized void start() throws IOException {
        // The route property is set once a server runs, so later calls in the same JVM reuse the
        // first server.
        if (System.getProperty("route.api.openai.com") != null) return;
        // Port 0 lets the system pick a free port. Only loopback is served.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", AiTestServer::answer);
        server.start();
        for (String host : new String[]{"api.openai.com", "api.deepseek.com", "generativelanguage.googleapis.com"}) {
            // All three hosts go to the one server, and answer tells Gemini apart by its path.
            standin.GoogleApis.route(host, server.getAddress().getPort());
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        try {
            // Written on the server's thread and read on the test's thread, hence volatile.
            path = exchange.getRequestURI().toString();
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject request = new JSONObject(body);
            boolean gemini = path.contains(":generateContent");
            // Gemini sends the key in the query after "key=". The others send "Bearer <key>",
            // whose first 7 characters are cut.
            String key = gemini ? path.substring(path.indexOf("key=") + 4) : authorization.substring(7);
            int status = key.startsWith("wrong") ? 401 : 200;
            JSONObject response;
            if (status == 401) {
                response = new JSONObject().put("error", new JSONObject().put("code", "invalid_api_key")
                        .put("message", "Incorrect API key provided: " + key));
            } else if (gemini) {
                JSONArray contents = request.getJSONArray("contents");
                // Answers only the first part of the last entry; earlier history is not read.
                String last = contents.getJSONObject(contents.length() - 1).getJSONArray("parts").getJSONObject(0).getString("text");
                response = new JSONObject().put("candidates", new JSONArray().put(new JSONObject().put("content",
                        new JSONObject().put("role", "model").put("parts", new JSONArray().put(new JSONObject().put("text", "Reply to: " + last))))));
            } else {
                JSONArray messages = request.getJSONArray("messages");
                String last = messages.getJSONObject(messages.length() - 1).getString("content");
                // Echoes the requested model back, as a chat-completions response carries it.
                response = new JSONObject().put("model", request.getString("model")).put("choices", new JSONArray().put(
                        new JSONObject().put("message", new JSONObject().put("role", "assistant").put("content", "Reply to: " + last))));
            }
            byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            // The length is given up front, so the body goes out with a fixed Content-Length.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            // Any failure, such as no Authorization header or a body that is not JSON, becomes a
            // bare 500 with no body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        }
    }
}
