package com.mibemex.whatsauto;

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

import app.ui.DatabaseHelper;
import app.ui.PrefsStore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Android's side of the reply screens' tests: chat notifications with a reply action posted to the listener. */
final class ChatNotifications {
    private final Application app = RuntimeEnvironment.getApplication();
    private WhatsAutoNotificationListener listener;
    private long postTime = 1_000_000L;

    /** Forgets the databases a previous test opened, then turns auto reply on as the home switch does. */
    ChatNotifications() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[]{Database2.class, DatabaseHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The receiver runs on the main looper, so the looper is idled before any post or auto
        // reply would still be off.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(NotificationReceiver.ACTION_ENABLE));
        shadowOf(Looper.getMainLooper()).idle();
        // With the header off, a reply is compared as its bare text.
        PrefsStore.putBoolean(app, "enable_reply_header", false);
    }

    /** Posts a message from {@code title} in app {@code pkg}; returns the replies it got. */
    List<String> post(String pkg, String title, String text) {
        // The service is built once and reused, so successive posts reach the same listener
        // instance.
        if (listener == null) {
            listener = Robolectric.buildService(WhatsAutoNotificationListener.class).create().get();
        }
        // Each post is 5 s after the last; the first is at 1,005,000.
        postTime += 5000;
        // Mutable so the listener can write the RemoteInput results into this intent; its "reply"
        // action is what replies() looks for.
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE);
        Notification.Action reply = new Notification.Action.Builder(null, "Reply", replyIntent)
                .addRemoteInput(new RemoteInput.Builder("text").build()).build();
        // WhatsApp's reply action is the one on the watch (WearableExtender), as the listener reads it
        Notification notification = new Notification.Builder(app, "chat").setContentTitle(title).setContentText(text)
                .addAction(new Notification.Action.Builder(null, "Mark as read", replyIntent).build()).addAction(reply)
                .extend(new Notification.WearableExtender().addAction(reply)).build();
        // The broadcast log keeps every earlier send, so only the replies added by this post are
        // returned.
        int before = replies().size();
        listener.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, "chat", 0, 0,
                notification, Process.myUserHandle(), null, postTime));
        List<String> all = replies();
        return all.subList(before, all.size());
    }

    private List<String> replies() {
        List<String> texts = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            // Other broadcasts, such as the enable one, have no "reply" action or no results and
            // are skipped.
            if ("reply".equals(intent.getAction()) && results != null) {
                texts.add(results.getCharSequence("text").toString());
            }
        }
        return texts;
    }
}
