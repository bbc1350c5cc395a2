/*
 * Checks that TestReplyActivity shows an answer to a typed message. Sending posts notification
 * 333, which the test hands to the listener itself as Android would. Auto-reply is enabled with a
 * "{name}" template and no header, and the screen's list then holds four items, the last being the
 * filled-in reply.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.PrefsStore;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestReplyActivityTest {

    @Test
    public void typedMessageIsAnsweredOnTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field instance = Database2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the static database singleton so the test starts from an empty database.
        instance.set(null, null);
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(NotificationReceiver.ACTION_ENABLE));
        PrefsStore.putString(app, "default_auto_reply_text", "Hi {name}, I'll call back");
        PrefsStore.putBoolean(app, "enable_reply_header", false);
        // POST_NOTIFICATIONS is granted so the activity may post its test notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        TestReplyActivity activity = Robolectric.buildActivity(TestReplyActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.messageText)).setText("hello");
        activity.findViewById(R.id.sendButton).performClick();
        // Android hands the posted test notification (id 333) to the listener
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(333);
        WhatsAutoNotificationListener listener = Robolectric.buildService(WhatsAutoNotificationListener.class).create().get();
        // The notification is posted under the app's own package with a null tag.
        listener.onNotificationPosted(new StatusBarNotification(app.getPackageName(), app.getPackageName(), 333, null, 0, 0,
                posted, Process.myUserHandle(), null, System.currentTimeMillis()));
        // The listener's reply reaches the screen through posted tasks, which idling runs.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Raw ints used as MeasureSpecs carry mode bits of zero, meaning UNSPECIFIED, with sizes
        // 1000 and 5000; this tall layout binds all four rows.
        list.measure(1000, 5000);
        list.layout(0, 0, 1000, 5000);
        assertEquals(4, list.getAdapter().getItemCount());
        TextView answer = (TextView) ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(3).itemView).getChildAt(0);
        // The expected text has {name} replaced by the app's name.
        assertEquals("Hi " + app.getString(R.string.app_name) + ", I'll call back", answer.getText().toString());
    }
}
