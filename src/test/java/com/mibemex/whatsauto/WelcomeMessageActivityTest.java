/*
 * Drives the welcome-message screen end to end under Robolectric. A recorded monthly subscription
 * unlocks the interval picker. The test then turns the message on, saves a padded text and picks
 * an interval. Posted chat notifications then check the timing: the welcome goes out with the
 * first message, is held back four days later, and goes out again once seven days have passed. The
 * subscription and the static premium flags are torn down after each test.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.ui.PrefsStore;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.mibemex.whatsauto") // the listener's clock is then the shadow clock the test advances
public class WelcomeMessageActivityTest {
    private static final String MESSENGER = "com.facebook.orca";

    /**
     * Clears the recorded purchases, the SubscriptionManager singleton and HomeActivity's static
     * flags, so the next test starts unsubscribed.
     */
    @After
    public void unsubscribe() {
        BillingClient.clearPurchasesForTests();
        SubscriptionManager.getInstance(RuntimeEnvironment.getApplication()).destroy();
        HomeActivity.isSubscribed = false;
        HomeActivity.isPremium = false;
    }

    /** Job 9: a subscriber turns the welcome message on, writes it and picks "every 7 days"; the listener follows. */
    @Test
    public void welcomeMessageGoesOutAgainAfterTheChosenInterval() throws Exception {
        // chats.post(package, sender, text) is used below to get the replies sent for one incoming
        // message.
        ChatNotifications chats = new ChatNotifications();
        // the interval picker is for subscribers: the billing stand-in holds this test's monthly subscription
        BillingClient.recordPurchaseForTests("subs", new Purchase("{\"productId\":\"premium_monthly\",\"orderId\":\"GPA.1\",\"purchaseToken\":\"t\"}", ""));
        // Drops any manager instance made before the purchase was recorded, so the HomeActivity
        // set up next gets a fresh one that can see it.
        SubscriptionManager.getInstance(RuntimeEnvironment.getApplication()).destroy();
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs the work HomeActivity posted to the main looper before the welcome screen opens.
        ShadowLooper.idleMainLooper();
        WelcomeMessageActivity activity = Robolectric.setupActivity(WelcomeMessageActivity.class);
        // One click on the row flips the stored flag from off to on.
        activity.findViewById(R.id.toggle_row).performClick();
        assertTrue(PrefsStore.getBoolean(activity, "is_welcome_message_on"));

        activity.findViewById(R.id.message_row).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.suggestionEditText)).setText("  Welcome, {name}!  ");
        // Saving trims the text: "  Welcome, {name}!  " is stored and shown as "Welcome, {name}!".
        editor.findViewById(R.id.save).performClick();
        assertEquals("Welcome, {name}!", PrefsStore.getString(activity, "welcome_message"));
        assertEquals("Welcome, {name}!", ((TextView) activity.findViewById(R.id.message_text)).getText().toString());

        activity.findViewById(R.id.interval_row).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the third entry (position 2); the assertions below expect it to mean 7 days.
        picker.getListView().performItemClick(null, 2, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(7, PrefsStore.getInt2(activity, "welcome_message_interval_days"));
        assertEquals("Sent again to a contact after: Every 7 days",
                ((TextView) activity.findViewById(R.id.interval_text)).getText().toString());

        // Switches the chat app on and gives a default reply, so each message also gets "Busy"
        // after any welcome.
        PrefsStore.putBoolean(activity, MESSENGER, true);
        PrefsStore.putString(activity, "default_auto_reply_text", "Busy");
        // The first message gets the welcome with {name} filled from the sender, then the default
        // reply.
        assertEquals(Arrays.asList("Welcome, Ann!", "Busy"), chats.post(MESSENGER, "Ann", "hi"));
        ShadowSystemClock.advanceBy(Duration.ofDays(4));
        // At day 4, still inside the 7-day interval, only the default reply goes out.
        assertEquals(Collections.singletonList("Busy"), chats.post(MESSENGER, "Ann", "hi"));
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        // 4 + 3 = 7 days after the first welcome, so the welcome is sent again: reaching the
        // interval exactly is enough.
        assertEquals(Arrays.asList("Welcome, Ann!", "Busy"), chats.post(MESSENGER, "Ann", "hi"));
    }
}
