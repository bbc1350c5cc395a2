/*
 * Backs up prompt texts to a file named "chatgpt_text_prompt.json" in the app's hidden Google
 * Drive app data folder, or restores that file, depending on the input key "mode". The constructor
 * blocks to fetch an OAuth access token and then posts an ongoing notification, so doWork starts
 * with accessToken already set. Both paths first look up the file id through the Drive listing. An
 * upload then updates the file found with PATCH or creates one with POST, and a download is saved
 * under the app's files directory and its file URI is returned as output data. Result
 * notifications reuse the start notification's id and replace it.
 */
package com.mibemex.whatsauto.Worker;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.ui.LogUtil;

import app.assistant.GoogleDriveAuth;
import app.assistant.DefaultTemplates;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.Tasks;
import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class AITextPromptCloudBackupRestoreWorker extends Worker {

    /**
     * Bearer token sent on every Drive request; it stays null if fetchAccessToken catches an
     * exception.
     */
    String accessToken = null;
    private Context context;
    private NotificationManagerCompat notificationManager;
    /**
     * Multipart create endpoint: a single request carries both the file's metadata and its
     * content.
     */
    private String uploadUrl = "https://www.googleapis.com/upload/drive/v3/files?uploadType=multipart";
    /**
     * Lists only the app data space, which is separate from the user's visible Drive files and
     * reachable only by this app.
     */
    private String listFilesUrl = "https://www.googleapis.com/drive/v3/files?spaces=appDataFolder";
    /**
     * %s takes the Drive file id; alt=media returns the file's content rather than its metadata.
     */
    private String downloadUrlFormat = "https://www.googleapis.com/drive/v3/files/%s?alt=media";
    private String updateUrl = "https://www.googleapis.com/upload/drive/v3/files/%s?uploadType=multipart&supportsAllDrives=true";
    private Database2 database;

    /**
     * Runs the token fetch and the start notification here, before WorkManager calls doWork, so
     * requests in doWork can use accessToken.
     */
    public AITextPromptCloudBackupRestoreWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.database = Database2.getInstance(context);
        this.notificationManager = NotificationManagerCompat.from(context);
        fetchAccessToken();
        showStartNotification();
    }

    /**
     * Builds the request body by hand as multipart/related: a JSON metadata part, then the prompt
     * text part. Only HTTP 200 counts as success; any other code, or any exception, shows a
     * failure notification and returns Result.failure().
     */
    private Result uploadBackup() {
        try {
            String boundary = "data";
            // With boundary "data", each part begins with a CRLF followed by "--data", and the
            // body ends with "--data--".
            String delimiter = "\r\n--" + boundary;
            // An existing file is patched so that repeated backups replace its content instead of
            // adding a second file with the same name; null leads to a POST that creates the file.
            String gfid = findBackupFileId();
            String url;
            String type = "POST";
            if (gfid == null) {
                url = uploadUrl;
            } else {
                url = "https://www.googleapis.com/upload/drive/v3/files/" + gfid + "?uploadType=multipart";
                type = "PATCH";
            }

            URL urlObject = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) urlObject.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod(type);
            urlConnection.setRequestProperty("Content-type", "multipart/related; boundary=" + boundary);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Authorization", "Bearer " + accessToken);

            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
            bw.write(delimiter);
            bw.write("\r\nContent-type: application/json; charset=UTF-8\r\n\r\n");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "chatgpt_text_prompt.json");
            jsonObject.put("mimeType", "application/json");

            // Parents are set only on create, which places the new file in appDataFolder where
            // listFilesUrl searches; an update leaves the file where it is.
            if (gfid == null) {
                JSONArray arrParentFolders = new JSONArray();
                arrParentFolders.put("appDataFolder");
                jsonObject.put("parents", arrParentFolders);
            }

            bw.write(jsonObject.toString());
            bw.flush();

            // Second part: plain text with one prompt per line. A prompt that itself contains a
            // line break has it written as "\n", and a backslash as "\\", as the restore reads them.
            bw.write(delimiter);
            bw.write("\r\nContent-type: application/octet-stream\r\n\r\n");
            bw.flush();
            for (String prompt : database.getAiDao().getKeys()) {
                prompt = AITextPromptLocalBackupRestoreWorker.toLine(prompt);
                bw.write(prompt + "\n");
            }
            bw.flush();
            // Closing delimiter; Drive needs it to know where the text part ends.
            bw.write("\r\n--" + boundary + "--\r\n");
            bw.flush();
            os.close();
            bw.close();

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                showResultNotification(null, null, false);
                return Result.success();
            }

            showResultNotification(null, urlConnection.getResponseMessage(), true);
            LogUtil.log(context, true, String.valueOf(urlConnection.getResponseCode()), urlConnection.getResponseMessage());
            urlConnection.disconnect();
        } catch (Exception e) {
            showResultNotification(null, e.toString(), true);
            LogUtil.log(context, true, e.toString());
        }
        return Result.failure();
    }

    /**
     * Requests the app data scopes from the Identity authorization client and waits with
     * Tasks.await until it answers. On any exception it only logs, and accessToken keeps its
     * previous value.
     */
    private void fetchAccessToken() {
        try {
            AuthorizationRequest requestAccess = AuthorizationRequest.builder()
                    .setRequestedScopes(new GoogleDriveAuth().getAppDataScopes())
                    .build();
            AuthorizationResult authorizationResult = Tasks.await(Identity.getAuthorizationClient(context).authorize(requestAccess));
            accessToken = authorizationResult.getAccessToken();
        } catch (Exception e) {
            LogUtil.log(context, true, e.toString());
        }
    }

    /**
     * Reads the whole listing response into one string, parses its "files" array, and returns the
     * id of the first entry named "chatgpt_text_prompt.json". It returns null when no entry
     * matches, and also after a non-200 response or an exception, once it has shown a failure
     * notification; callers can't tell these cases apart.
     */
    private String findBackupFileId() {
        try {
            URL url = new URL(listFilesUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDefaultUseCaches(false);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Authorization", "Bearer " + accessToken);

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = urlConnection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder responseBuilder = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    responseBuilder.append(line);
                }

                JSONObject jsonObject = new JSONObject(responseBuilder.toString());
                JSONArray arrFiles = jsonObject.getJSONArray("files");
                for (int i = 0; i < arrFiles.length(); i++) {
                    JSONObject file = arrFiles.getJSONObject(i);
                    if (file.getString("name").equals("chatgpt_text_prompt.json")) {
                        urlConnection.disconnect();
                        return file.getString("id");
                    }
                }
            } else {
                showResultNotification(null, urlConnection.getResponseMessage(), true);
                // The token itself is not logged, only a marker showing whether one was present.
                LogUtil.log(context, true, urlConnection.getResponseMessage(), String.valueOf(urlConnection.getResponseCode()), accessToken == null ? null : "[redacted]");
            }

            urlConnection.disconnect();
        } catch (Exception e) {
            showResultNotification(null, e.toString(), true);
            LogUtil.log(context, true, e.toString());
        }
        return null;
    }

    /**
     * Downloads the backup file's raw content without parsing it and hands its local location on
     * as output data.
     */
    private Result restoreBackup() {
        String gfid = findBackupFileId();
        // With no file id, restore fails here. findBackupFileId has already shown a failure notice
        // if the listing itself failed.
        if (gfid == null) return Result.failure();

        try {
            URL url = new URL(String.format(downloadUrlFormat, gfid));
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            urlConnection.setRequestMethod("GET");

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // Every restore writes to this same file in the app's files directory, replacing
                // the previous copy, and copies the bytes unchanged in 1024-byte chunks.
                File file = new File(context.getFilesDir(), "chatgpt_text_prompt.json");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                InputStream inputStream = urlConnection.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

                // write the inputStream to a FileOutputStream
                byte[] buffer = new byte[1024];
                int len;
                while ((len = bufferedInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }

                fileOutputStream.close();
                bufferedInputStream.close();

                // The output keys "uri" and "mode" have the same names that doWork and the local
                // worker read from their input data.
                Data.Builder outputData = new Data.Builder();
                outputData.putString("uri", Uri.fromFile(file).toString());
                outputData.putString("mode", "restore");
                showResultNotification(null, null, false);
                urlConnection.disconnect();
                return Result.success(outputData.build());
            }

            showResultNotification(null, urlConnection.getResponseMessage(), true);
            urlConnection.disconnect();
        } catch (Exception e) {
            showResultNotification(null, e.toString(), true);
            LogUtil.log(context, true, e.toString());
        }
        return Result.failure();
    }

    /**
     * A null content gives an ongoing notification with an indeterminate progress bar, which is
     * the start state; a text gives a plain result. The channel key templateKey3 is also parsed as
     * the notification id, so every post here replaces the previous one. It posts only when
     * POST_NOTIFICATIONS is granted, and any exception, including a failed parseInt, is logged.
     */
    private void showNotification(String title, String content) {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DefaultTemplates.templateKey3);
            builder.setContentTitle(title);
            if (content == null) {
                builder.setProgress(0, 0, true);
                builder.setOngoing(true);
            } else {
                builder.setContentText(content);
            }
            builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
            builder.setSmallIcon(R.mipmap.ic_launcher_round);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(Integer.parseInt(DefaultTemplates.templateKey3), builder.build());
            }
        } catch (Exception e) {
            LogUtil.log(context, true, e.toString());
        }
    }

    /**
     * Any mode other than "backup" shows the restoring title.
     */
    private void showStartNotification() {
        String title = context.getString(R.string.app_name);
        if (getInputData().getString("mode").equals("backup")) {
            title = context.getString(R.string.taking_backup);
        } else {
            title = context.getString(R.string.restoring_backup);
        }
        showNotification(title, null);
    }

    /**
     * Cancels the ongoing notification, then fills in null values for the current mode. A null
     * heading becomes the success text when isFailure is false and "backup_failed" otherwise, in
     * both modes. A null description becomes the success subtitle.
     */
    private void showResultNotification(@Nullable String heading, @Nullable String description, boolean isFailure) {
        notificationManager.cancel(Integer.parseInt(DefaultTemplates.templateKey3));

        if (getInputData().getString("mode").equals("backup")) {
            if (heading == null && !isFailure) heading = context.getString(R.string.backup_added);
            if (heading == null) heading = context.getString(R.string.backup_failed);

            if (description == null)
                description = context.getString(R.string.backup_location_sub_title_success);

        } else {
            if (heading == null && !isFailure) heading = context.getString(R.string.restored);
            if (heading == null) heading = context.getString(R.string.backup_failed);

            if (description == null)
                description = context.getString(R.string.restore_location_sub_title_success);
        }

        showNotification(heading, description);
    }

    @NonNull
    @Override
    public Result doWork() {
        // A missing mode fails at once; any value other than "backup" runs a restore.
        String mode = getInputData().getString("mode");

        if (mode == null) {
            return Result.failure();
        }

        if (mode.equals("backup")) {
            return uploadBackup();
        } else {
            return restoreBackup();
        }
    }

}
