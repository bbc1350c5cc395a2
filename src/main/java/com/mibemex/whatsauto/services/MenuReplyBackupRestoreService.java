/*
 * Exports and imports the menu-reply table as a quoted CSV file. The file goes either through a
 * content URI supplied by the caller or through "menureply.csv" in the app's Drive appDataFolder.
 * g reads the mode from the int extra Intent.EXTRA_INTENT (1 export, 2 Drive backup, 3 import, 4
 * Drive restore, default 1) and runs that step. Any exception text is stored in lastError, which
 * the finally block turns into a result notification with id 1. The Drive modes fetch an access
 * token and pass it explicitly to listDriveFiles, deleteDriveFile and the transfer, always via a
 * local copy of the CSV in the external Documents folder, so they reuse exportCsv and importCsv.
 * Import replaces the whole table only after every line has parsed.
 */
package com.mibemex.whatsauto.services;

import app.ui.LogUtil;
import ui.PreferenceHelper;

import D.i_2;
import D.u_2;

import model.ChatSessionEntity;

import app.assistant.DefaultTemplates;

import app.assistant.GoogleDriveAuth;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.tasks.Tasks;
import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.MenuReplyActivity;
import com.mibemex.whatsauto.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import z0.a_2;

public class MenuReplyBackupRestoreService extends i_2 {

    /**
     * Public so callers can place one of these values in the Intent.EXTRA_INTENT extra.
     */
    public static int exportMode = 1;
    public static int backupToDriveMode = 2;
    public static int importMode = 3;
    public static int restoreFromDriveMode = 4;


    private NotificationManager notificationManager;
    private Database2 database;
    private String tag = MenuReplyBackupRestoreService.class.getSimpleName();
    /**
     * Null means success; it is set only in the catch of g and decides which strings the result
     * notification gets.
     */
    private String lastError = null;
    /**
     * Names both the local copy and the Drive entry; Drive entries are matched by this exact name.
     */
    private String backupFileName = "menureply.csv";


    /**
     * Handles one request. The progress notification is posted with id 0, and the finally block
     * cancels id 0 and posts the outcome with id 1 whether or not the step threw.
     */
    @Override
    protected void g(Intent intent) {


        database = Database2.getInstance(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        u_2.e_2 notificationBuilder = buildNotification();
        notificationBuilder.u(true);
        notificationBuilder.w(0, 0, true);

        // Without the extra the mode defaults to exportMode.
        int mode = intent.getIntExtra(Intent.EXTRA_INTENT, exportMode);
        String title = "";
        String descriptionText = "";
        try {
            if (mode == exportMode) {

                notificationBuilder.m(getString(R.string.title_export));
                notificationManager.notify(0, notificationBuilder.c());
                Uri uri = intent.getData();
                // Mode "w" opens the caller's URI for writing. A null URI or a failed open throws,
                // and the exception is recorded as lastError.
                ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "w");
                exportCsv(pfd.getFileDescriptor());
                pfd.close();
            } else if (mode == backupToDriveMode) {
                notificationBuilder.m(getString(R.string.title_export));
                notificationManager.notify(0, notificationBuilder.c());
                // fetchAccessToken returns null instead of throwing. A null token makes the Drive
                // listing fail, and the requireNonNull checks then throw, so the failure still
                // reaches lastError.
                String accessToken = fetchAccessToken();
                // The flag is set in the catch when a UserRecoverableAuthException escapes, and
                // cleared here once a token fetch has returned.
                PreferenceHelper.remove(this, "google_auth_exception");
                backupToDrive(accessToken);
            } else if (mode == importMode) {
                notificationBuilder.m(getString(R.string.title_import));
                notificationManager.notify(0, notificationBuilder.c());
                Uri uri = intent.getData();

                ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(
                        uri, "r");
                FileDescriptor fileDescriptor =
                        parcelFileDescriptor.getFileDescriptor();
                importCsv(fileDescriptor);
            } else if (mode == restoreFromDriveMode) {
                notificationBuilder.m(getString(R.string.title_import));
                notificationManager.notify(0, notificationBuilder.c());
                String accessToken = fetchAccessToken();
                PreferenceHelper.remove(this, "google_auth_exception");
                restoreFromDrive(accessToken);
            }
        } catch (Exception e) {
            // Stores a boolean preference for other code to read, separate from the notification
            // text.
            if (e instanceof UserRecoverableAuthException) {
                PreferenceHelper.putBoolean(this, "google_auth_exception", true);
            }
            lastError = e.toString();
            LogUtil.log(this, true, tag, e.toString());
        } finally {
            notificationManager.cancel(0);
            notificationBuilder = buildNotification();
            // Export and Drive backup share one pair of success strings, and import and Drive
            // restore share another; for example, mode 4 without error gets the import success
            // title and message. On error the text is the exception's toString, such as
            // "java.lang.NullPointerException".
            if (lastError == null) {
                if (mode == exportMode) {
                    descriptionText = getString(R.string.msg_export_success);
                    title = getString(R.string.title_export_success);
                } else if (mode == backupToDriveMode) {
                    descriptionText = getString(R.string.msg_export_success);
                    title = getString(R.string.title_export_success);
                } else if (mode == importMode) {
                    descriptionText = getString(R.string.msg_import_success);
                    title = getString(R.string.title_import_success);
                } else if (mode == restoreFromDriveMode) {
                    descriptionText = getString(R.string.msg_import_success);
                    title = getString(R.string.title_import_success);
                }
                notificationBuilder.m(title);
                notificationBuilder.l(descriptionText);
            } else {
                if (mode == exportMode) {
                    title = getString(R.string.title_export_error);
                } else if (mode == backupToDriveMode) {
                    title = getString(R.string.title_export_error);
                } else if (mode == importMode) {
                    title = getString(R.string.title_restore_error);
                } else if (mode == restoreFromDriveMode) {
                    title = getString(R.string.title_restore_error);
                }
                notificationBuilder.m(title);
                notificationBuilder.l(lastError);
            }
            notificationManager.notify(1, notificationBuilder.c());
        }
    }

    /**
     * Returns a fresh builder each call, so the result notification does not inherit the u and w
     * calls made on the progress builder.
     */
    private u_2.e_2 buildNotification() {
        u_2.e_2 notificationBuilder = new u_2.e_2(this, DefaultTemplates.channelId);
        notificationBuilder.j(ContextCompat.getColor(this, R.color.colorPrimary));
        notificationBuilder.q(BitmapFactory.decodeResource(this.getResources(), 2131231179));
        notificationBuilder.z(R.drawable.ic_notification);
        return notificationBuilder;
    }


    /**
     * Blocks on the authorization task for the app-data scopes; any exception is logged and null
     * is returned.
     */
    private String fetchAccessToken() {
        String accessToken = null;
        try {
            AuthorizationRequest authorizationRequest = AuthorizationRequest.D()
                    .g(new GoogleDriveAuth().getAppDataScopes())
                    .b();

            accessToken = Tasks.await(M2.i_2.a(this).authorize(authorizationRequest)).D();
        } catch (Exception e) {
            LogUtil.log(this, true, e.toString());
        }
        return accessToken;
    }

    /**
     * Returns null when the status is not 200. backupToDrive and restoreFromDrive wrap the result
     * in requireNonNull, so a failed listing surfaces as a NullPointerException.
     */
    private JSONObject listDriveFiles(String accessToken) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://www.googleapis.com/drive/v3/files?spaces=appDataFolder").openConnection();
        connection.setRequestMethod("GET");
        connection.setDefaultUseCaches(false);
        connection.setRequestProperty("Authorization", "Bearer " + accessToken);
        connection.connect();
        LogUtil.log(this, true, connection.getResponseCode(), "\n", connection.getResponseMessage());
        if (connection.getResponseCode() != 200)
            return null;

        InputStreamReader streamReader = new InputStreamReader(connection.getInputStream());
        BufferedReader bufferedReader = new BufferedReader(streamReader);
        StringBuilder stringBuilder = new StringBuilder();
        String inputLine;
        while ((inputLine = bufferedReader.readLine()) != null) {
            stringBuilder.append(inputLine);
        }
        return new JSONObject(stringBuilder.toString());
    }

    /**
     * Reads the format written by exportCsv, e.g. "5","Hi\nthere","+123",1, where message newlines
     * are stored as a backslash and n. A line ending in ",1" or ",2" closes a record; any other
     * line is joined to the next with a space, so only input types 1 and 2 end a record.
     */
    private void importCsv(FileDescriptor fileDescriptor) throws IOException {

        FileReader freader = new FileReader(fileDescriptor);
        BufferedReader rdr = new BufferedReader(freader);
        String line = null;
        String[] rowData = null;
        String menuReplyResId, menuReplyOperatorPhone, menuReplyMessage, menuReplyInputType;
        List<ChatSessionEntity> sessionList = new ArrayList<>();
        StringBuilder multiLineString = new StringBuilder();
        // A row ends with its type column; other lines continue the previous message
        while ((line = rdr.readLine()) != null) {
            if (line.endsWith(",1") || line.endsWith(",2")) {
                multiLineString.append(line);
                multiLineString.append("\n");
            } else {
                multiLineString.append(line);
                multiLineString.append(" ");
            }

        }

        LogUtil.log(this, false, "Menu reply message", multiLineString.toString());

        // Each element is now one record; an empty file gives a single empty element, whose
        // substring(1) throws and aborts the import.
        rowData = multiLineString.toString().split("\n");


        for (String data : rowData) {
            // Splitting on quote-comma gives "5, "Hi\nthere, "+123 and 1; substring(1) drops each
            // leading quote, and the type field has none.
            String[] rd = data.split("\",");
            menuReplyResId = rd[0].substring(1);
            menuReplyMessage = rd[1].substring(1);
            menuReplyOperatorPhone = rd[2].substring(1);
            menuReplyInputType = rd[3];
            LogUtil.log(this, true, menuReplyResId, menuReplyMessage, menuReplyOperatorPhone, menuReplyInputType);
            ChatSessionEntity MenuReplyModel = new ChatSessionEntity();
            MenuReplyModel.setId(Integer.parseInt(menuReplyResId));
            // Reverses the escaping done by exportCsv, turning backslash-n back into real
            // newlines.
            MenuReplyModel.setMessage(menuReplyMessage.replace("\\n", "\n"));
            MenuReplyModel.setOperatorPhone(menuReplyOperatorPhone);
            MenuReplyModel.setInputType(Integer.parseInt(menuReplyInputType));
            sessionList.add(MenuReplyModel);
        }

        // Existing rows are deleted only after every record parsed, so a parse exception leaves
        // the table unchanged.
        if (sessionList.size() > 0) {
            database.menuReplyDao().deleteAll();
            database.menuReplyDao().insertAll(sessionList);

            // After the replacement, an intent with MenuReplyActivity.refreshAction is handed to
            // a_2.
            a_2 broadcastManager = a_2.b(this);
            broadcastManager.d(new Intent(MenuReplyActivity.refreshAction));
        }


    }

    /**
     * Writes the CSV locally, deletes every Drive entry named menureply.csv, then uploads the
     * local file. Because the deletions happen before the upload, a failed upload leaves no copy
     * on Drive.
     */
    private void backupToDrive(String accessToken) throws Exception {
        File file = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), backupFileName);
        FileOutputStream outputStream = new FileOutputStream(file);
        // exportCsv writes through its own FileWriter on this descriptor, so the local file is
        // complete before it is read back for the upload.
        exportCsv(outputStream.getFD());
        outputStream.close();
        JSONObject jsonObject = listDriveFiles(accessToken);
        Objects.requireNonNull(jsonObject);
        LogUtil.log(this, false, jsonObject.toString());
        JSONArray files = jsonObject.getJSONArray("files");
        for (int i = 0; i < files.length(); i++) {
            jsonObject = files.getJSONObject(i);
            String fileName = jsonObject.getString("name");
            String fileId = jsonObject.getString("id");
            if (fileName.equals(backupFileName)) {
                deleteDriveFile(accessToken, fileId);
            }
        }


        HttpURLConnection connection = (HttpURLConnection) new URL("https://www.googleapis.com/upload/drive/v3/files?uploadType=multipart").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Authorization", "Bearer " + accessToken);
        connection.setRequestProperty("Content-Type", "multipart/related; boundary=data");

        JSONObject metadata = new JSONObject();
        metadata.put("name", backupFileName);
        JSONArray parents = new JSONArray();
        parents.put("appDataFolder");
        metadata.put("parents", parents);


        OutputStream os = connection.getOutputStream();
        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(os));

        // Same multipart layout as the Drive spreadsheet upload: a JSON metadata part naming the
        // file and its appDataFolder parent, then a text/csv part, with boundary "data".
        bufferedWriter.write("\n\n--data");
        bufferedWriter.write("\nContent-Type: application/json; charset=UTF-8\n\n");
        bufferedWriter.write(metadata.toString());
        bufferedWriter.write("\n\n--data");
        bufferedWriter.write("\nContent-Type: text/csv\n\n");
        // Flushed so the part headers reach os before the raw file bytes.
        bufferedWriter.flush();

        InputStream in = new FileInputStream(new File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), backupFileName));

        int c;
        while ((c = in.read()) != -1) {
            os.write(c);
        }

        os.flush();


        bufferedWriter.write("\n--data--\n");
        bufferedWriter.flush();

        in.close();
        os.close();
        bufferedWriter.close();

        // A non-200 status becomes an exception whose message is the HTTP status text, which g
        // then shows as lastError.
        if (connection.getResponseCode() != 200) {
            throw new Exception(connection.getResponseMessage());
        }
    }

    /**
     * Takes the last listed entry named menureply.csv, overwrites the local copy with its content,
     * then imports that copy. No matching entry makes requireNonNull(fileId) throw.
     */
    private void restoreFromDrive(String accessToken) throws Exception {
        JSONObject jsonObject = listDriveFiles(accessToken);
        Objects.requireNonNull(jsonObject);
        LogUtil.log(this, false, jsonObject.toString());
        JSONArray files = jsonObject.getJSONArray("files");
        String fileId = null;
        for (int i = 0; i < files.length(); i++) {
            jsonObject = files.getJSONObject(i);
            String fileName = jsonObject.getString("name");
            String fileId2 = jsonObject.getString("id");
            if (fileName.equals(backupFileName)) {
                fileId = fileId2;
            }
        }
        Objects.requireNonNull(fileId);

        String downloadUrl = String.format("https://www.googleapis.com/drive/v3/files/%s?alt=media", fileId);
        HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
        connection.setRequestMethod("GET");
        connection.setDoInput(true);
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Authorization", "Bearer " + accessToken);
        // The status is checked before the local file is opened, so an error response leaves the
        // previous local copy intact.
        if (connection.getResponseCode() != 200) {
            throw new Exception(connection.getResponseMessage());
        }


        InputStream is = connection.getInputStream();
        FileOutputStream fos = new FileOutputStream(new File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), backupFileName));
        int c;

        while ((c = is.read()) != -1) {
            fos.write(c);
        }

        fos.flush();
        fos.close();
        is.close();


        FileInputStream in = new FileInputStream(new File(this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), backupFileName));
        // importCsv replaces the whole menu-reply table with the downloaded rows, as long as at
        // least one row parses.
        importCsv(in.getFD());
    }

    /**
     * Returns true only for 204 No Content, Drive's reply to a successful delete; backupToDrive
     * ignores the result.
     */
    private boolean deleteDriveFile(String accessToken, String fileId) throws IOException {
        String downloadUrl = String.format("https://www.googleapis.com/drive/v3/files/%s", fileId);
        HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
        connection.setRequestMethod("DELETE");
        connection.setRequestProperty("Authorization", "Bearer " + accessToken);
        connection.setUseCaches(false);
        connection.connect();
        LogUtil.log(this, true, connection.getResponseMessage(), connection.getResponseCode());
        return connection.getResponseCode() == 204;
    }


    /**
     * Writes one line per row: id, message and operator phone in double quotes, input type
     * unquoted. Newlines in the message become backslash-n so each record stays on one physical
     * line, which importCsv relies on to find record ends.
     */
    private void exportCsv(FileDescriptor fileDescriptor) throws IOException {

        List<ChatSessionEntity> commands = database.menuReplyDao().getAll();
        FileWriter fileWriter = new FileWriter(fileDescriptor);


        for (ChatSessionEntity model : commands) {
            String messageText = model.getMessage().replace("\n", "\\n");
            LogUtil.log(this, false, "message", messageText);
            fileWriter.append(String.format("\"%s\",\"%s\",\"%s\",%s\n", model.getId(), messageText, model.getOperatorPhone(), model.getInputType()));
        }
        fileWriter.close();
    }


}
