/*
 * Runs an in-memory HTTP server that answers spreadsheet requests, routing the Sheets host to its
 * port when constructed. Tests seed spreadsheets with put and inspect sheets afterwards. answer
 * picks the spreadsheet by the id in the path, checks the bearer token, then handles an addSheet,
 * an append or a values read. Every answer, errors included, goes out as UTF-8 JSON, and any
 * exception in handling becomes a 500 whose message is the exception text.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Google Sheets v4 REST API on a local port that https://sheets.googleapis.com is routed
 * to: spreadsheets kept in memory tab by tab ({@link #sheets}); values get (pretty-printed like the real
 * server, the columns of the range's letters), values append (the rows are kept) and batchUpdate addSheet
 * (200 for a new tab, 400 when it exists). It wants the sign-in stand-in's access token.
 */
public final class SheetsServer implements AutoCloseable {
    /** spreadsheet id -> tab title -> rows */
    public final Map<String, Map<String, List<List<String>>>> sheets = new ConcurrentHashMap<>();
    private final HttpServer server;

    public SheetsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        GoogleApis.route("sheets.googleapis.com", server.getAddress().getPort());
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** A spreadsheet with one tab holding these rows. */
    public void put(String id, String tab, String[]... rows) {
        // Replaces any spreadsheet with the same id; each row is copied into its own list, so
        // later changes do not touch the caller's arrays.
        Map<String, List<List<String>>> tabs = new LinkedHashMap<>();
        List<List<String>> kept = new ArrayList<>();
        for (String[] row : rows) kept.add(new ArrayList<>(Arrays.asList(row)));
        tabs.put(tab, kept);
        sheets.put(id, tabs);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            // Decoding turns an encoded "!" or space in a range or tab name back into its plain
            // character before matching.
            String path = URLDecoder.decode(exchange.getRequestURI().getPath(), "UTF-8");
            // "/v4/spreadsheets/abc/values/Replies!A:B" and "/v4/spreadsheets/abc:batchUpdate"
            // both give "abc"; a path that does not match stays whole and finds no spreadsheet, so
            // the answer is 404.
            Map<String, List<List<String>>> tabs = sheets.get(path.replaceAll("^/v4/spreadsheets/([^/:]+).*", "$1"));
            if (!"Bearer test-access-token".equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                body = error(401, "Request had invalid authentication credentials.");
            } else if (tabs == null) {
                status = 404;
                body = error(404, "Requested entity was not found.");
            } else if (path.endsWith(":batchUpdate")) {
                JSONObject request = new JSONObject(read(exchange));
                // Only the first request of the batch is read, and it must be an addSheet.
                String title = request.getJSONArray("requests").getJSONObject(0).getJSONObject("addSheet")
                        .getJSONObject("properties").getString("title");
                // A title already present gives 400 and leaves the tabs unchanged; a new one gets
                // an empty row list.
                status = tabs.containsKey(title) ? 400 : 200;
                if (status == 200) tabs.put(title, new ArrayList<>());
                body = status == 200 ? "{}" : error(400, "A sheet with the name \"" + title + "\" already exists.");
            } else {
                // 8 is the length of "/values/": ".../values/Replies!A:B:append" gives
                // "Replies!A:B".
                String range = path.substring(path.indexOf("/values/") + 8).replace(":append", "");
                // "Replies!A:B" names the tab before "!"; a bare "A:C" means the first tab in
                // insertion order; anything else is taken as a tab title.
                String tab = range.contains("!") ? range.substring(0, range.indexOf('!')) : range.matches("[A-Z]+:[A-Z]+") ? tabs.keySet().iterator().next() : range;
                List<List<String>> rows = tabs.get(tab);
                if (rows == null) {
                    status = 400;
                    body = error(400, "Unable to parse range: " + range);
                } else if (path.endsWith(":append")) {
                    // Each appended row is added at the end of the tab whatever the range's
                    // columns; optString turns numbers into text.
                    JSONArray values = new JSONObject(read(exchange)).getJSONArray("values");
                    for (int i = 0; i < values.length(); i++) {
                        List<String> row = new ArrayList<>();
                        for (int j = 0; j < values.getJSONArray(i).length(); j++) row.add(values.getJSONArray(i).optString(j));
                        rows.add(row);
                    }
                    // updatedRows counts the rows in the request.
                    body = "{\"spreadsheetId\": \"\", \"updates\": {\"updatedRows\": " + values.length() + "}}";
                } else {
                    // Uses only the range's last character: "Replies!A:C" gives 'C' - 'A' + 1 = 3;
                    // a range without a colon gets all 26 letters.
                    int columns = range.contains(":") ? range.charAt(range.length() - 1) - 'A' + 1 : 26;
                    body = values(tab, rows, columns);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = error(500, e.toString());
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The real server's pretty-printed layout: each value on its own line. */
    private static String values(String tab, List<List<String>> rows, int columns) {
        // Echoes the range from A1 to the last column and row count: 3 columns and 2 rows give
        // "Replies!A1:C2".
        StringBuilder out = new StringBuilder("{\n  \"range\": " + quote(tab + "!A1:" + (char) ('A' + columns - 1) + rows.size()) + ",\n  \"majorDimension\": \"ROWS\"");
        // An empty tab's answer has no values key at all.
        if (!rows.isEmpty()) {
            out.append(",\n  \"values\": [\n");
            for (int i = 0; i < rows.size(); i++) {
                // Longer rows are cut to the column count; shorter rows are not padded.
                List<String> row = rows.get(i).subList(0, Math.min(columns, rows.get(i).size()));
                out.append("    [\n");
                for (int j = 0; j < row.size(); j++) {
                    out.append("      ").append(quote(row.get(j))).append(j < row.size() - 1 ? ",\n" : "\n");
                }
                out.append(i < rows.size() - 1 ? "    ],\n" : "    ]\n");
            }
            out.append("  ]");
        }
        return out.append("\n}\n").toString();
    }

    private static String quote(String text) {
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled.
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }

    private static String error(int code, String message) {
        return "{\n  \"error\": {\n    \"code\": " + code + ",\n    \"message\": " + quote(message) + "\n  }\n}\n";
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }
}
