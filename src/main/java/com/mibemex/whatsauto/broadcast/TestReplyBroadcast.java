/*
 * Handles text entered through a notification's inline reply field. It reads the reply and
 * assembles a messaging-style notification with the test-message title as the sender. It then
 * cancels notification 333 and passes the reply to in-process listeners through a local broadcast.
 * Intents without remote-input results are ignored.
 */
package com.mibemex.whatsauto.broadcast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;

import app.assistant.DefaultTemplates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.mibemex.whatsauto.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TestReplyBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The result is null when the intent did not come from a RemoteInput action, which makes
        // the whole method a no-op.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            String conversationName = context.getString(R.string.test_message);
            // The key "reply" must match the key of the RemoteInput that produced this intent.
            String reply = remoteInput.getCharSequence("reply").toString();

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DefaultTemplates.templateKey2);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_outline));
            builder.setSmallIcon(R.drawable.menu_icon);
            builder.setContentText(reply);
            builder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.foreground));
            builder.setContentTitle(conversationName);

            Person sender = new Person.Builder()
                    .setName(conversationName)
                    .setIcon(IconCompat.createWithResource(context, R.mipmap.whatauto_bot_icon))
                    .build();

            // MessagingStyle shows the reply as one timestamped message from the same Person used
            // as the conversation's user.
            NotificationCompat.MessagingStyle messages = new NotificationCompat.MessagingStyle(sender);
            messages.addMessage(reply, System.currentTimeMillis(), sender);
            builder.setStyle(messages);

            // The notification with ID 333 is dismissed before listeners are told about the reply.
            NotificationManagerCompat.from(context).cancel(333);

            // LocalBroadcastManager delivers only to receivers registered with it in this process,
            // using this exact action string. The reply travels as EXTRA_TEXT, and EXTRA_TITLE is
            // set to the int 1.
            Intent intent1 = new Intent("TestReplyActivity.LocalBroadcast");
            intent1.putExtra(Intent.EXTRA_TEXT, reply);
            intent1.putExtra(Intent.EXTRA_TITLE, 1);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
        }
    }
}
