/*
 * Runs an in-process HTTP server that keeps Drive file names and bytes in two insertion-ordered
 * maps keyed by file id. Construction starts the server and routes the API host to its port. Every
 * request goes through handle, which checks the bearer token first and then dispatches on path and
 * method. An exception in handling becomes a 400 carrying the exception text. Tests seed and read
 * the maps directly, and close the server when done.
 */
package standin;

import static java.nio.charset.StandardCharsets.ISO_8859_1;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Google Drive v3 REST API, appDataFolder files only, on a local port that
 * https://www.googleapis.com is routed to: list (GET /drive/v3/files), upload (multipart POST, or PATCH
 * of an id, on /upload/drive/v3/files), download (GET /drive/v3/files/ID?alt=media) and delete. It keeps
 * what it is sent ({@link #names}, {@link #contents}) and wants the sign-in stand-in's access token.
 */
public final class DriveServer implements AutoCloseable {
    public final Map<String, String> names = new LinkedHashMap<>();
    public final Map<String, byte[]> contents = new LinkedHashMap<>();
    private final HttpServer server;
    /**
     * Counter for new upload ids: the first POST gets "file1", the next "file2"; ids seeded by
     * tests, such as "old", are separate.
     */
    private int lastId;

    public DriveServer() throws IOException {
        // Port 0 lets the system choose a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                // For example a missing boundary or a bad metadata JSON ends here.
                reply(exchange, 400, e.toString().getBytes(ISO_8859_1));
            }
        });
        server.start();
        // The port is only known after binding, so the route is set up after start.
        GoogleApis.route("www.googleapis.com", server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath(), method = exchange.getRequestMethod();
        // Strips the API prefix: "/drive/v3/files" gives "" (list or new upload),
        // "/upload/drive/v3/files/file1" gives "file1". The query, such as alt=media, is not part
        // of getPath.
        String id = path.replaceFirst("^/(upload/)?drive/v3/files/?", "");
        // ISO-8859-1 maps each byte to one char, so uploaded bytes round-trip exactly when turned
        // back into bytes below.
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        if (!"Bearer test-access-token".equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            reply(exchange, 401, new byte[0]);
        } else if (path.startsWith("/upload/")) {
            Matcher boundary = Pattern.compile("boundary=(\\S+)").matcher(exchange.getRequestHeaders().getFirst("Content-Type"));
            boundary.find();
            // Splitting on "--boundary" leaves parts[0] as the empty preamble, parts[1] the
            // metadata JSON and parts[2] the media.
            String[] parts = body.split(Pattern.quote("--" + boundary.group(1)));
            // Only a new file takes its name from the metadata; an upload to an existing id
            // replaces only its bytes.
            if (id.isEmpty()) {
                id = "file" + (++lastId);
                names.put(id, new JSONObject(content(parts[1])).getString("name"));
            }
            contents.put(id, content(parts[2]).getBytes(ISO_8859_1));
            reply(exchange, 200, file(id).toString().getBytes(ISO_8859_1));
        } else if (id.isEmpty()) {
            JSONArray files = new JSONArray();
            for (String each : names.keySet()) {
                files.put(file(each));
            }
            reply(exchange, 200, new JSONObject().put("files", files).toString().getBytes(ISO_8859_1));
        } else if (!names.containsKey(id)) {
            reply(exchange, 404, new byte[0]);
        } else if ("DELETE".equals(method)) {
            names.remove(id);
            contents.remove(id);
            reply(exchange, 204, new byte[0]);
        } else {
            // Any other method on a known id returns the stored bytes.
            reply(exchange, 200, contents.get(id));
        }
    }

    /** A multipart part's content: after its headers' blank line, less the line break before the next boundary. */
    private static String content(String part) {
        // Example: "\r\nContent-Type: text/plain\r\n\r\nabc\r\n" gives "abc"; both CRLF and LF
        // line breaks are accepted.
        Matcher headersEnd = Pattern.compile("\\r?\\n\\r?\\n").matcher(part);
        headersEnd.find();
        return part.substring(headersEnd.end()).replaceFirst("\\r?\\n\\z", "");
    }

    private JSONObject file(String id) throws Exception {
        return new JSONObject().put("id", id).put("name", names.get(id));
    }

    private static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        // A length of -1 tells HttpExchange there is no body, as a 204 requires.
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
