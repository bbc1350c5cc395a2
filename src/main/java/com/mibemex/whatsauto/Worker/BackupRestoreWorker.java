/*
 * Backs up and restores two SQLite databases as one JSON document, kept either at a caller-given
 * content URI or as a Google Drive file. doWork reads the "mode" input, shows an ongoing
 * notification, and hands off to one of four routines, each returning success or failure with an
 * "error" string. The backup is column-oriented: under "WhatsAuto2" (Database2) and "WhatsAuto"
 * (DatabaseHelper), each table maps each column name to an array of that column's values in row
 * order, beside a "version" key. Cloud restore only downloads the file into app storage and
 * returns its URI with mode localRestoreMode, the input that restoreFromUri reads.
 */
package com.mibemex.whatsauto.Worker;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.ui.LogUtil;
import app.ui.DatabaseHelper;
import app.ui.PrefsStore;

import androidx.sqlite.db.SimpleSQLiteQuery;

import model.TableColumn;

import app.assistant.GoogleDriveClient;
import app.assistant.DefaultTemplates;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackupRestoreWorker extends Worker {

    /**
     * Serves both as the temporary file name under getFilesDir() and as the file name on Drive, so
     * a cloud backup and a cloud restore use the same file.
     */
    public String  backupFileName = "whatsauto_db_backup.json";
    private Context context;
    private DatabaseHelper dbHelper;
    private Database2 database;
    private GoogleDriveClient cloudStorage;

    public static String localBackupMode = "local_backup";
    public static String localRestoreMode = "local_restore";

    public static String cloudBackupMode = "cloud_backup";
    public static String cloudRestoreMode = "cloud_restore";

    private NotificationManagerCompat notifier;

    /**
     * Progress and result notifications share this id, so the result replaces the ongoing progress
     * notification.
     */
    private int notificationId = 1010;

    public BackupRestoreWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.dbHelper = DatabaseHelper.getInstance(context);
        this.database = Database2.getInstance(context);
        this.cloudStorage = new GoogleDriveClient(context);
        this.notifier = NotificationManagerCompat.from(context);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork(){
        // Type 1 below means backup and type 2 means restore, both for the progress and for the
        // result notification.
        final String mode = getInputData().getString("mode");


        if(mode.equals(localBackupMode)){
            showProgressNotification(1);
            return backupToUri();
        }


        if(mode.equals(localRestoreMode)){
            showProgressNotification(2);
            return restoreFromUri();
        }


        if(mode.equals(cloudBackupMode)){
            showProgressNotification(1);
            return backupToCloud();
        }


        if(mode.equals(cloudRestoreMode)){
            showProgressNotification(2);
            return restoreFromCloud();
        }

        // An unrecognised mode fails without posting any notification.
        return ListenableWorker.Result.failure();
    }

    /**
     * The download overwrites any earlier copy in getFilesDir(). Its output data carry
     * localRestoreMode and the local file URI, the same keys restoreFromUri reads from its input.
     */
    private ListenableWorker.Result restoreFromCloud(){
        File restoreFile = new File(context.getFilesDir(), backupFileName);
        try {
            cloudStorage.downloadFile(restoreFile, backupFileName);
            Data.Builder builder = new Data.Builder();
            builder.putString("mode", localRestoreMode);
            builder.putString("uri",Uri.fromFile(restoreFile).toString());
            // The restore-completed notification is shown as soon as the download finishes.
            showResultNotification(2, null);
            return ListenableWorker.Result.success(builder.build());
        }catch (Exception e){
            showResultNotification(2, e.toString());
            return ListenableWorker.Result.failure(buildErrorResult(e.toString()));
        }
    }


    /**
     * The JSON is first written to a file in app storage through a file URI, so writeJson can
     * serve both the local and the cloud path, and that file is then uploaded under the same name.
     */
    private ListenableWorker.Result backupToCloud(){

        JSONObject backupJsonObject = buildBackupJson() ;
        // buildBackupJson has already logged the cause, so no error data is attached here.
        if(null==backupJsonObject){
            return ListenableWorker.Result.failure();
        }

        try {
            File tempFile = new File(context.getFilesDir(), backupFileName);
            Uri tempFileUri = Uri.fromFile(tempFile);
            writeJson(tempFileUri, backupJsonObject);
            cloudStorage.uploadFile(backupFileName, tempFile);
        }catch (Exception e){
            LogUtil.log(context, true, e.toString());
            showResultNotification(1, e.toString());
            return ListenableWorker.Result.failure(buildErrorResult(e.toString()));
        }



        showResultNotification(1, null);

        return ListenableWorker.Result.success();
    }



    /**
     * Wraps a message under the "error" key, the key every failure path in this class uses.
     */
    private Data buildErrorResult(String msg){
        Data.Builder builder = new Data.Builder();
        builder.putString("error", msg);
        return builder.build();
    }




    /**
     * Builds the whole backup in memory and returns null on any exception, after logging it.
     * Example: a table t with rows (1, "a") and (2, "b") becomes {"t": {"id": ["1","2"], "name":
     * ["a","b"]}}.
     */
    private JSONObject buildBackupJson(){

        JSONObject backupJsonObject = new JSONObject() ;
        try {
            // SQLite and Room bookkeeping tables are not backed up
            List<String> excludeTables = new ArrayList<>();
            excludeTables.add("android_metadata");
            excludeTables.add("sqlite_sequence");
            excludeTables.add("room_master_table");

            List<String> dbTables = database.getReplyLimitDao().listTableNames();
            JSONObject dbObj = new JSONObject();
            for(String dbTable: dbTables) {
                if (excludeTables.contains(dbTable)) continue;

                SimpleSQLiteQuery tableInfoQuery = new SimpleSQLiteQuery("PRAGMA table_info(" + dbTable + ")");
                List<TableColumn> columns = database.getReplyLimitDao().queryObjects(tableInfoQuery);

                JSONObject columnObj = new JSONObject();
                for (TableColumn columnInfo : columns) {

                    // Each column is fetched by its own select, and queryStrings returns the
                    // values as strings.
                    String query_string = String.format("select %s from %s", columnInfo.name, dbTable);
                    // menu_reply is read ordered by id, so the i-th entry of every column array
                    // belongs to the same id.
                    if(dbTable.equals("menu_reply")){
                        query_string = String.format("select %s from %s order by id asc", columnInfo.name, dbTable);
                    }
                    SimpleSQLiteQuery query = new SimpleSQLiteQuery(query_string);

                    List<String> cValues = database.getReplyLimitDao().queryStrings(query);

                    columnObj.put(columnInfo.name, new JSONArray(cValues));
                }
                dbObj.put(dbTable, columnObj);
            }

            backupJsonObject.put("version", "1.0");
            backupJsonObject.put("WhatsAuto2", dbObj);


            // The DatabaseHelper tables are exported the same way, using the same exclusion list.
            List<String> oldTables = dbHelper.getTableNames();
            JSONObject oldDbObjects = new JSONObject();
            for(String table: oldTables){
                if (excludeTables.contains(table)) continue;

                List<TableColumn> columns = dbHelper.getTableColumns(table);
                JSONObject columnObj = new JSONObject();
                for (TableColumn columnInfo: columns){
                    List<String> cValues = dbHelper.getColumnValues(table, columnInfo.name);
                    columnObj.put(columnInfo.name, new JSONArray(cValues));
                }
                oldDbObjects.put(table, columnObj);
            }
            backupJsonObject.put("WhatsAuto", oldDbObjects);

        }catch (Exception e){
            LogUtil.log(context, true, "Error", e.toString());
            return null;
        }

        return backupJsonObject;
    }



    /**
     * The "uri" input names the destination; writeJson opens it in "w" mode.
     */
    private ListenableWorker.Result backupToUri(){
        final JSONObject backupJsonObject = buildBackupJson();
        if(null==backupJsonObject){
            return ListenableWorker.Result.failure();
        }

        try {
            Uri uri = Uri.parse(getInputData().getString("uri"));
            writeJson(uri, backupJsonObject);
        }catch (Exception e){
            LogUtil.log(context, true, e.toString());
            showResultNotification(1, e.toString());
            return ListenableWorker.Result.failure(buildErrorResult(e.toString()));
        }

        showResultNotification(1, null);
        return ListenableWorker.Result.success();
    }



    /**
     * Restores only tables present both in the current schema and in the backup, and within them
     * only columns present in both; current columns absent from the backup are left out of the
     * insert. A backup without a "WhatsAuto2" or "WhatsAuto" object throws, and the catch below
     * turns that into failure.
     */
    private ListenableWorker.Result restoreFromUri(){
        try{
            Uri uri = Uri.parse(getInputData().getString("uri"));
            ParcelFileDescriptor parcelFileDescriptor = getApplicationContext().getContentResolver().openFileDescriptor(uri, "r");
            FileInputStream inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            java.io.ByteArrayOutputStream contentBytes = new java.io.ByteArrayOutputStream();
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = 0;
            // The bytes are decoded once at the end, so a multi-byte UTF-8 character split across
            // a 1024-byte boundary stays whole.
            while ((length = inputStream.read(buffer)) != -1) {
                contentBytes.write(buffer, 0, length);
            }

            String content = contentBytes.toString("UTF-8");
            inputStream.close();
            parcelFileDescriptor.close();


            JSONObject backupData = new JSONObject(content);
            // The "version" value is not read on restore.
            JSONObject dbData = backupData.getJSONObject("WhatsAuto2");

            for(String table : this.database.getReplyLimitDao().listTableNames()){
                if(dbData.has(table)){
                    JSONObject tableData = dbData.getJSONObject(table);
                    SimpleSQLiteQuery tableInfoQuery = new SimpleSQLiteQuery("pragma table_info("+table+")");
                    List<TableColumn> columns = this.database.getReplyLimitDao().queryObjects(tableInfoQuery);
                    StringBuilder cNames = new StringBuilder();
                    StringBuilder vNames = new StringBuilder();

                    // The longest column array sets the number of rows to insert
                    int maxRecordCount = 0;
                    for (TableColumn columnInfo: columns) {

                        if (tableData.has(columnInfo.name)) {
                            int colRecordCount = tableData.getJSONArray(columnInfo.name).length();
                            if (colRecordCount > maxRecordCount) maxRecordCount = colRecordCount;

                            cNames.append(columnInfo.name).append(",");
                            vNames.append("?").append(",");

                        }
                    }

                    // If none of the table's current columns appear in the backup, the builders
                    // are empty, deleteCharAt throws, and the whole restore fails.
                    cNames.deleteCharAt(cNames.length()-1);
                    vNames.deleteCharAt(vNames.length()-1);
                    this.database.getReplyLimitDao().executeSql(table);
                    for(int r=0; r<maxRecordCount;r++){
                        ArrayList values = new ArrayList();
                        for (TableColumn columnInfo : columns){
                                if (!tableData.has(columnInfo.name)) continue;
                                // isNull also returns true for an index past the end of the array,
                                // so a short column gets NULL. Example: id has 3 values and name
                                // has 2, so the third row is inserted with name NULL. Values are
                                // bound as strings here.
                                values.add(
                                        tableData.getJSONArray(columnInfo.name).isNull(r) ? null : tableData.getJSONArray(columnInfo.name).getString(r)
                                );
                        }
                        String insertQuery = String.format(
                                "insert into %s (%s) values(%s)",
                                table, cNames.toString(), vNames.toString()
                        );
                        this.database.getReplyLimitDao().executeSqlWithArgs(insertQuery, values);
                    }
                }
            }

            // The WhatsAuto2 tables have already been written when this part runs, so a failure
            // from here on leaves them restored.
            JSONObject oldData = backupData.getJSONObject("WhatsAuto");


            for(String table : dbHelper.getTableNames()){
                if(oldData.has(table)){
                    JSONObject tableData =  oldData.getJSONObject(table);
                    List<TableColumn> columns = dbHelper.getTableColumns(table);
                    StringBuilder cNames = new StringBuilder();
                    StringBuilder vNames = new StringBuilder();

                    int maxRecordCount = 0;
                    for (TableColumn columnInfo: columns) {

                        if (tableData.has(columnInfo.name)) {
                            int colRecordCount = tableData.getJSONArray(columnInfo.name).length();
                            if (colRecordCount > maxRecordCount) maxRecordCount = colRecordCount;

                            cNames.append(columnInfo.name).append(",");
                            vNames.append("?").append(",");

                        }
                    }

                    cNames.deleteCharAt(cNames.length()-1);
                    vNames.deleteCharAt(vNames.length()-1);

                    // The old database's delete and inserts run in one transaction; an exception
                    // ends it without marking it successful, so the table is left as it was.
                    dbHelper.getWritableDatabase().beginTransaction();
                    try {
                        dbHelper.deleteTable(table);
                        for(int r=0; r<maxRecordCount;r++){
                            ArrayList values = new ArrayList();
                            for (TableColumn columnInfo : columns){
                                if (!tableData.has(columnInfo.name)) continue;
                                // get keeps the JSON type of each value (number, string, boolean)
                                // instead of converting it to a string.
                                values.add(
                                        tableData.getJSONArray(columnInfo.name).isNull(r) ? null : tableData.getJSONArray(columnInfo.name).get(r)
                                );
                            }
                            String insertQuery = String.format(
                                    "insert into %s (%s) values (%s)",
                                    table, cNames.toString(), vNames.toString()
                            );
                            dbHelper.getWritableDatabase().execSQL(insertQuery, values.toArray());
                        }
                        dbHelper.getWritableDatabase().setTransactionSuccessful();
                    } finally {
                        dbHelper.getWritableDatabase().endTransaction();
                    }
                }
            }

        }catch (Exception e){
            // The whole restore stops at the first exception, whatever table it came from.
            LogUtil.log(context, false, e.toString());
            showResultNotification(2, e.toString());
            return ListenableWorker.Result.failure(buildErrorResult(e.toString()));
        }

        showResultNotification(2, null);
        return ListenableWorker.Result.success();
    }



    /**
     * SneakyThrows lets the checked IOException from opening or writing escape unchecked, and
     * every caller catches it as Exception.
     */
    @SneakyThrows
    private void writeJson(Uri uri, JSONObject jsonObject){
        ParcelFileDescriptor pfd = getApplicationContext().getContentResolver().openFileDescriptor(uri, "w");
        FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor());
        OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8);
        BufferedWriter out = new BufferedWriter(writer);
        // Closing the BufferedWriter first flushes the buffered text before the stream and
        // descriptor beneath it are closed.
        out.write(jsonObject.toString());
        out.close();
        writer.close();
        fileOutputStream.close();
        pfd.close();
    }


    /**
     * type 1 selects the backup texts and any other value the restore texts; a non-null throwable
     * replaces both with the error title and message.
     */
    public void showResultNotification(int type, String throwable){

        String title = context.getString(
                        type==1
                                ?
                                R.string.title_backup_completed
                                :
                                R.string.title_restore_completed
        );


        String mSummary = context.getString(
                type==1
                        ?
                        R.string.summary_backup_completed
                        :
                        R.string.summary_restore_completed
        );

        if(null!=throwable){
            title = context.getString(R.string.title_error);
            mSummary = throwable;
        }


        // The last-backup time is stored before the permission check, so it is recorded even when
        // no notification can be posted.
        if(type==1 && null==throwable){
            PrefsStore.putLong(context, "last_backup_time_global", System.currentTimeMillis());
        }


        // Removes the ongoing progress notification, which is not swipeable, before the result is
        // posted.
        notifier.cancel(notificationId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DefaultTemplates.templateKey3);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_history));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(title);
        builder.setContentText(mSummary);
        builder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.green_700));
        // Without POST_NOTIFICATIONS the notification is built but not posted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        notifier.notify(notificationId, builder.build());
    }



    /**
     * Posts an indeterminate, ongoing progress notification under the same id the result
     * notification later cancels.
     */
    public void showProgressNotification(int type){
        int tS = type==1
                ?
                R.string.summary_backup_running
                :
                R.string.summary_restore_running;

        String title = context.getString(tS);
        NotificationCompat.Builder  builder = new NotificationCompat.Builder(context, DefaultTemplates.templateKey3);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_history));
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.green_700));
        builder.setContentTitle(title);
        builder.setProgress(0, 0, true);
        builder.setOngoing(true);

        if (androidx.core.content.ContextCompat.checkSelfPermission(
                context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                return;
        }

        notifier.notify(notificationId, builder.build());
    }

}
