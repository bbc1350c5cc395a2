/*
 * Feeds chat notifications straight into WhatsAutoNotificationListener and reads back the replies
 * it sends through each notification's RemoteInput action. Covered cases: the default reply with
 * its header, tag filling, keyword replies, a numbered reply menu, a one-time welcome message and
 * a switched-off app. setUp resets the Database2 singleton, enables auto reply and sets the chat
 * app and default reply before the service is created. post and replies share the application's
 * broadcast log: post counts the replies already there, posts, and returns only the new ones.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import app.model.ChatSessionEntity;
import app.model.CustomReply;
import app.assistant.TextFormatter;
import app.ui.PrefsStore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WhatsAutoNotificationListenerTest {
    private static final String MESSENGER = "com.facebook.orca";
    private final Application app = RuntimeEnvironment.getApplication();
    private WhatsAutoNotificationListener listener;
    /**
     * Raised by 5000 on each post, so successive notifications carry later post times.
     */
    private long postTime = 1_000_000L;

    @Before
    public void setUp() throws Exception {
        // Clears Database2's static instance by reflection, so each test builds a fresh database
        // and sees no rows inserted by an earlier test.
        Field instance = Database2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // auto reply on, as the home switch turns it on; Messenger switched on; the default reply
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(NotificationReceiver.ACTION_ENABLE));
        // Robolectric delivers the broadcast only when the main looper runs, so this makes
        // NotificationReceiver act before the service starts.
        shadowOf(Looper.getMainLooper()).idle();
        PrefsStore.putBoolean(app, MESSENGER, true);
        PrefsStore.putString(app, "default_auto_reply_text", "Hi {name}, I'll call back");
        // Created last, after every preference it reads has been set.
        listener = Robolectric.buildService(WhatsAutoNotificationListener.class).create().get();
    }

    /** Posts a chat notification with a RemoteInput reply action; returns the replies it was sent. */
    private List<String> post(String sender, String text) {
        postTime += 5000;
        // Mutable, so that when the reply is sent, RemoteInput results can be filled into the
        // intent; the "reply" action is what replies() filters on.
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE);
        Notification.Action action = new Notification.Action.Builder(null, "Reply", replyIntent)
                .addRemoteInput(new RemoteInput.Builder("text").build()).build();
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle(sender).setContentText(text).addAction(action).build();
        // Replies from earlier posts in the same test stay in the broadcast log, so only entries
        // past this count belong to this post.
        int before = replies().size();
        listener.onNotificationPosted(new StatusBarNotification(MESSENGER, MESSENGER, 1, "chat", 0, 0,
                notification, Process.myUserHandle(), null, postTime));
        List<String> all = replies();
        return all.subList(before, all.size());
    }

    private List<String> replies() {
        List<String> texts = new ArrayList<>();
        // Keeps only broadcasts with action "reply" that carry RemoteInput results; the enable
        // broadcast from setUp never matches.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            if ("reply".equals(intent.getAction()) && results != null) {
                // "text" is the result key given to the RemoteInput in post.
                texts.add(results.getCharSequence("text").toString());
            }
        }
        return texts;
    }

    @Test
    public void defaultReplyNamesTheSenderUnderTheHeader() {
        // With the header on, the reply is the formatted header, a space and line break, then the
        // body with {name} set to "Ann".
        String header = TextFormatter.formatHeader(app.getString(R.string.str_header_message)) + " \n";
        assertEquals(Collections.singletonList(header + "Hi Ann, I'll call back"), post("Ann", "hello"));
    }

    @Test
    public void tagsKeepDollarSignsAndBackslashesAsWritten() {
        // Header off, so the reply is exactly the filled template.
        PrefsStore.putBoolean(app, "enable_reply_header", false);
        PrefsStore.putString(app, "default_auto_reply_text", "{first_name}, you wrote: {message}");
        // {first_name} takes "A$AP" from "A$AP Rocky" and {message} the whole text; dollar signs
        // and backslashes, special in a Matcher replacement string, must come through as written.
        assertEquals(Collections.singletonList("A$AP, you wrote: Is it $5 or 5\\$?"), post("A$AP Rocky", "Is it $5 or 5\\$?"));
    }

    @Test
    public void keywordReply() {
        PrefsStore.putBoolean(app, "enable_reply_header", false);
        PrefsStore.putBoolean(app, "is_keyword_reply_enabled", true);
        CustomReply price = new CustomReply();
        price.setName("price");
        price.setKeyword("price");
        price.setMessage("10 EUR");
        // blockingAwait makes sure the row is stored before the notification is posted.
        Database2.getInstance(app).getChatGptDao().insert(price).blockingAwait();
        // "price?" contains the keyword "price", so the custom message is the only reply and no
        // default reply follows.
        assertEquals(Collections.singletonList("10 EUR"), post("Ann", "price?"));
    }

    /**
     * Stores one menu row: type 1 rows are a page's title text and type 2 rows its numbered
     * options, grouped by parent id.
     */
    private void menuRow(int type, String text, String parent) {
        ChatSessionEntity row = new ChatSessionEntity();
        row.setType(type);
        row.setTitle(text);
        row.setParentId(parent);
        Database2.getInstance(app).getLastReplyMenuDao().insertSession(row).blockingAwait();
    }

    @Test
    public void menuStep() {
        PrefsStore.putBoolean(app, "enable_reply_header", false);
        // The default reply is set to the menu-start string, which makes the listener answer with
        // the menu page under "parent".
        PrefsStore.putString(app, "default_auto_reply_text", app.getString(R.string.str_reply_menu_first));
        menuRow(1, "Menu", "parent");
        menuRow(2, "Prices", "parent");
        menuRow(2, "Hours", "parent");
        // Index 1 is "Prices" when rows come back in insertion order; its id becomes the parent
        // key of the page reached by choosing it.
        int prices = Database2.getInstance(app).getLastReplyMenuDao().getAllByKey("parent").get(1).getId();
        // This page has no options, yet the expected reply adds "1. Back" and "0. Main menu".
        menuRow(1, "Our prices: 10 EUR", String.valueOf(prices));
        assertEquals(Collections.singletonList("Menu\n1. Prices\n2. Hours"), post("Ann", "hi"));
        // Answering "1" picks the first option, Prices, and gets its page.
        assertEquals(Collections.singletonList("Our prices: 10 EUR\n1. Back\n0. Main menu"), post("Ann", "1"));
    }

    @Test
    public void welcomeMessageOnlyOnce() {
        PrefsStore.putBoolean(app, "enable_reply_header", false);
        PrefsStore.putBoolean(app, "is_welcome_message_on", true);
        PrefsStore.putString(app, "welcome_message", "Welcome {name}!");
        // The welcome comes before the default reply, both with {name} filled.
        assertEquals(Arrays.asList("Welcome Ann!", "Hi Ann, I'll call back"), post("Ann", "hello"));
        // A second message from the same sender gets only the default reply.
        assertEquals(Collections.singletonList("Hi Ann, I'll call back"), post("Ann", "hello again"));
    }

    @Test
    public void switchedOffAppIsNotAnswered() {
        PrefsStore.putBoolean(app, MESSENGER, false);
        // With the chat app's flag off nothing is sent at all, not even the welcome or the header.
        assertEquals(Collections.emptyList(), post("Ann", "hello"));
    }
}
