/*
 * Posts a reminder notification when no reply has been sent for over 48 hours and the "service"
 * preference is off. The text is a random pair drawn from two parallel string arrays. Tapping the
 * notice opens HomeActivity. Nothing is posted without the POST_NOTIFICATIONS permission.
 */
package com.mibemex.whatsauto.broadcast;

import app.ui.PendingIntentFlags;
import app.ui.PrefsStore;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.assistant.DefaultTemplates;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;

import com.mibemex.whatsauto.HomeActivity;
import com.mibemex.whatsauto.R;

import java.util.Random;

public class CheckLastAppOpenedBroadcast extends BroadcastReceiver {

    /**
     * Builds the reminder on the channel keyed by DefaultTemplates.templateKey4. It uses an
     * immutable PendingIntent to HomeActivity, and auto-cancel removes the notice once it is
     * tapped.
     */
    private Notification buildNotification(Context context, String title, String text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DefaultTemplates.templateKey4);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_outline));
        builder.setSmallIcon(R.drawable.menu_icon);
        builder.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.foreground));
        Intent intent = new Intent(context, HomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntentFlags.immutableFlags());
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        return builder.build();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing timestamp defaults to 0, so the elapsed time is the whole epoch offset. That
        // passes the 48-hour test, and the reminder can fire even if no reply was ever recorded.
        long lastOpenTime = PrefsStore.getLongOrDefault(context, "last_reply_sent_time", 0L);
        if (System.currentTimeMillis() - lastOpenTime > 172800000L) { // 48 hours
            boolean serviceRunning = PrefsStore.getBoolean2(context, "service", false);
            if (!serviceRunning) {
                String[] templates = context.getResources().getStringArray(R.array.last_opened_template_array);
                String[] descriptions = context.getResources().getStringArray(R.array.last_opened_description);
                // The same index selects both title and text, so the description array must be at
                // least as long as the template array. An empty template array makes nextInt(0)
                // throw IllegalArgumentException.
                int position = new Random().nextInt(templates.length);
                // Without the permission, the method returns silently and no notice is posted.
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                    return;
                // The fixed ID 10 means a later reminder replaces an earlier one instead of
                // stacking.
                NotificationManagerCompat.from(context).notify(10, buildNotification(context, templates[position], descriptions[position]));
            }
        }
    }
}
