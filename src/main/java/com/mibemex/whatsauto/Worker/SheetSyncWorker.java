/*
 * Downloads columns A to C of Google Sheets and stores each row as a reply rule in DatabaseHelper.
 * The sheets come from the "sheet_id" and "sheet_name" inputs or, when both are absent, from the
 * sheets stored in Database2. doWork gets an access token through Identity authorization, then for
 * each sheet sends a GET for the values, deletes that sheet's old rows, saves the sheet record
 * with its sync time, and reads the response line by line rather than parsing it as JSON. Success
 * comes only after the last sheet; a non-200 response or any exception fails with an "error"
 * message.
 */
package com.mibemex.whatsauto.Worker;

import app.ui.LogUtil;
import app.ui.DatabaseHelper;
import app.ui.PrefsStore;

import model.SpreadsheetRow;

import common.MatchOption;
import app.model.Record;

import com.google.android.gms.auth.api.identity.Identity;

import app.assistant.GoogleDriveAuth;

import io.reactivex.rxjava3.subjects.PublishSubject;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.tasks.Tasks;
import com.mibemex.whatsauto.Database2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SheetSyncWorker extends Worker {

    private Context context;
    private String accessToken;
    private DatabaseHelper dbHelper;
    private String tag = SheetSyncWorker.class.getSimpleName();
    private Database2 database;
    private PublishSubject<String> valueSink;
    private ArrayList<Record> sheets;
    /**
     * Line prefixes that mark structural lines of the response; isValueLine skips any line
     * starting with one of them.
     */
    private ArrayList<String> jsonTokens;
    /**
     * Optional input, stored in preferences after each sheet that downloads successfully.
     */
    private String lastModifiedDate;


    public SheetSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        this.jsonTokens = new ArrayList();
        this.dbHelper = DatabaseHelper.getInstance(context);
        this.database = Database2.getInstance(context);
        this.valueSink = PublishSubject.create();
        this.sheets = new ArrayList();
        Data inputData = workerParams.getInputData();

        final String sheetId = inputData.getString("sheet_id") !=null ? inputData.getString("sheet_id") :null;
        if(inputData.getString("last_modified_date") !=null){
            this.lastModifiedDate =  inputData.getString("last_modified_date");
        }

        String sheetName = null;
        if(inputData.getString("sheet_name") !=null){
            sheetName = inputData.getString("sheet_name");
        }

        // Either key alone is enough to sync just that one sheet instead of the stored list.
        if(null!=sheetId || sheetName !=null){
            Record config = new Record();
            config.setSheetId(sheetId);
            config.setSheetName(sheetName);
            sheets.add(config);
        }else {
            this.database.getReplyCountDao().getAll().subscribe(this::onSheetsLoaded, SheetSyncWorker::ignoreError);
        }

        initJsonTokens();
    }

    @Override
    public Result doWork() {
        try {
            AuthorizationResult authorizationResult = Tasks.await(
                    Identity.getAuthorizationClient(context).authorize(
                        AuthorizationRequest.builder()
                                .setRequestedScopes(new GoogleDriveAuth().getFileScopes())
                                .build()
                    )
            );

            accessToken = authorizationResult.getAccessToken();

            // A sheet is finished before the next starts, and a failure on any sheet ends the
            // whole run.
            for(int s=0; s<sheets.size(); s++) {
                Record configSheet = sheets.get(s);
                setProgressAsync(new Data.Builder().putString("sheet_name", configSheet.getSheetName()).build());
                // The sheet id goes into the URL path, and the range A:C covers key, reply and
                // type.
                URL url = new URL(String.format("https://sheets.googleapis.com/v4/spreadsheets/%s/values/A:C", configSheet.getSheetId()));
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setUseCaches(false);

                LogUtil.log(context, false, "Access token");

                connection.addRequestProperty("Authorization", "Bearer " + accessToken);

                if (connection.getResponseCode() == 200) {
                    // Old rows are deleted only after a 200 response, so a failed request leaves
                    // the previous rows in place.
                    dbHelper.deleteSpreadsheetById(configSheet.getSheetId());
                    InputStream inputStream = connection.getInputStream();
                    InputStreamReader streamReader = new InputStreamReader(inputStream);
                    BufferedReader reader = new BufferedReader(streamReader);
                    int lastType = MatchOption.EXACT;
                    String lastKey = null;
                    String line;

                    configSheet.setLastSynced(System.currentTimeMillis());
                    // The insert result is printed, and any error is only logged, so the sync
                    // continues either way.
                    database.getReplyCountDao().insertSheet(configSheet).subscribe(
                            System.out::println,
                            e -> logError(e)
                    );
                    // Each row comes as a key line, a value line and an optional type line
                    while ((line = reader.readLine()) != null) {
                        line = line.trim();
                        if (isValueLine(line)) {
                            // Drops the opening quote and everything from the last quote on,
                            // including a trailing comma. Example: the line "hi\nthere", becomes
                            // hi, a newline, then there after the escapes are replaced. Only \n,
                            // \r and \" are unescaped.
                            String text1 = line.substring(1, line.lastIndexOf("\""));
                            text1 = text1.replace("\\n", "\n").replace("\\r", "\r").replace("\\\"", "\"");
                            addValue(text1);
                            line = reader.readLine();
                            line = line.trim();
                            // A row with a key but no quoted reply on the next line is not stored.
                            if(line.startsWith("\"")) {
                                String text2 = line.substring(1, line.lastIndexOf("\""));
                                text2 = text2.replace("\\n", "\n").replace("\\r", "\r").replace("\\\"", "\"");
                                addValue(text2);

                                line = reader.readLine();
                                line = line.trim();

                                // With only two cells the next line is a bracket, so valueType is
                                // "". Type "1" gives EXACT; a blank type with a digits-only key
                                // such as "123" also gives EXACT; anything else, such as type "0"
                                // or key "hello" with no type, gives CONTAINS.
                                String valueType = line.startsWith("\"") ? line.substring(1, line.lastIndexOf("\"")) : "";
                                if (valueType.equals("1")) {
                                    lastType = MatchOption.EXACT;
                                } else if (valueType.isEmpty() && TextUtils.isDigitsOnly(text1)) {
                                    lastType = MatchOption.EXACT;
                                } else {
                                    lastType = MatchOption.CONTAINS;
                                }
                                lastKey = text1;


                                SpreadsheetRow value = new SpreadsheetRow();
                                value.setIncomingMessage(lastKey);
                                value.setReplyMessage(text2);
                                value.setMatchOption(lastType);
                                value.setSpreadsheetId(configSheet.getSheetId());

                                dbHelper.insertSpreadsheetRow(value);
                            }
                        }
                    }

                    if(null!= lastModifiedDate) {
                        PrefsStore.putString(context, "spreadsheet_last_modified_date", lastModifiedDate);
                    }


                    // Only the last sheet returns, reporting its own name and id; earlier sheets
                    // continue the loop.
                    if(s == sheets.size()-1) {
                        Data result = new Data.Builder()
                                .putString("sheet_name", configSheet.getSheetName())
                                .putString("sheet_id", configSheet.getSheetId())
                                .build();

                        return Result.success(result);
                    }

                } else {
                    LogUtil.log(context, true, connection.getResponseMessage());
                    return Result.failure(new Data.Builder().putString("error", connection.getResponseMessage()).build());
                }

            }
        } catch (Exception e) {
            LogUtil.log(context, true, tag, e.toString());
            return Result.failure(new Data.Builder().putString("error", e.getLocalizedMessage()).build());
        }


        // Reached only when there are no sheets to sync.
        return Result.failure(new Data.Builder().putString("error", "No spreadsheet found").build());
    }


    /**
     * Errors from loading the stored sheets are dropped without logging.
     */
    private static void ignoreError(Throwable throwable) {
    }


    private void logError(Throwable throwable) {
        LogUtil.log(context, true, throwable.getLocalizedMessage());
    }


    /**
     * Appends the stored sheets to any already in the list.
     */
    private void onSheetsLoaded(List<Record> entities){
        sheets.addAll(entities);
    }



    /**
     * Emits each cell text to valueSink.
     */
    private void addValue(String value){
        valueSink.onNext(value);
    }


    // Lines that start with a structural token of the response are not cell values
    private boolean isValueLine(String line){
        for (String token: jsonTokens){
            if(line.startsWith(token)) return false;
        }

        return true;
    }


    /**
     * Covers braces, brackets and the "range", "majorDimension" and "values" keys.
     */
    private void initJsonTokens(){
        jsonTokens.add("{");
        jsonTokens.add("\"range\":");
        jsonTokens.add("\"majorDimension\":");
        jsonTokens.add("\"values\":");
        jsonTokens.add("[");
        jsonTokens.add("]");
        jsonTokens.add("}");
    }


}
