/*
 * Covers the scheduled on/off of auto reply. One test sets the turn-on time and days through the
 * automatic settings tab, fires the alarm that results and checks the "service" flag. The other
 * broadcasts boot completed and checks that the rearmed turn-on alarm switches the flag on only
 * when today is in the on-days set. Alarms are found by the request code of their PendingIntent,
 * with 1 used for turn-on. Days are stored as Calendar.DAY_OF_WEEK minus one, written as strings.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.preference.MultiSelectListPreference;

import app.settings.AutomaticTurnFragment;
import app.ui.PrefsStore;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

/** The scheduled on/off after a boot: WakeUp re-arms the alarms, AutomaticTurnReceiver honours the days. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes a single on-day straight into the default shared prefs and clears the off-days;
     * commit makes the write complete before the alarm fires.
     */
    private void onDays(String day) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("automatic_turn_on_days", Collections.singleton(day))
                .putStringSet("automatic_turn_off_days", Collections.emptySet()).commit();
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent has the given request code, or null
     * when none does, which shows that an alarm was cancelled.
     */
    private ScheduledAlarm alarm(int requestCode) {
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) return alarm;
        }
        return null;
    }

    @Test
    public void theAutomaticTabSetsTheScheduleAndItsAlarmTurnsAutoReplyOn() throws Exception {
        Settings settings = Robolectric.buildActivity(Settings.class, new Intent()).setup().get();
        ((SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container))
                .findPreference("automatic_on_off").performClick();
        Settings automatic = Robolectric.buildActivity(Settings.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        AutomaticTurnFragment tab = (AutomaticTurnFragment) automatic.getSupportFragmentManager().findFragmentById(R.id.settings_container);

        // The first click switches scheduled turn-on on; the second opens the time picker for it.
        tab.findPreference("automatic_turn_on").performClick();
        tab.findPreference("auto_turn_on").performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting one gives 0 to 6; Wednesday, 4,
        // is stored as "3".
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        ((MultiSelectListPreference) tab.findPreference("automatic_turn_on_days")).setValues(Collections.singleton(String.valueOf(today)));
        shadowOf(Looper.getMainLooper()).idle();
        // getWeekdays is indexed from 1 like DAY_OF_WEEK, so today + 1 names the chosen day shown
        // in the summary.
        assertEquals(new DateFormatSymbols().getWeekdays()[today + 1], tab.findPreference("automatic_turn_on_days").getSummary());

        ScheduledAlarm on = alarm(1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(on.triggerAtTime);
        // Compares minutes since midnight: 7:30 gives 7 * 60 + 30 = 450.
        assertEquals(7 * 60 + 30, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        on.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, PrefsStore.getBoolean(app, "service"));

        // Clicking again switches scheduling off, which must cancel the turn-on alarm.
        tab.findPreference("automatic_turn_on").performClick();
        assertEquals(null, alarm(1));
    }

    @Test
    public void bootArmsTheAlarmsAndTheOnAlarmWorksOnOnDaysOnly() throws Exception {
        PrefsStore.putBoolean(app, "automatic_turn_on", true);
        PrefsStore.putBoolean(app, "automatic_turn_off", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().size()); // turn on, turn off, the reminder
        PendingIntent turnOn = alarm(1).operation;
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        // (today + 1) % 7 is tomorrow, wrapping 6 to 0, so the alarm fires on a day outside the
        // set and the service must stay off.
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
