/*
 * Tests the statistics screens on three logged auto-replies, created before each test by posting
 * chat notifications to the listener. A free user sees an upgrade overlay and an export that
 * fails, while a premium user sees sender rows and can export a CSV whose rows match its header.
 * Both PDF screens are checked to write exactly one file; ShadowPdfDocument turns the written file
 * into "pages=N". waitFor polls a condition while advancing the main looper, and rows/texts
 * flatten a list's rows into strings for the assertions. HomeActivity.isPremium is static, so it
 * is reset after every test.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.ActionsDialog;

import app.ui.PrefsStore;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Three auto-replies "Away": two to Ann on WhatsApp, one to Ben on WhatsApp Business. */
    @Before
    public void threeReplies() throws Exception {
        // Clears the static database singleton so this test's replies go into a fresh database.
        Field instance = Database2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(NotificationReceiver.ACTION_ENABLE));
        // Idling lets the enable broadcast's receiver run before any notification is posted.
        shadowOf(Looper.getMainLooper()).idle();
        PrefsStore.putBoolean(app, "com.whatsapp", true);
        PrefsStore.putBoolean(app, "com.whatsapp.w4b", true);
        // With the header off, the logged reply is exactly the default text "Away", which the
        // detailed screens select by.
        PrefsStore.putBoolean(app, "enable_reply_header", false);
        PrefsStore.putString(app, "default_auto_reply_text", "Away");
        WhatsAutoNotificationListener listener = Robolectric.buildService(WhatsAutoNotificationListener.class).create().get();
        String[][] chats = {{"com.whatsapp", "Ann"}, {"com.whatsapp", "Ann"}, {"com.whatsapp.w4b", "Ben"}};
        // Each notification gets its own id i and a post time 5,000 ms after the previous:
        // 1,000,000, then 1,005,000, then 1,010,000.
        for (int i = 0; i < chats.length; i++) {
            PendingIntent reply = PendingIntent.getBroadcast(app, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE);
            // a WhatsApp chat notification carries a tag and, besides the reply, a "mark as read" action
            Notification notification = new Notification.Builder(app, "chat").setContentTitle(chats[i][1]).setContentText("hi")
                    .addAction(new Notification.Action.Builder(null, "Reply", reply).addRemoteInput(new RemoteInput.Builder("text").build()).build())
                    .addAction(new Notification.Action.Builder(null, "Mark as read", reply).build()).build();
            listener.onNotificationPosted(new StatusBarNotification(chats[i][0], chats[i][0], i, "chat", 0, 0,
                    notification, Process.myUserHandle(), null, 1_000_000L + i * 5000));
        }
        // Replies are logged in the background; all three must be stored before any screen reads
        // them.
        waitFor(() -> Database2.getInstance(app).getSettingsDao().getCount().blockingGet() == 3);
    }

    @After
    public void unpaid() {
        // isPremium is static and would otherwise carry into later tests.
        HomeActivity.isPremium = false;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds; each advances the main looper's clock by 100 ms and sleeps 10 ms so
        // background threads can progress. That is about 20 simulated seconds before the final
        // assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The texts of a list's rows, each row's texts joined by "|". */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only laid-out child views are read, so rows that are not attached are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    private static String texts(View view) {
        // A TextView gives its text even when empty; the parent then skips empty results, so
        // children "Ann", "" and "hi" join to "Ann|hi".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder text = new StringBuilder();
        // The instanceof check in the loop condition makes any view that is neither a TextView nor
        // a group yield an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) text.append(text.length() > 0 ? "|" : "").append(child);
        }
        return text.toString();
    }

    private StatisticsDetailedMessageActivity detailedScreen() {
        // EXTRA_TITLE names the reply text whose recipients the screen lists.
        return Robolectric.buildActivity(StatisticsDetailedMessageActivity.class,
                new Intent(app, StatisticsDetailedMessageActivity.class).putExtra(Intent.EXTRA_TITLE, "Away")).setup().get();
    }

    @Test
    public void freeUserSeesTheUpgradeOverlayAndTheAdNeverFills() throws Exception {
        HomeActivity.isPremium = false;
        StatisticsDetailedMessageActivity activity = detailedScreen();
        RecyclerView list = activity.findViewById(R.id.messageList);
        // Even for a free user the adapter holds all three replies; only the overlay text differs.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(activity.getString(R.string.unlock_messages_statistics), ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        // Export first asks for confirmation; confirming ends in the generic error toast, and no
        // ActionsDialog is added.
        activity.findViewById(R.id.exportButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.generic_error_message)));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ActionsDialog));
    }

    @Test
    public void premiumUserSeesTheSendersAndExportsCsvWhoseColumnsMatchItsHeader() throws Exception {
        HomeActivity.isPremium = true;
        StatisticsDetailedMessageActivity activity = detailedScreen();
        RecyclerView list = activity.findViewById(R.id.messageList);
        // Waiting for three child views, not only three items, ensures every row is laid out
        // before its texts are read.
        waitFor(() -> list.getChildCount() == 3);
        List<String> rows = rows(list);
        // Surrounding the name with separators matches only a whole field between other fields.
        assertEquals(2, rows.stream().filter(row -> row.contains("|Ann|")).count());
        assertEquals(1, rows.stream().filter(row -> row.contains("|Ben|")).count());

        activity.findViewById(R.id.exportButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The actions sheet is the activity's only fragment here; its view with id 0 is the action
        // that starts the CSV save.
        ActionsDialog sheet = (ActionsDialog) activity.getSupportFragmentManager().getFragments().get(0);
        sheet.getDialog().findViewById(0).performClick();
        // The save request is only recorded, so the test answers it with a temporary file's URI,
        // as the document picker would.
        ShadowActivity.IntentForResult save = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.intent.getAction());
        File csv = File.createTempFile("stats", ".csv");
        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(csv)));
        waitFor(() -> activity.getString(R.string.csv_saved).equals(ShadowToast.getTextOfLatestToast()));
        List<String> lines = Files.readAllLines(csv.toPath());
        // The header is the third line, and the three data rows follow it: 3 lines before the rows
        // plus 3 rows gives 6 lines.
        List<String> header = Arrays.asList(lines.get(2).split(","));
        // The sender column is found by the upper-cased sender_number string, as the header spells
        // it.
        int sender = header.indexOf(activity.getString(R.string.sender_number).toUpperCase());
        assertEquals(6, lines.size());
        for (String row : lines.subList(3, 6)) {
            assertEquals(header.size(), row.split(",").length);
        }
        // The sender field is written in quotes, so the expected value includes them.
        assertEquals("\"Ann\"", lines.get(3).split(",")[sender]);
    }

    /** Answers the screen's save dialog with a file after its list laid out once more; returns the file's text. */
    private String savePdf(Activity activity, RecyclerView list) throws Exception {
        // getNextStartedActivityForResult removes the request it returns, so the supplier gathers
        // each save request exactly once across calls.
        List<Intent> saves = new ArrayList<>();
        BooleanSupplier asked = () -> {
            ShadowActivity.IntentForResult save = shadowOf(activity).getNextStartedActivityForResult();
            if (save != null) saves.add(save.intent);
            return !saves.isEmpty();
        };
        // The extra layout pass after the request must neither draw another page nor start a
        // second save dialog.
        waitFor(asked);
        // the list lays out again (as when the screen comes back from the picker): no page, no dialog is added
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        File pdf = File.createTempFile("statistics", ".pdf");
        // The result answers the first request with the temporary file, where the activity then
        // writes its PDF.
        shadowOf(activity).receiveResult(saves.get(0), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        waitFor(() -> activity.getString(R.string.pdf_saved).equals(ShadowToast.getTextOfLatestToast()));
        // One more call gathers any request started after the write; the assert then requires that
        // there was only one.
        asked.getAsBoolean();
        assertEquals(1, saves.size());
        // The shadow writes "pages=" and the count of finished pages, so the file's text tells how
        // many pages were drawn.
        return new String(Files.readAllBytes(pdf.toPath()));
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void reportPdfIsWrittenOnceWithTheCountsAndTheReplies() throws Exception {
        // Only create() runs first, so the layout listener is in place before the first layout
        // pass.
        ActivityController<StatisticsPDFActivity> controller = Robolectric.buildActivity(StatisticsPDFActivity.class).create();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // what the list shows at each layout pass, the passes at which the activity draws its pages
        List<String> shown = new ArrayList<>();
        // Every layout pass records the rows then shown, joined by ", "; passes with no rows are
        // removed afterwards.
        list.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> shown.add(String.join(", ", rows(list))));
        controller.start().postCreate(null).resume().visible();
        // Two pages: one for each list state the activity shows while drawing.
        assertEquals("pages=2", savePdf(controller.get(), list));
        shown.removeIf(String::isEmpty);
        // The first state lists the per-package totals, 2 and 1; the second is the row for the
        // reply "Away".
        assertEquals(Arrays.asList("WhatsApp = 2, WhatsApp Business = 1", "3|2|Away"), shown.subList(0, 2));
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void recipientsPdfIsWrittenOnce() throws Exception {
        // EXTRA_TEXT names the reply text whose recipients are listed in the PDF.
        StatisticsDetailedPDFActivity activity = Robolectric.buildActivity(StatisticsDetailedPDFActivity.class,
                new Intent(app, StatisticsDetailedPDFActivity.class).putExtra(Intent.EXTRA_TEXT, "Away")).setup().get();
        RecyclerView list = activity.findViewById(R.id.listView);
        assertEquals("pages=1", savePdf(activity, list));
        // All three replies appear as rows beginning with the recipient's name.
        assertEquals(3, rows(list).stream().filter(row -> row.startsWith("Ann|") || row.startsWith("Ben|")).count());
    }
}
