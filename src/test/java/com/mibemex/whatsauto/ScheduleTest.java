package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.ui.PrefsStore;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The scheduled on/off after a boot: WakeUp re-arms the alarms, AutomaticTurnReceiver honours the days. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void onDays(String day) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("automatic_turn_on_days", Collections.singleton(day))
                .putStringSet("automatic_turn_off_days", Collections.emptySet()).commit();
    }

    @Test
    public void bootArmsTheAlarmsAndTheOnAlarmWorksOnOnDaysOnly() throws Exception {
        PrefsStore.putBoolean(app, "automatic_turn_on", true);
        PrefsStore.putBoolean(app, "automatic_turn_off", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        List<ScheduledAlarm> alarms = shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(3, alarms.size()); // turn on, turn off, the reminder
        PendingIntent turnOn = null;
        for (ScheduledAlarm alarm : alarms) {
            if (shadowOf(alarm.operation).getRequestCode() == 1) turnOn = alarm.operation;
        }
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        onDays(String.valueOf((today + 1) % 7));
        turnOn.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, PrefsStore.getBoolean(app, "service"));

        onDays(String.valueOf(today));
        turnOn.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, PrefsStore.getBoolean(app, "service"));
    }
}
