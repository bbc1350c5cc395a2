/*
 * Robolectric tests cover the home screen: the reply text and notification channels shown at
 * start, the auto-reply switch, a feature tile that opens its screen, and the app lock. Each test
 * builds HomeActivity in a try-with-resources block so the controller is closed when the test
 * ends. State is set where the screen reads it: preferences through PrefsStore, granted
 * notification access through the secure settings, and lock-screen security through the
 * KeyguardManager shadow.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.PrefsStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void startShowsTheDefaultReply() {
        try (ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView reply = start.get().findViewById(R.id.tv_reply_text);
            // With nothing saved, the shown reply is the default from
            // R.string.default_reply_preference_default_text.
            assertEquals(start.get().getString(R.string.default_reply_preference_default_text), reply.getText().toString());
            // Startup must have created exactly six notification channels.
            assertEquals(6, androidx.core.app.NotificationManagerCompat.from(start.get()).getNotificationChannels().size());
        }
    }

    @Test
    public void switchTurnsAutoReplyOnAndOff() {
        try (ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup()) {
            HomeActivity home = start.get();
            // Lists the listener component in the secure setting Android keeps for granted
            // notification listeners, so the switch finds access already granted.
            Settings.Secure.putString(home.getContentResolver(), "enabled_notification_listeners",
                    new ComponentName(home, WhatsAutoNotificationListener.class).flattenToString());
            home.findViewById(R.id.switch_auto_reply).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(PrefsStore.getBoolean(home, "service", false));
            assertEquals(home.getString(R.string.enabled), ((TextView) home.findViewById(R.id.tv_status)).getText().toString());

            // A second click turns the service back off and the status text follows.
            home.findViewById(R.id.switch_auto_reply).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(PrefsStore.getBoolean(home, "service", true));
            assertEquals(home.getString(R.string.disabled), ((TextView) home.findViewById(R.id.tv_status)).getText().toString());
        }
    }

    @Test
    public void featureTileOpensItsScreen() {
        try (ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup()) {
            HomeActivity home = start.get();
            home.findViewById(R.id.tab_features).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // no ad fills, so its row is gone and the "Test reply" tile sits at 7
            RecyclerView grid = home.findViewById(R.id.recycler_view);
            // The tile is found by adapter position; if the grid's rows change, this index must
            // change with them.
            grid.findViewHolderForAdapterPosition(7).itemView.performClick();
            // Idles for a simulated second so any delayed start of the tile's screen has run
            // before the started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(TestReplyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void appLockAsksForTheDeviceLockAndCancelCloses() {
        // Set before the activity is built so the lock check at start sees it.
        PrefsStore.putBoolean(RuntimeEnvironment.getApplication(), "app_lock", true);
        // a device with a secure lock screen
        KeyguardManager keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        // Both secure flags are set so the screen can ask for the device credential.
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        try (ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup()) {
            HomeActivity home = start.get();
            // The lock shows up as a result request with ACTION_CONFIRM_DEVICE_CREDENTIAL.
            Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, asked.getAction());
            assertFalse(home.isFinishing());
            // Cancelling the credential prompt has to finish the home screen; before that it stays
            // open.
            shadowOf(home).receiveResult(asked, Activity.RESULT_CANCELED, null);
            assertTrue(home.isFinishing());
        }
    }
}
