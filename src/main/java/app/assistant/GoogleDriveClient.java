/*
 * Stores and fetches files in the app-data folder of the user's Google Drive through the Drive
 * REST API, using HttpURLConnection and an OAuth access token. Each operation gets a token from
 * getAuthToken, which waits on the Identity authorization task, so these calls block the calling
 * thread. downloadFile and uploadFile find the file by name through findFileId, which lists the
 * folder via listFiles. An upload creates a new file or overwrites the one with a matching name.
 * Failures arrive as exceptions carrying the HTTP response message, a not-found text or the
 * missing-token text.
 */
package app.assistant;

import app.ui.LogUtil;

import com.google.android.gms.auth.api.identity.Identity;

import android.content.Context;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleDriveClient {
    private Context context;
    private String uploadUrl = "https://www.googleapis.com/upload/drive/v3/files?uploadType=multipart";
    private String listUrl = "https://www.googleapis.com/drive/v3/files?spaces=appDataFolder";
    /**
     * Thrown whenever getAuthToken returns null.
     */
    private final String authErrorMessage = "GoogleDriveAPIClass: GoogleAuth Token is Null";

    public GoogleDriveClient(Context context) {
        this.context = context;
    }

    private JSONObject listFiles() throws Exception {
        String token = getAuthToken();
        if (token == null) throw new Exception(authErrorMessage);
        HttpURLConnection conn = (HttpURLConnection) new URL(listUrl).openConnection();
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Authorization", "Bearer " + token);
        // Any status other than 200 becomes an exception carrying the server's reason phrase.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception(conn.getResponseMessage());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String inputLine;
        StringBuilder response = new StringBuilder();
        while ((inputLine = in.readLine()) != null) {
            // Lines are joined back with newlines, which the JSON parser ignores.
            response.append(inputLine).append("\n");
        }
        in.close();
        conn.disconnect();
        return new JSONObject(response.toString());
    }

    /**
     * Returns the id of the first listed file whose name equals fileName exactly, or null when
     * none matches. With duplicate names, whichever the listing puts first wins.
     */
    private String findFileId(String fileName) throws Exception {
        JSONObject result = listFiles();
        JSONArray files = result.getJSONArray("files");
        for (int i = 0; i < files.length(); i++) {
            JSONObject file = files.getJSONObject(i);
            String name = file.getString("name");
            if (name.equals(fileName)) {
                String fileId = file.getString("id");
                return fileId;
            }
        }
        return null;
    }

    public void downloadFile(File file, String name) throws Exception {
        String fileId = findFileId(name);
        if (fileId == null) {
            throw new Exception("File not found in drive " + name);
        }
        String token = getAuthToken();
        if (token == null) throw new Exception(authErrorMessage);
        // alt=media asks for the file's content rather than its metadata.
        HttpURLConnection con = (HttpURLConnection) new URL(String.format("https://www.googleapis.com/drive/v3/files/%s?alt=media", fileId)).openConnection();
        con.setRequestMethod("GET");
        con.setRequestProperty("Authorization", "Bearer " + token);
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception(con.getResponseMessage());
        }
        InputStream in = con.getInputStream();
        FileOutputStream outputStream = new FileOutputStream(file);
        int length;
        byte[] bytes = new byte[2048];
        // Copies the response body into the target file in 2048-byte chunks, overwriting whatever
        // the file held.
        while ((length = in.read(bytes)) != -1) {
            outputStream.write(bytes, 0, length);
        }
        outputStream.close();
        in.close();
        con.disconnect();
    }

    // Creates the file in appDataFolder, or replaces its content when it already exists
    public void uploadFile(String name, File file) throws Exception {
        String token = getAuthToken();
        if (token == null) throw new Exception(authErrorMessage);

        // A POST to the upload URL creates the file. If a file with this name already exists, a
        // PATCH to its id replaces its content instead.
        String method = "POST";
        // This lists the folder, which fetches a second token.
        String fileId = findFileId(name);
        String url2 = uploadUrl;
        if (fileId != null) {
            method = "PATCH";
            url2 = "https://www.googleapis.com/upload/drive/v3/files/" + fileId + "?uploadType=multipart";
        }

        HttpURLConnection con = (HttpURLConnection) new URL(url2).openConnection();
        con.setDoOutput(true);
        con.setRequestMethod(method);
        con.setRequestProperty("Authorization", "Bearer " + token);
        // The boundary "data" has to match the "--data" delimiters written below.
        con.setRequestProperty("Content-Type", "multipart/related; boundary=data");

        OutputStream out = con.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        JSONObject body = new JSONObject();
        body.put("name", name);
        // Parents are set only when creating, which places the new file in appDataFolder. An
        // update leaves the file where it is.
        if (fileId == null) {
            JSONArray parents = new JSONArray();
            parents.put("appDataFolder");
            body.put("parents", parents);
        }
        writer.write("--data\r\n");
        writer.write("Content-Type: application/json; charset=UTF-8\r\n\r\n");
        writer.write(body.toString());
        writer.write("\r\n");
        writer.flush();

        // The second part carries the raw file bytes.
        writer.write("--data\r\n");
        writer.write("Content-type: application/octet-stream\r\n\r\n");
        // The writer and the raw stream share one connection, so the writer is flushed before
        // bytes go straight to out. This keeps the part headers ahead of the file data.
        writer.flush();
        FileInputStream inputStream = new FileInputStream(file);
        int length;
        byte[] bytes = new byte[2048];
        while ((length = inputStream.read(bytes)) != -1) {
            out.write(bytes, 0, length);
        }
        out.flush();

        // The closing "--data--" delimiter ends the multipart body.
        writer.write("\r\n--data--\r\n");
        writer.flush();

        writer.close();
        out.close();
        inputStream.close();

        // Reading the response code completes the request. A status other than 200 raises an
        // exception after the streams are closed.
        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new Exception(con.getResponseMessage());
        }
        con.disconnect();
    }

    public String getAuthToken() {
        try {
            // Waits for authorization of the app-data scopes and returns the access token. Any
            // exception is logged and null is returned.
            return Tasks.await(Identity.getAuthorizationClient(context).authorize(AuthorizationRequest.builder().setRequestedScopes(new GoogleDriveAuth().getAppDataScopes()).build())).getAccessToken();
        } catch (Exception e) {
            LogUtil.log(context, true, e.toString());
        }
        return null;
    }
}
