/*
 * Exports stored message events to a Google Sheets spreadsheet as a background WorkManager job.
 * The constructor sets up shared state (the notification manager, the database handle and a
 * package-to-label map) and posts an ongoing progress notification. doWork then checks for data,
 * gets an OAuth token and reads the saved spreadsheet record. It tries to add a "Whatauto" tab and
 * appends rows built by buildRow over a second HTTP POST. Every result notification replaces the
 * progress one because they share one id, and a successful run stamps the save time on the
 * spreadsheet record.
 */
package com.mibemex.whatsauto.Worker;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.ui.LogUtil;

import com.google.android.gms.auth.api.identity.Identity;

import entity.Contact;
import app.model.Record;
import entity.EventEntity;

import app.assistant.DefaultTemplates;
import app.assistant.GoogleDriveAuth;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.tasks.Tasks;
import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpreadsheetSaveReplyWorker extends Worker {


  private Context context;
  /**
   * Shared by the progress and result notifications, so each result notification replaces the
   * ongoing progress one instead of adding a second.
   */
  private int notificationId = 500;
  private NotificationManagerCompat notificationManager;
  private CompositeDisposable disposables;
  private Database2 database;
  /**
   * Maps a package name to its user-visible category label; it is filled in the constructor before
   * any row is built.
   */
  private HashMap<String, String> displayNames;

  /**
   * @param appContext The application {@link Context}
   * @param workerParams Parameters to setup the internal state of this worker
   */

  public SpreadsheetSaveReplyWorker(Context appContext, WorkerParameters workerParams) {
    super(appContext, workerParams);
    this.context = appContext;
    notificationManager = NotificationManagerCompat.from(context);
    disposables = new CompositeDisposable();
    database = Database2.getInstance(context);
    // Must run before doWork, since buildRow reads this map for every row.
    loadDisplayNames();
    showProgressNotification();
  }


  /**
   * True only when both tables report at least one row; counts of 3 and 0, for example, give
   * false, so doWork stops before asking for a token. The blocking subscribes make both counts
   * available before the comparison.
   */
  private boolean hasPendingData() {

    AtomicInteger count = new AtomicInteger();
    AtomicInteger count2 = new AtomicInteger();
    database.getReplyCountDao().getCount().subscribeOn(Schedulers.io()).blockingSubscribe(count::set);
    database.getSettingsDao().getCount().subscribeOn(Schedulers.io()).blockingSubscribe(count2::set);
    if (count.get() > 0 && count2.get() > 0) {
      return true;
    }

    return false;
  }

  private Data buildMessageData(String message) {
    Data.Builder builder = new Data.Builder();
    builder.putString("message", message);
    return builder.build();
  }

  /**
   * Asks for the scopes from GoogleDriveAuth and blocks on the authorization task with
   * Tasks.await, which may not be called on the main thread; doWork runs on the worker's
   * background thread. A failed task surfaces as ExecutionException and ends in doWork's catch
   * branch.
   */
  private String fetchAccessToken() throws ExecutionException, InterruptedException {
    AuthorizationRequest requestOptions = AuthorizationRequest.builder().setRequestedScopes(new GoogleDriveAuth().getFileScopes()).build();
    AuthorizationResult result = Tasks.await(Identity.getAuthorizationClient(context).authorize(requestOptions));
    return result.getAccessToken();
  }


  /**
   * Builds one sheet row whose six cells follow the header order written in doWork: date, time,
   * number, contact, message, category. The time pattern is 12-hour with a marker, so a timestamp
   * at 14:05 becomes 02:05 PM in an English default locale.
   */
  private JSONArray buildRow(EventEntity record) {
    SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    String date = date_format.format(new Date(record.getTimestamp()));

    SimpleDateFormat date_format1 = new SimpleDateFormat("hh:mm a", Locale.getDefault());
    String time = date_format1.format(new Date(record.getTimestamp()));

    String number = record.getSenderNumber();
    String msg = record.getMessage();
    // Null when the package has no entry in the map.
    String category_name = displayNames.get(record.getPackageName());

    // One database lookup per row, run on the caller's thread; when no contact matches, the
    // contact cell keeps the raw number.
    Contact item = database.getNotesDao().findByNumber(number);
    String contact = number;
    if (item != null) {
      contact = item.getName();
    }

    return new JSONArray()
        .put(date)
        .put(time)
        .put(number)
        .put(contact)
        .put(msg)
        .put(category_name);
  }

  private void appendRows(JSONArray data, List<EventEntity> records) {
    for (EventEntity record : records) {
      data.put(buildRow(record));
    }
  }

  /**
   * The two resource arrays are paired by index, so entry i of categories is the label for entry i
   * of categories_packages, and their order must stay aligned. The app's own package is added last
   * and overrides any array entry for it.
   */
  private void loadDisplayNames() {
    if (displayNames == null) {
      displayNames = new HashMap<>();
    }

    String[] displayNames_Array = context.getResources().getStringArray(R.array.categories);
    String[] packageName_Array = context.getResources().getStringArray(R.array.categories_packages);
    for (int i = 0; i < displayNames_Array.length; i++) {
      displayNames.put(packageName_Array[i], displayNames_Array[i]);
    }
    displayNames.put(context.getPackageName(), context.getString(R.string.whatauto));
  }

  private void showProgressNotification() {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DefaultTemplates.templateKey6);
    builder.setContentTitle(context.getString(R.string.appending_data_to_sheet));
    // A max and progress of zero with indeterminate set shows a moving bar, since the upload
    // reports no percentage.
    builder.setProgress(0, 0, true);
    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_big));
    builder.setSmallIcon(R.drawable.dot);
    // Ongoing so the user cannot swipe it away while the work is still running.
    builder.setOngoing(true);
    int color = ContextCompat.getColor(context, R.color.colorPrimary);
    builder.setColor(color);
    // Without the POST_NOTIFICATIONS grant, the built notification is dropped and the work carries
    // on silently.
    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    notificationManager.notify(notificationId, builder.build());
  }

  /**
   * A dismissible result notification; using the same id replaces the ongoing progress
   * notification.
   */
  private void showNotification(String title, String message) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DefaultTemplates.templateKey6);
    builder.setContentTitle(title);
    builder.setContentText(message);
    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon_big));
    builder.setSmallIcon(R.drawable.dot);
    int color = ContextCompat.getColor(context, R.color.colorPrimary);
    builder.setColor(color);
    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    notificationManager.notify(notificationId, builder.build());
  }


  @Override
  public ListenableWorker.Result doWork() {

    try {
      // Ends with a failure result before any network call when either table is empty.
      if(!hasPendingData()) {
        showNotification(context.getString(R.string.failed), context.getString(R.string.no_data_to_save));
        return ListenableWorker.Result.failure(buildMessageData(context.getString(R.string.failed)));
      }
      String access_token = fetchAccessToken();
      AtomicReference<Record> sheetConfigRef = new AtomicReference<>();
      // If nothing is emitted, the reference stays null and the getSheetId call throws, which the
      // catch branch turns into a failure.
      database.getReplyCountDao().getSheet().subscribeOn(Schedulers.io()).blockingSubscribe(sheetConfigRef::set);
      String spreadsheetId = sheetConfigRef.get().getSheetId();
      String sheetUrl = "https://sheets.googleapis.com/v4/spreadsheets/" + spreadsheetId;
      String tabName = sheetConfigRef.get().getSheetName();
      // Holds the record's last saved time; a zero value selects the full export below.
      long tabId = sheetConfigRef.get().getLastSavedTime();
      Data progressData = new Data.Builder()
          .putString("sheet_name", tabName)
          .build();
      // Publishes the configured tab name as progress for observers of this work; the HTTP calls
      // below always target the Whatauto tab.
      setProgressAsync(progressData);
      // Assigned exactly once, so it is effectively final and the lambda that appends all rows can
      // capture it.
      JSONArray valuesArray;
      String url = sheetUrl + ":batchUpdate";

      HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
      urlConnection.setRequestMethod("POST");
      urlConnection.setRequestProperty("Authorization", "Bearer " + access_token);
      urlConnection.setRequestProperty("Content-Type", "application/json");
      urlConnection.setDoOutput(true);

      // A batchUpdate body holding one addSheet request for a tab titled Whatauto; its response
      // code decides whether a header and full export follow.
      JSONObject requestBody = new JSONObject()
          .put("requests", new JSONArray().put(new JSONObject()
              .put("addSheet", new JSONObject()
                  .put(
                      "properties",
                      new JSONObject().put("title", "Whatauto"))
              )));

      OutputStream os = urlConnection.getOutputStream();
      byte[] input = requestBody.toString().getBytes(StandardCharsets.UTF_8);
      os.write(input, 0, input.length);

      os.flush();
      os.close();
      // Only the status code of this first response is used, and it is read before the connection
      // is closed; the body is never read.
      int responseCode = urlConnection.getResponseCode();
      urlConnection.disconnect();
      // Appends after the last filled row of the Whatauto range; RAW stores cell values as sent,
      // without parsing them as formulas, dates or numbers.
      url = sheetUrl + "/values/" + "Whatauto" + ":append?valueInputOption=RAW";

      urlConnection = (HttpURLConnection) new URL(url).openConnection();
      urlConnection.setRequestMethod("POST");
      urlConnection.setRequestProperty("Authorization", "Bearer " + access_token);
      urlConnection.setRequestProperty("Content-Type", "application/json");
      urlConnection.setDoOutput(true);
      requestBody = new JSONObject();
      valuesArray = new JSONArray();
      // A 200 means the tab was just created, so a header row of upper-cased labels goes first and
      // every stored row follows. Any other code keeps the stored value, so only rows matched by
      // it are appended.
      if (responseCode == HttpURLConnection.HTTP_OK) {
        valuesArray
            .put(new JSONArray()
                .put(context.getString(R.string.date).toUpperCase())
                .put(context.getString(R.string.time).toUpperCase())
                .put(context.getString(R.string.sender_number).toUpperCase())
                .put(context.getString(R.string.sender_contact).toUpperCase())
                .put(context.getString(R.string.message).toUpperCase())
                .put(context.getString(R.string.category).toUpperCase())
            );
        // A newly added sheet receives all stored messages
        tabId = 0;
      }

      if (tabId == 0) {
        database.getSettingsDao().getAllRows().subscribeOn(Schedulers.io()).blockingSubscribe(list -> appendRows(valuesArray, list));
      } else {
        AtomicReference<List<EventEntity>> dataList = new AtomicReference<>();
        // Rows are selected by the stored saved time taken from the spreadsheet record.
        database.getSettingsDao().getRowsByRef(tabId).subscribeOn(Schedulers.io()).blockingSubscribe(dataList::set);

        // Ends as success with nothing sent, so an empty batch is not reported as a failed job.
        if (dataList.get().isEmpty()) {
          showNotification(context.getString(R.string.no_message_to_save), context.getString(R.string.try_again));
          return ListenableWorker.Result.success(buildMessageData(context.getString(R.string.no_message_to_save)));
        }

        for (EventEntity record : dataList.get()) {
          valuesArray.put(buildRow(record));
        }
      }

      // ROWS makes each inner array one sheet row.
      requestBody.put("values", valuesArray);
      requestBody.put("majorDimension", "ROWS");
      input = requestBody.toString().getBytes(StandardCharsets.UTF_8);
      os = urlConnection.getOutputStream();
      os.write(input, 0, input.length);

      os.flush();
      os.close();

      responseCode = urlConnection.getResponseCode();
      // On a non-200 append, the server's response message becomes both the notification text and
      // the failure output, and the stored save time is left unchanged.
      if (responseCode != HttpURLConnection.HTTP_OK) {
        showNotification(context.getString(R.string.failed), urlConnection.getResponseMessage());
        return ListenableWorker.Result.failure(buildMessageData(urlConnection.getResponseMessage()));
      }

      // Records the save time against this spreadsheet, waiting for the update to finish.
      database.getReplyCountDao().updateSavedTime(spreadsheetId, System.currentTimeMillis()).subscribeOn(Schedulers.io()).blockingAwait();
      // Reached only after the append succeeded and the save time was written.
      showNotification(context.getString(R.string.data_saved_to_sheet), context.getString(R.string.data_saved_to_sheet_sub_title));
      disposables.clear();

    } catch (Exception e) {
      // Any exception, including token, JSON, network or missing-record errors, is shown, logged
      // and returned as a failure carrying its text.
      showNotification(context.getString(R.string.error), e.toString());
      LogUtil.log(context, true, e.toString());
      return ListenableWorker.Result.failure(buildMessageData(e.toString()));
    }

    return ListenableWorker.Result.success(buildMessageData(context.getString(R.string.data_saved_to_sheet)));
  }

}
