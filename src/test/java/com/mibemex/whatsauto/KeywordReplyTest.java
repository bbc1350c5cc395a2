/*
 * Robolectric tests cover keyword replies end to end: they are created and edited in
 * KeywordReplyCreateActivity, listed and searched in KeywordReplyActivity, exported to a file and
 * imported back, and answered by WhatsAutoNotificationListener. Before each test the Database2
 * singleton is cleared through reflection, so the next getInstance opens a database for this
 * test's application. Database writes and paged lists finish off the test thread, so the await
 * helper idles the main looper and sleeps until a condition holds. Messages are posted as
 * Messenger notifications carrying a reply action, and the replies are read back from the
 * broadcasts that action's PendingIntent sent.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Bundle;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainScreenBinding2;
import app.lists.KeywordReplyAdapter;
import app.model.CustomReply;
import app.ui.PrefsStore;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeywordReplyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetDatabase() throws Exception {
        // Clears the private static "instance" field so rows from an earlier test don't leak in.
        Field instance = Database2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Idles the main looper until the condition holds (paging and Rx work on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of about 10 ms each, roughly five seconds, before the closing assert
        // fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Types a keyword reply into the editor, picks the contains match if asked, and saves it. */
    static void createInEditor(String keywords, String reply, boolean contains) throws InterruptedException {
        // The row count taken before saving lets the wait tell when this one new row has arrived.
        int before = rows().size();
        save(new Intent(RuntimeEnvironment.getApplication(), KeywordReplyCreateActivity.class), keywords, reply, contains);
        await(() -> rows().size() == before + 1);
    }

    private static void save(Intent intent, String keywords, String reply, boolean contains) {
        Activity editor = Robolectric.buildActivity(KeywordReplyCreateActivity.class, intent).setup().get();
        // The editor's binding is taken from the first child of the content frame, the root of its
        // data-bound layout.
        MainScreenBinding2 form = DataBindingUtil.getBinding(((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
        form.emailInput.setText(keywords);
        form.passwordInput.setText(reply);
        if (contains) {
            // Without this click the editor keeps its default match; as the assertions below show,
            // that is the exact match (SORT_BY_KEY), while secondRadio gives the contains match
            // (SORT_BY_PHRASE).
            form.secondRadio.performClick();
        }
        // Saving must also finish the editor.
        shadowOf(editor).clickMenuItem(R.id.action_save);
        assertTrue(editor.isFinishing());
    }

    /** The search box the menu puts in the action bar. */
    private static SearchView find(View view) {
        // Depth-first search through the view tree; it returns the first SearchView found, or null
        // if there is none.
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Reads the rows straight from the DAO on the calling thread.
     */
    private static List<CustomReply> rows() {
        return Database2.getInstance(RuntimeEnvironment.getApplication()).getChatGptDao().getAll();
    }

    @Test
    public void replyCreatedInTheEditorIsListedAndFoundBySearch() throws Exception {
        createInEditor("price, cost", "10 EUR", true);
        createInEditor("hours", "9 to 5", false);
        CustomReply saved = rows().get(0);
        // The keyword "price, cost" is kept as typed, but the incoming key is stored without the
        // space, as "price,cost".
        assertEquals("price,cost", saved.getIncomingKey());
        assertEquals(CustomReply.SORT_BY_PHRASE, saved.getMatchOptions());
        assertEquals(CustomReply.SORT_BY_KEY, rows().get(1).getMatchOptions());

        KeywordReplyActivity list = Robolectric.buildActivity(KeywordReplyActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        KeywordReplyAdapter adapter = (KeywordReplyAdapter) recyclerView.getAdapter();
        // The paged adapter fills in later, so this waits for both rows.
        await(() -> adapter.getItemCount() == 2);
        assertEquals("2 keyword replies", ((android.widget.TextView) list.findViewById(R.id.info_text_view)).getText().toString());

        SearchView search = find(list.getWindow().getDecorView());
        // false sets the query without submitting it; filtering "pri" must leave only the price
        // reply.
        search.setQuery("pri", false);
        await(() -> adapter.getItemCount() == 1);
        assertEquals("10 EUR", adapter.peek(0).getReply());

        // a tap opens the editor on that reply
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 1000);
        // Tapping the first row must start the editor with that row's keyword text as typed,
        // "price, cost".
        recyclerView.getChildAt(0).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("price, cost", edit.getStringExtra(KeywordReplyCreateActivity.EXTRA_KEYWORD));
        // Saves the same keywords with a new reply; contains is false, yet the row keeps
        // SORT_BY_PHRASE, since the editor opened on it already had that match set.
        save(edit, "price, cost", "12 EUR", false);
        await(() -> "12 EUR".equals(rows().get(0).getReply()));
        // Editing updates the row in place, so there are still two rows and not three.
        assertEquals(2, rows().size());
        assertEquals(CustomReply.SORT_BY_PHRASE, rows().get(0).getMatchOptions());
    }

    @Test
    public void exportIsReadBackByImport() throws Exception {
        createInEditor("price, cost", "10 EUR", true);
        createInEditor("hours", "9 to 5", false);
        KeywordReplyActivity list = Robolectric.buildActivity(KeywordReplyActivity.class).setup().get();
        // A file in the app's own documents folder, handed back as the picked location for both
        // export and import.
        Uri file = Uri.fromFile(new File(list.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "WhatsAuto.xls"));

        shadowOf(list).clickMenuItem(R.id.action_export);
        // Export asks for a location through a result request; answering it with RESULT_OK and the
        // file URI starts the write.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file));
        // A positive last_export_time marks a finished export.
        await(() -> PrefsStore.getLongOrDefault(app, "last_export_time", 0) > 0);

        // Emptying the table first means the two rows seen after import can only come from the
        // file.
        Database2.getInstance(app).getChatGptDao().deleteAll().blockingAwait();
        shadowOf(list).clickMenuItem(R.id.action_import);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file));
        await(() -> rows().size() == 2);
        CustomReply price = rows().get(0);
        // The import restores the keyword as typed, the compact incoming key, the reply and the
        // match option.
        assertEquals("price, cost", price.getKeyword());
        assertEquals("price,cost", price.getIncomingKey());
        assertEquals("10 EUR", price.getReply());
        assertEquals(CustomReply.SORT_BY_PHRASE, price.getMatchOptions());
        assertEquals(CustomReply.SORT_BY_KEY, rows().get(1).getMatchOptions());
    }

    /** Posts a Messenger chat notification with a reply action; returns the replies it was sent. */
    private List<String> post(WhatsAutoNotificationListener listener, String sender, String text, long time) {
        // FLAG_MUTABLE lets the reply action fill RemoteInput results into the broadcast it sends.
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE);
        Notification notification = new Notification.Builder(app, "chat").setContentTitle(sender).setContentText(text)
                .addAction(new Notification.Action.Builder(null, "Reply", replyIntent)
                        .addRemoteInput(new RemoteInput.Builder("text").build()).build()).build();
        // The post time is passed in so each message in a test can have its own time.
        listener.onNotificationPosted(new StatusBarNotification("com.facebook.orca", "com.facebook.orca", 1, "chat", 0, 0,
                notification, Process.myUserHandle(), null, time));
        List<String> texts = new ArrayList<>();
        // Collects every "reply" broadcast the application has sent so far, not just this post's,
        // so within one test the list grows with each post.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            if ("reply".equals(intent.getAction()) && results != null) {
                texts.add(results.getCharSequence("text").toString());
            }
        }
        return texts;
    }

    @Test
    public void listenerAnswersWithTheMatchingKeywordReply() throws Exception {
        createInEditor("price, cost", "10 EUR", true);
        createInEditor("hours", "9 to 5", false);
        // Sends ACTION_ENABLE to NotificationReceiver and idles so it is handled before the
        // listener runs.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(NotificationReceiver.ACTION_ENABLE));
        shadowOf(Looper.getMainLooper()).idle();
        PrefsStore.putBoolean(app, "com.facebook.orca", true);
        // Without the header the sent text is exactly the stored reply, which lets it be compared
        // as a plain string.
        PrefsStore.putBoolean(app, "enable_reply_header", false);
        PrefsStore.putBoolean(app, "is_keyword_reply_enabled", true);
        PrefsStore.putString(app, "default_auto_reply_text", "Back soon");
        WhatsAutoNotificationListener listener = Robolectric.buildService(WhatsAutoNotificationListener.class).create().get();

        // contains match: the keyword stands in the message; exact match: the message is the keyword
        assertEquals(Collections.singletonList("10 EUR"), post(listener, "Ann", "What's the price?", 10_000));
        // The list is cumulative: index 0 is Ann's "10 EUR", so index 1 is Bob's reply; "Hours!"
        // matches the exact keyword "hours", so the exact match ignores case and the "!".
        assertEquals("9 to 5", post(listener, "Bob", "Hours!", 20_000).get(1));
        // an exact-match keyword inside a longer message is no match: the default reply goes
        assertEquals("Back soon", post(listener, "Cy", "hours please", 30_000).get(2));
    }

    /** Saves the reply mode that {@code label} names in the reply editor; HomeFragment keeps the result. */
    private void pickMode(String label) {
        // The mode's label is sent as the reply text, and saving returns it unchanged as the
        // result.
        Intent intent = new Intent(app, DefaultAutoReplyActivity.class).putExtra(HomeFragment.REPLY_TEXT_EXTRA, label);
        Activity editor = Robolectric.buildActivity(DefaultAutoReplyActivity.class, intent).setup().get();
        shadowOf(editor).clickMenuItem(R.id.save_reply);
        // Stores the result where HomeFragment would, under default_auto_reply_text.
        PrefsStore.putString(app, "default_auto_reply_text", shadowOf(editor).getResultIntent().getStringExtra(HomeFragment.REPLY_TEXT_EXTRA));
    }

    @Test
    public void modeLabelsAndTheDoNotReplyTagAreNeverSent() throws Exception {
        ChatNotifications chats = new ChatNotifications();
        PrefsStore.putBoolean(app, "com.facebook.orca", true);
        createInEditor("price", "10 EUR", false);
        Activity editor = Robolectric.buildActivity(KeywordReplyCreateActivity.class).setup().get();
        MainScreenBinding2 form = DataBindingUtil.getBinding(((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0));
        form.emailInput.setText("stop");
        // The doNotReply control marks the "stop" keyword so that a match sends nothing.
        editor.findViewById(R.id.doNotReply).performClick();
        shadowOf(editor).clickMenuItem(R.id.action_save);
        await(() -> rows().size() == 2);

        // keyword mode, the older "All" and spreadsheet mode: a message that nothing matches gets no reply
        String[] senders = {"Ann", "Bob", "Cy"};
        // Each mode is tried with its own sender, Ann, Bob and Cy, so one sender's earlier reply
        // can't affect the next check.
        int[] modes = {R.string.menu_keyword, R.string.all, R.string.menu_spreadsheet};
        for (int i = 0; i < modes.length; i++) {
            pickMode(app.getString(modes[i]));
            assertEquals(Collections.emptyList(), chats.post("com.facebook.orca", senders[i], "hello"));
        }
        pickMode(app.getString(R.string.menu_keyword));
        // A match on the do-not-reply keyword sends nothing, while the plain keyword below still
        // gets its reply.
        assertEquals(Collections.emptyList(), chats.post("com.facebook.orca", "Dee", "stop"));
        assertEquals(Collections.singletonList("10 EUR"), chats.post("com.facebook.orca", "Eve", "price"));
    }
}
