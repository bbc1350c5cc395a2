/*
 * Sets reply pause, delay and limit through the reply-time screens, then feeds the notification
 * listener built chat notifications and counts reply broadcasts to see whether each one was
 * answered. setUp clears the database singleton, makes the io scheduler run inline, enables auto
 * reply through NotificationReceiver, turns on the package's pref and creates the listener
 * service. tearDown restores the RxJava hooks and the static premium flag. Each call to answered()
 * moves a shared post time forward by 5 seconds, so successive calls look like messages arriving
 * in order.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.ReplyTimeFragment;
import app.ui.PrefsStore;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Reply timing and limits set through their screens, as the listener honours them. */
@RunWith(RobolectricTestRunner.class)
public class ReplyTimingTest {
    /**
     * Package the notifications are posted under; the same string is the pref key that enables
     * replies for it.
     */
    private static final String MESSENGER = "com.facebook.orca";
    private final Application app = RuntimeEnvironment.getApplication();
    private WhatsAutoNotificationListener listener;
    /**
     * Starts at wall-clock time and only grows, so posts within one test stay in time order.
     */
    private long postTime = System.currentTimeMillis();

    @Before
    public void setUp() throws Exception {
        Field instance = Database2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the listener's reply-limit rows are written on the io scheduler: run them in line
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Sends the enable action as a broadcast, then idles so the receiver has run before the
        // listener is created.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(NotificationReceiver.ACTION_ENABLE));
        shadowOf(Looper.getMainLooper()).idle();
        PrefsStore.putBoolean(app, MESSENGER, true);
        listener = Robolectric.buildService(WhatsAutoNotificationListener.class).create().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        HomeActivity.isPremium = false;
    }

    /** Posts Ann's chat notification, five seconds after the last; true when the listener answered it. */
    private boolean answered() {
        postTime += 5000;
        // A reply by the listener fires this PendingIntent, which Robolectric records as a
        // broadcast with the "reply" action.
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE);
        Notification notification = new Notification.Builder(app, "chat").setContentTitle("Ann").setContentText("hello")
                .addAction(new Notification.Action.Builder(null, "Reply", replyIntent)
                        .addRemoteInput(new RemoteInput.Builder("text").build()).build()).build();
        // Counting before and after makes the result independent of replies sent earlier in the
        // same test.
        long before = replies();
        listener.onNotificationPosted(new StatusBarNotification(MESSENGER, MESSENGER, 1, "chat", 0, 0,
                notification, Process.myUserHandle(), null, postTime));
        return replies() > before;
    }

    private long replies() {
        // Robolectric keeps every sent broadcast, so counting those with the reply action gives
        // the total replies so far.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> "reply".equals(i.getAction())).count();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Same polling as NotesTest.settle, but with 10 ms sleeps and up to 500 rounds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Settings → reply time → the default reply's timing editor. */
    private static ReplyTimeActivity openDefaultReplyTime() {
        ReplyTimeIndexActivity index = Robolectric.buildActivity(ReplyTimeIndexActivity.class).setup().get();
        // The index activity's only fragment is taken by position 0.
        ReplyTimeFragment timing = (ReplyTimeFragment) index.getSupportFragmentManager().getFragments().get(0);
        timing.findPreference("default_reply_time_index").performClick();
        // The preference click starts the editor; its intent is replayed so whatever the index put
        // in it reaches the editor.
        return Robolectric.buildActivity(ReplyTimeActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    @Test
    public void pauseOfThirtyDaysHoldsBackTheNextReply() {
        ReplyTimeActivity editor = openDefaultReplyTime();
        editor.findViewById(R.id.reply_time_pause).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.inputText)).setText("30");
        ((Spinner) picker.findViewById(R.id.spinner)).setSelection(3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The first message is answered and starts the pause; the next one, 5 seconds later, must
        // be held back.
        assertTrue(answered());
        // 30 days in milliseconds is more than an int holds
        assertEquals(false, answered());
    }

    @Test
    public void delayedReplyGoesOutAfterTheDelay() {
        ReplyTimeActivity editor = openDefaultReplyTime();
        editor.findViewById(R.id.reply_time_delay).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.inputText)).setText("10");
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With a 10 second delay nothing goes out when the message is posted. idleFor moves the
        // looper clock forward 10 seconds and runs the delayed reply, leaving exactly one reply
        // broadcast.
        assertEquals(false, answered());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, replies());
    }

    @Test
    public void limitOfTwoRepliesUntilTheSenderIsCleared() throws Exception {
        HomeActivity.isPremium = true; // limits of 15 or less are premium
        ReplyTimeActivity editor = openDefaultReplyTime();
        // The limit switch is turned on before the max-replies sheet is opened and set to 2.
        editor.findViewById(R.id.replyLimitSwitch).performClick();
        editor.findViewById(R.id.maxRepliesButton).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.name_input)).setText("2");
        sheet.findViewById(R.id.save_button).performClick();

        // With a limit of 2, the first two posts from the same sender are answered and the third
        // is not.
        assertTrue(answered());
        assertTrue(answered());
        assertEquals(false, answered());

        editor.findViewById(R.id.replyLimitButton).performClick();
        ReplyLimitListActivity list = Robolectric.buildActivity(ReplyLimitListActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        RecyclerView senders = list.findViewById(R.id.recyclerView);
        // The sender list loads asynchronously, so this waits for the one limited sender to
        // appear.
        await(() -> senders.getAdapter().getItemCount() == 1);
        // With no real window the RecyclerView creates no child views until it is measured and
        // laid out, and getChildAt below needs a child.
        senders.measure(0, 0);
        senders.layout(0, 0, 1000, 1000);
        // Tapping the row's thumbnail is expected to clear that sender, emptying the list; the
        // next post is then answered again.
        senders.getChildAt(0).findViewById(R.id.thumbnailView).performClick();
        await(() -> senders.getAdapter().getItemCount() == 0);
        assertTrue(answered());
    }
}
