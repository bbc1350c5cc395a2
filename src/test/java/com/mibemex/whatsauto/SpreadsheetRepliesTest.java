/*
 * Exercises the spreadsheet feature against a SheetsServer that holds sheet-1 with two
 * incoming/reply rows. The tests connect the sheet through the wizard, then check syncing and
 * searching its rows, answering a notification from it and saving the reply back, deleting it, and
 * rescheduling the sync. setUp clears the static instance of Database2 and DatabaseHelper by
 * reflection so each test opens fresh databases, installs a test WorkManager on a single-thread
 * executor, and signs in to FirebaseAuth. tearDown closes the server and clears
 * InfoBottomSheet.instance. Background results are polled with KeywordReplyTest.await, and
 * connect() returns only once the wizard shows SpreadsheetFragment.
 */
package com.mibemex.whatsauto;

import static com.mibemex.whatsauto.KeywordReplyTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.lists.SheetListAdapter;
import app.lists.SimpleTextAdapter;
import app.ui2.SpreadsheetFragment;
import app.ui.DatabaseHelper;
import app.ui.InfoBottomSheet;
import app.ui.PrefsStore;
import com.google.firebase.auth.FirebaseAuth;
import com.mibemex.whatsauto.preferencescreen.SpreadsheetPreference;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import standin.SheetsServer;

@RunWith(RobolectricTestRunner.class)
public class SpreadsheetRepliesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SheetsServer sheets;

    @Before
    public void setUp() throws Exception {
        // Both singletons are static, so without this reset a database opened for an earlier
        // test's application would be reused here.
        for (Class<?> type : Arrays.asList(Database2.class, DatabaseHelper.class)) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // A real single-thread executor replaces the test helper's synchronous default, so sync
        // work runs off the main thread and the tests wait for it with await.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        sheets = new SheetsServer();
        // Two rows, each an incoming message and its reply: "coffee" gives "3 EUR" and "tea" gives
        // "2 EUR"; the tests rely on "tea" matching exactly one row.
        sheets.put("sheet-1", "Sheet1", new String[]{"coffee", "3 EUR"}, new String[]{"tea", "2 EUR"});
        FirebaseAuth.getInstance().signInWithCredential(null);
    }

    @After
    public void tearDown() {
        sheets.close();
        InfoBottomSheet.instance = null; // the app's one wait sheet, shown by "save now" with its own tag
    }

    private static void idle() {
        // Runs every task posted to the main looper that is due, such as fragment transactions
        // started by the wizard's clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Connects sheet-1 by its link through the steps of the spreadsheet screen; the sync runs at once. */
    private SpreadSheetActivity connect() throws InterruptedException {
        SpreadSheetActivity activity = Robolectric.buildActivity(SpreadSheetActivity.class).setup().get();
        View steps = activity.findViewById(R.id.wizard);
        // Each wizard step swaps fragments in a posted transaction, so every click is followed by
        // idle() before the next view is looked up.
        shadowOf(activity).clickMenuItem(R.id.menu_add);
        idle();
        steps.findViewById(R.id.positive_button).performClick();
        idle();
        RecyclerView list = steps.findViewById(R.id.recycler_view);
        // A RecyclerView has no child views until it is measured and laid out; a zero spec means
        // UNSPECIFIED, and layout then gives it a 1000-pixel square.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick(); // the footer: add a sheet by its link
        idle();
        ((TextView) steps.findViewById(R.id.input)).setText("https://docs.google.com/spreadsheets/d/sheet-1/edit#gid=0");
        // Submitting the link starts the sync in the background, so the wizard only moves to
        // SpreadsheetFragment after some delay, which await polls for.
        steps.findViewById(R.id.secondary_button).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.wizard) instanceof SpreadsheetFragment);
        return activity;
    }

    @Test
    public void connectedSheetIsSyncedShownAndSearched() throws Exception {
        SpreadSheetActivity activity = connect();
        activity.findViewById(R.id.wizard).findViewById(R.id.positive_button).performClick(); // open its rows
        ViewSpreadsheetDataActivity rows = Robolectric.buildActivity(ViewSpreadsheetDataActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        SimpleTextAdapter adapter = (SimpleTextAdapter) ((RecyclerView) rows.findViewById(R.id.recycler_view)).getAdapter();
        // The rows screen loads its adapter asynchronously; both rows of sheet-1 must arrive
        // before anything is read.
        await(() -> adapter.getItemCount() == 2);
        assertEquals("coffee", adapter.peek(0).getIncomingMessage());

        ((SearchView) rows.findViewById(R.id.search_view)).setQuery("tea", true);
        // A submitted query of "tea" filters the adapter down to the one matching row, whose reply
        // is then checked.
        await(() -> adapter.getItemCount() == 1);
        assertEquals("2 EUR", adapter.peek(0).getReplyMessage());
    }

    @Test
    public void messageIsAnsweredFromTheSheetAndTheReplySavedToIt() throws Exception {
        SpreadSheetActivity activity = connect();
        // The enable broadcast switches auto-reply on; the preferences below then enable the
        // sender's package and turn off the reply header so the reply is the bare cell text.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(NotificationReceiver.ACTION_ENABLE));
        idle();
        PrefsStore.putBoolean(app, "com.facebook.orca", true);
        PrefsStore.putBoolean(app, "enable_reply_header", false);
        PrefsStore.putBoolean(app, "is_spreadsheet_reply_enabled", true); // as the default reply editor's spreadsheet mode does
        // FLAG_MUTABLE lets the listener fill the RemoteInput results into this intent when it
        // replies; Robolectric records the resulting broadcast.
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE);
        Notification notification = new Notification.Builder(app, "chat").setContentTitle("Ann").setContentText("tea")
                .addAction(new Notification.Action.Builder(null, "Reply", replyIntent)
                        .addRemoteInput(new RemoteInput.Builder("text").build()).build()).build();
        Robolectric.buildService(WhatsAutoNotificationListener.class).create().get().onNotificationPosted(new StatusBarNotification(
                "com.facebook.orca", "com.facebook.orca", 1, "chat", 0, 0, notification, Process.myUserHandle(), null, 5000));
        // The last recorded broadcast is the listener's reply; its RemoteInput bundle holds the
        // answer under the key "text".
        Bundle answer = RemoteInput.getResultsFromIntent(shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1));
        assertEquals("2 EUR", answer.getCharSequence("text").toString());

        // The reply is logged to Database2 in the background; saving before that count reaches 1
        // would upload nothing.
        await(() -> Database2.getInstance(app).getSettingsDao().getCount().blockingGet() == 1);
        SpreadsheetPreference settings = (SpreadsheetPreference) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        settings.findPreference("save_reply_messages").performClick();
        // The upload creates a "Whatauto" tab; the wait ends once it holds two rows.
        await(() -> sheets.sheets.get("sheet-1").containsKey("Whatauto") && sheets.sheets.get("sheet-1").get("Whatauto").size() == 2);
        List<List<String>> saved = sheets.sheets.get("sheet-1").get("Whatauto");
        assertEquals(2, saved.size()); // the header, then the reply
        // subList(2, 6) takes the reply row's columns 2 through 5, so its first two columns are
        // not checked.
        assertEquals(Arrays.asList("Ann", "Ann", "2 EUR", "Messenger"), saved.get(1).subList(2, 6));
    }

    @Test
    public void deletedSheetLeavesTheListWithItsRows() throws Exception {
        // connect() stores the sheet and its rows; a new activity is then built so the main list
        // loads them from the database.
        connect();
        SpreadSheetActivity activity = Robolectric.buildActivity(SpreadSheetActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.main_content).findViewById(R.id.recycler_view);
        // The main list fills asynchronously and must show the connected sheet before its holder
        // can be found.
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ((SheetListAdapter.SheetViewHolder) list.findViewHolderForAdapterPosition(0)).onMenuItemClick(new RoboMenuItem(R.id.menu_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 0);
        // Deleting the sheet must also remove its stored rows, not only its list entry.
        assertEquals(0, DatabaseHelper.getInstance(app).countSpreadsheetRows("sheet-1"));
    }

    @Test
    public void changingTheSyncIntervalReschedulesWithTheNewValue() throws Exception {
        // No sheet is connected here; the sync schedule is set from the settings fragment alone.
        SpreadSheetActivity activity = Robolectric.buildActivity(SpreadSheetActivity.class).setup().get();
        SpreadsheetPreference settings = (SpreadsheetPreference) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
        // callChangeListener returns whether the listener accepted the value, given in
        // milliseconds: 3,600,000 ms is one hour.
        assertTrue(((ListPreference) settings.findPreference("automatic_sync_time_value")).callChangeListener("3600000"));
        // get() blocks on the future; the unique work "sync_sheet_automatic" must exist, and its
        // first entry must carry the new interval.
        WorkInfo sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync_sheet_automatic").get().get(0);
        assertEquals(3600000L, sync.getPeriodicityInfo().getRepeatIntervalMillis());
    }
}
