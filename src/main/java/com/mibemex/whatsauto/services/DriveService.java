/*
 * Backs up and restores the spreadsheet file WhatsAuto.xls, kept in the app's external Documents
 * folder, to and from the Google Drive appDataFolder, one intent at a time on the IntentService
 * worker thread. Each intent first obtains an access token for the app-data scopes, then shows an
 * ongoing progress notification, then dispatches on the drive_mode extra: 2 uploads and 3
 * downloads. Both operations share the accessToken field and listAppDataFiles. Upload uses the
 * listing to delete older copies named "WhatsAuto" after it succeeds, and download uses it to find
 * the file id. Each outcome ends in a result notification with id 1, and download also sends a
 * local broadcast to KeywordReplyActivity.
 */
package com.mibemex.whatsauto.services;

import app.ui.LogUtil;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.auth.api.identity.Identity;

import app.assistant.DefaultTemplates;

import app.assistant.GoogleDriveAuth;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.tasks.Tasks;
import com.mibemex.whatsauto.KeywordReplyActivity;
import com.mibemex.whatsauto.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class DriveService extends IntentService {

    /**
     * Intent extra keys a caller sets: drive_mode picks the operation (2 upload, 3 download), and
     * the title and description extras become the text of the progress notification.
     */
    public static String driveModeExtra = "drive_mode";
    public static String notificationTitleExtra = "notification_title";
    public static String notificationDescriptionExtra = "notification_description";

    private NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;

    private final int modeNone = 1;
    /**
     * Compared with the drive_mode extra; the download branch tests the literal 3.
     */
    private final int uploadMode = 2;
    private final String filesListUrl = "https://www.googleapis.com/drive/v3/files?spaces=appDataFolder";
    /**
     * Multipart upload: a single POST carries the JSON metadata part and the file content part.
     */
    private final String uploadUrl = "https://www.googleapis.com/upload/drive/v3/files?uploadType=multipart";
    /**
     * Set by refreshAccessToken at the start of each intent and sent as a Bearer header by every
     * request in this class.
     */
    private String accessToken;
    private String logTag = DriveService.class.getCanonicalName();
    private HashMap<String, String> cache;
    /**
     * Base for DELETE requests; deleteFile appends the Drive file id.
     */
    private String filesUrl = "https://www.googleapis.com/drive/v3/files/";
    /**
     * Base for media downloads; downloadBackup appends the file id and "?alt=media" to this field.
     */
    private String downloadUrl = "https://www.googleapis.com/drive/v3/files/";


    public DriveService() {
        super("DriveService");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any intent is handled, so the notification helpers can rely on
        // notificationManager being set.
        cache = new HashMap<>();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log(this, true, "Service destroyed");
    }

    //1. Refresh the Access Token
    //2. Start Foreground
    @Override
    protected void onHandleIntent(Intent intent) {


        // Tasks.await blocks, which is allowed here because onHandleIntent runs off the main
        // thread; every request below depends on the token.
        refreshAccessToken();

        // On Android 8.0 and later the service is promoted to foreground with notification id 2.
        // Earlier versions only post the progress notification as id 1, which the result
        // notifications later overwrite because they also use id 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            startForeground(2, buildForegroundNotification(intent.getStringExtra(notificationTitleExtra), intent.getStringExtra(notificationDescriptionExtra)));
        else
            notificationManager.notify(1, buildForegroundNotification(intent.getStringExtra(notificationTitleExtra), intent.getStringExtra(notificationDescriptionExtra)));


        // A missing extra yields 0, which matches neither branch, so only the token refresh and
        // the notification happen.
        int mode = intent.getIntExtra(driveModeExtra, 0);


        if (mode == uploadMode) {
            uploadBackup();
        } else {

            if (mode == 3) {
                downloadBackup();
            }

        }


    }


    /**
     * Replaces the Drive backup. The appDataFolder files named "WhatsAuto" listed before the
     * upload are deleted once it succeeded, so that only the new copy stays.
     */
    private void uploadBackup() {

        try {

            // The listing is taken before the upload, so the new file is not in it and will not be
            // deleted afterwards. If the listing fails it is null: the upload still runs, but
            // older copies are left in place.
            JSONObject jsonObject = listAppDataFiles();


            URL url = new URL(uploadUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            // With boundary "data", each part opens with "--data" and the body ends with
            // "--data--".
            httpURLConnection.setRequestProperty("Content-Type", "multipart/related; boundary=data");
            httpURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);


            // Text goes through bufferedWriter, while file bytes go straight to os. The writer
            // must be flushed before raw bytes are written, or the part headers would land after
            // the content.
            OutputStream os = httpURLConnection.getOutputStream();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(os));


            JSONObject metadata = new JSONObject();
            metadata.put("name", "WhatsAuto");
            JSONArray parents = new JSONArray();
            parents.put("appDataFolder");
            metadata.put("parents", parents);


            bufferedWriter.write("\n\n--data");
            bufferedWriter.write("\nContent-Type: application/json; charset=UTF-8\n\n");
            bufferedWriter.write(metadata.toString());
            LogUtil.log(this, true, logTag, metadata.toString());


            bufferedWriter.write("\n\n--data");
            bufferedWriter.write("\nContent-Type: application/vnd.ms-excel\n\n");
            bufferedWriter.flush();


            // A missing WhatsAuto.xls throws FileNotFoundException here, which the catch turns
            // into the generic error notification.
            InputStream in = new FileInputStream(new File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "WhatsAuto.xls"));

            int c;
            while ((c = in.read()) != -1) {
                os.write(c);
            }

            os.flush();


            bufferedWriter.write("\n--data--\n");
            bufferedWriter.flush();

            os.close();
            bufferedWriter.close();

            // getResponseCode completes the request. Only a 200 triggers deletion of the earlier
            // "WhatsAuto" entries, and an IOException from any deletion jumps to the catch and
            // shows the error notification.
            if (httpURLConnection.getResponseCode() == 200) {
                if (jsonObject != null) {

                    JSONArray files = jsonObject.getJSONArray("files");
                    for (int i = 0; i < files.length(); i++) {
                        jsonObject = files.getJSONObject(i);
                        if (jsonObject.getString("name").equals("WhatsAuto"))
                            deleteFile(jsonObject.getString("id"), jsonObject.getString("name"));
                    }

                }
                showSuccessNotification();
            } else {
                showNotification(null, null);
            }
            LogUtil.log(this, true, String.valueOf(httpURLConnection.getResponseCode()), httpURLConnection.getResponseMessage());


        } catch (Exception e) {
            // Null title and text make showNotification fall back to the generic error strings.
            showNotification(null, null);

            LogUtil.log(this, true, logTag, e.toString());
        }
    }


    /**
     * Replaces the local WhatsAuto.xls with the Drive copy and sends a driveAction broadcast with
     * operationRestore. The result extra is resultSuccess on a 200, and resultFailed if the
     * listing fails or an exception occurs. When no backup exists or the status is not 200, no
     * result extra is set.
     */
    private void downloadBackup() {

        Intent broadCast = new Intent(KeywordReplyActivity.driveAction);
        broadCast.putExtra(KeywordReplyActivity.extraOperation, KeywordReplyActivity.operationRestore);


        try {
            JSONObject jsonObject = listAppDataFiles();
            if (jsonObject != null) {

                JSONArray files = jsonObject.getJSONArray("files");
                String fileId = null;
                // If several entries are named "WhatsAuto", the last one in the listing wins.
                for (int i = 0; i < files.length(); i++) {
                    jsonObject = files.getJSONObject(i);

                    if (jsonObject.getString("name").equals("WhatsAuto"))
                        fileId = jsonObject.getString("id");

                }


                // For example, id "abc" gives ".../files/abc?alt=media", which returns the file
                // content rather than its metadata.
                if (fileId != null)
                    downloadUrl = downloadUrl + fileId + "?alt=media";
                else {
                    showNotification(getString(R.string.title_restore_error), getString(R.string.err_backup_not_exist_desc));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(broadCast);
                    return;//Drive file not exists
                }


                URL url = new URL(downloadUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);


                // For HTTP error statuses getInputStream throws, so such failures reach the catch
                // and yield resultFailed.
                InputStream is = httpURLConnection.getInputStream();


                if (httpURLConnection.getResponseCode() == 200) {

                    // The local file is opened, and so truncated, only after a 200, so a failed
                    // download leaves the existing spreadsheet unchanged.
                    FileOutputStream fos = new FileOutputStream(new File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "WhatsAuto.xls"));

                    int c;
                    while ((c = is.read()) != -1) {
                        fos.write(c);
                    }

                    fos.flush();
                    fos.close();
                    is.close();

                    LogUtil.log(this, true, logTag, "Download Successfull");
                    broadCast.putExtra(KeywordReplyActivity.extraResult, KeywordReplyActivity.resultSuccess);
                    showSuccessNotification();
                } else {
                    showNotification(null, null);
                }
            } else {
                broadCast.putExtra(KeywordReplyActivity.extraResult, KeywordReplyActivity.resultFailed);
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadCast);
                showNotification(null, null);
                return;
            }
        } catch (Exception e) {
            LogUtil.log(this, true, logTag, e.toString());
            showNotification(null, null);
            broadCast.putExtra(KeywordReplyActivity.extraResult, KeywordReplyActivity.resultFailed);
        }


        // A single send covers the success, non-200 and exception paths; the early-return paths
        // send their own broadcast.
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadCast);


    }


    /**
     * Returns the parsed listing, whose "files" array holds entries with "id" and "name". It
     * returns null for a non-200 status or any exception (error statuses make getInputStream
     * throw), and callers treat null as a failed listing.
     */
    private JSONObject listAppDataFiles() {
        StringBuilder jsonStringFiles = new StringBuilder();
        JSONObject jsonObject = null;

        try {

            URL url = new URL(filesListUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Authorization", "Bearer " + accessToken);
            BufferedReader in;

            in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                jsonStringFiles.append(inputLine);
            }


            if (httpURLConnection.getResponseCode() == 200)
                jsonObject = new JSONObject(jsonStringFiles.toString());
            in.close();


        } catch (Exception e) {
            LogUtil.log(this, true, logTag, e.toString());
            jsonObject = null;
        }

        return jsonObject;

    }


    /**
     * Posts with id 1, replacing any earlier result notification or the progress notification
     * posted on older versions; a null argument falls back to the generic error string.
     */
    private void showNotification(String title, String description) {

        Notification notification = new NotificationCompat.Builder(this, DefaultTemplates.templateKey3)
                .setContentTitle(title == null ? getString(R.string.err) : title)
                .setContentText(description == null ? getString(R.string.something_went_wrong) : description)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon))
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build();


        if (notificationManager != null)
            notificationManager.notify(1, notification);


    }


    /**
     * On any exception this only logs, leaving accessToken as it was before the call.
     */
    private void refreshAccessToken() {

        try {
            AuthorizationRequest authorizationRequest = AuthorizationRequest.builder()
                    .setRequestedScopes(new GoogleDriveAuth().getAppDataScopes())
                    .build();

            accessToken = Tasks.await(Identity.getAuthorizationClient(this).authorize(authorizationRequest)).getAccessToken();
        } catch (Exception e) {
            LogUtil.log(this, true, e.toString());
        }
    }

    /**
     * The indeterminate progress bar (0, 0, true) and setOngoing keep the notification up while
     * work runs; the builder is also kept in the notificationBuilder field.
     */
    private Notification buildForegroundNotification(String title, String description) {
        notificationBuilder = new NotificationCompat.Builder(this, DefaultTemplates.templateKey3).setProgress(0, 0, true)
                .setContentTitle(title)
                .setContentText(description)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setTicker(getString(R.string.msg_please_wait))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon))
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(true);

        return notificationBuilder.build();
    }


    /**
     * Shares id 1 with showNotification, so only the latest result stays visible.
     */
    private void showSuccessNotification() {

        Notification notification = new NotificationCompat.Builder(this, DefaultTemplates.templateKey3)
                .setContentTitle(getString(R.string.success_backup_restore))
                .setContentText(getString(R.string.backup_restore_success_desc))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon))
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .build();

        if (notificationManager != null)
            notificationManager.notify(1, notification);

    }

    /**
     * Drive answers a successful DELETE with 204 No Content. Other status codes are neither logged
     * nor raised; only an IOException reaches the caller.
     */
    private void deleteFile(String fileId, String fileName) throws IOException {

        String url = filesUrl + fileId;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("DELETE");
        connection.setRequestProperty("Authorization", "Bearer " + accessToken);


        connection.connect();
        if (connection.getResponseCode() == 204)
            LogUtil.log(this, true, logTag, "Deleted successfully", fileId, fileName);
    }


}
