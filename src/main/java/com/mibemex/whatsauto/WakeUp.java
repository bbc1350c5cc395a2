/*
 * Re-arms the app's background schedule each time this receiver fires. onReceive first asks
 * NotificationReceiver to turn the service back on when the "service" preference is set. It then
 * lets armAutomaticTurn set or cancel the daily on and off alarms, and enqueues periodic sheet
 * sync through WorkManager when that is enabled. It also sets a repeating daily alarm for
 * CheckLastAppOpenedBroadcast and starts BluetoothService when that preference is on.
 * PendingIntent request codes 1, 2 and 3 keep the turn-on, turn-off and last-opened alarms apart.
 */
package com.mibemex.whatsauto;

import app.ui.LogUtil;
import app.ui.PendingIntentFlags;
import app.ui.PrefsStore;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.mibemex.whatsauto.Worker.SheetSyncWorker;
import com.mibemex.whatsauto.broadcast.AutomaticTurnReceiver;
import com.mibemex.whatsauto.broadcast.CheckLastAppOpenedBroadcast;
import com.mibemex.whatsauto.services.BluetoothService;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class WakeUp extends BroadcastReceiver {
    private final String logTag = WakeUp.class.getSimpleName();
    private AlarmManager alarmManager;

    /**
     * PendingIntent matching compares the target class and action; the scheduled extra rides along
     * but does not make two intents distinct.
     */
    private Intent createTurnIntent(Context context, String action) {
        Intent intent = new Intent(context, AutomaticTurnReceiver.class);
        intent.putExtra(NotificationReceiver.EXTRA_SCHEDULED, true);
        intent.setAction(action);
        return intent;
    }

    /**
     * Keeps only the hour and minute of the stored time and places them on today with seconds set
     * to 0, and a time already past moves to tomorrow. With a stored 08:30, a call at 09:00
     * returns tomorrow at 08:30 and a call at 07:00 returns today at 08:30.
     */
    private long nextTriggerTime(long scheduledTime) {
        Calendar base = Calendar.getInstance();
        base.setTimeInMillis(scheduledTime);
        int hour = base.get(Calendar.HOUR_OF_DAY);
        int minute = base.get(Calendar.MINUTE);

        Calendar trigger = Calendar.getInstance();
        trigger.set(Calendar.HOUR_OF_DAY, hour);
        trigger.set(Calendar.MINUTE, minute);
        trigger.set(Calendar.SECOND, 0);
        if (trigger.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
            trigger.add(Calendar.DAY_OF_MONTH, 1);
        }
        return trigger.getTimeInMillis();
    }

    private void startBluetoothIfEnabled(Context context) {
        if (PrefsStore.getBooleanOrDefault(context, "is_bluetooth_activated")) {
            context.startService(new Intent(context, BluetoothService.class));
        }
    }

    /**
     * Arms the daily on and off alarms that are switched on and cancels those that are switched
     * off. Runs at each wake-up and whenever the automatic on/off settings change.
     */
    public void armAutomaticTurn(Context context) {
        boolean autoTurnOn = PrefsStore.getBoolean2(context, "automatic_turn_on", false);
        boolean autoTurnOff = PrefsStore.getBoolean2(context, "automatic_turn_off", false);

        if (autoTurnOn) {
            // Setting an inexact daily repeat with a PendingIntent that matches an existing alarm
            // replaces that alarm, so repeated wake-ups do not stack alarms.
            long triggerAt = nextTriggerTime(PrefsStore.getLong2(context, "auto_turn_on"));
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(context, 1,
                    createTurnIntent(context, NotificationReceiver.ACTION_TURN_ON), PendingIntentFlags.getImmutableFlags());
            alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAt, AlarmManager.INTERVAL_DAY, pi);
            LogUtil.log(context, true, this.logTag, "Automatic turn on");
        }

        if (autoTurnOff) {
            long triggerAt = nextTriggerTime(PrefsStore.getLong2(context, "auto_turn_off"));
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(context, 2,
                    createTurnIntent(context, NotificationReceiver.ACTION_TURN_OFF), PendingIntentFlags.getImmutableFlags());
            alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAt, AlarmManager.INTERVAL_DAY, pi);
            LogUtil.log(context, true, this.logTag, "Automatic turn off");
        }

        // Cancelling rebuilds the same request code and intent used when arming, so it matches and
        // removes any alarm left over from when the option was on.
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (!autoTurnOn)
            alarm.cancel(PendingIntent.getBroadcast(context, 1,
                    createTurnIntent(context, NotificationReceiver.ACTION_TURN_ON), PendingIntentFlags.getImmutableFlags()));
        if (!autoTurnOff)
            alarm.cancel(PendingIntent.getBroadcast(context, 2,
                    createTurnIntent(context, NotificationReceiver.ACTION_TURN_OFF), PendingIntentFlags.getImmutableFlags()));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log(context, false, "Wakeup service called.");
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (PrefsStore.getBoolean2(context, "service", false)) {
            Intent keepAliveIntent = new Intent(context, NotificationReceiver.class);
            keepAliveIntent.setAction(NotificationReceiver.ACTION_TURN_ON);
            keepAliveIntent.putExtra(NotificationReceiver.EXTRA_RESTART, true);
            context.sendBroadcast(keepAliveIntent);
        }

        armAutomaticTurn(context);

        long syncInterval;
        try {
            // The interval is stored as a string in milliseconds, with a default of 21600000 (6
            // hours). If reading or parsing it throws, the value is read as an int and written
            // back as a string, so the next wake-up takes the string path.
            syncInterval = Long.parseLong(PrefsStore.getStringOrDefault(context, "automatic_sync_time_value", "21600000"));
        } catch (Exception ex) {
            syncInterval = (long) PrefsStore.getIntOrDefault(context, "automatic_sync_time_value", 21600000);
            PrefsStore.putString(context, "automatic_sync_time_value", String.valueOf(syncInterval));
        }

        // An interval of 0 disables sync even when the sync switch is on.
        if (PrefsStore.getBooleanOrDefault(context, "is_automatic_sync_on") && syncInterval != 0L) {
            PeriodicWorkRequest workRequest = (new PeriodicWorkRequest.Builder(SheetSyncWorker.class, syncInterval, TimeUnit.MILLISECONDS))
                    .setConstraints((new Constraints.Builder())
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build())
                    .build();
            // KEEP leaves work already enqueued under this name as it is, so a wake-up does not
            // restart its period; each run waits for a connected network.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("sync_sheet_automatic", ExistingPeriodicWorkPolicy.KEEP, workRequest);
            LogUtil.log(context, true, this.logTag, "Sheet sync on");
        }

        PendingIntent automaticTask = PendingIntent.getBroadcast(context, 3,
                new Intent(context, CheckLastAppOpenedBroadcast.class), PendingIntentFlags.getImmutableFlags());
        // First fires 86400000 ms (24 hours) from now and repeats at that interval; each wake-up
        // replaces the earlier alarm because the PendingIntent matches it.
        this.alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (long) 86400000,
                (long) 86400000, automaticTask);

        this.startBluetoothIfEnabled(context);
    }
}
