/*
 * Builds the automatic on/off settings screen from preferences_automatic: both weekday pickers get
 * the locale's day names, and both time rows get a summary and a click that opens a time picker.
 * While the screen is resumed it listens to the shared preferences. A change to any key starting
 * with automatic_turn_ or auto_turn_ refreshes that row's summary and re-arms the alarms through
 * WakeUp. The time picker only writes the chosen time into the settings, so that listener updates
 * the summary and the alarms afterwards.
 */
package app.settings;

import app.ui.PrefsStore;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.R;
import com.mibemex.whatsauto.WakeUp;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

/**
 * The automatic on/off (Settings tab 2). Turning on and turning off each have a switch, a time of
 * day kept in milliseconds (auto_turn_on / auto_turn_off, of which WakeUp uses the hour and
 * minute) and the weekdays, stored as "0" for Sunday to "6" for Saturday, that
 * AutomaticTurnReceiver checks. Every change re-arms the alarms.
 */
public class AutomaticTurnFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Index i in DAY_KEYS and in dayNames refers to the same weekday, so showDays maps a stored
     * value to its name by position.
     */
    private static final String[] DAY_KEYS = {"0", "1", "2", "3", "4", "5", "6"};
    /**
     * Filled in onCreatePreferences and read by showDays, so showDays must not run before it is
     * set.
     */
    private String[] dayNames;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_automatic, rootKey);
        // getWeekdays is indexed by the Calendar constants, with Sunday at 1 and index 0 unused,
        // so weekdays[Calendar.SUNDAY + i] maps key "0" to Sunday and key "6" to Saturday.
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        dayNames = new String[DAY_KEYS.length];
        for (int i = 0; i < DAY_KEYS.length; i++)
            dayNames[i] = weekdays[Calendar.SUNDAY + i];

        for (String key : new String[]{"automatic_turn_on_days", "automatic_turn_off_days"}) {
            // Entries and values are set in code, so the shown names follow the device locale
            // while the stored values stay the fixed keys "0" to "6".
            MultiSelectListPreference days = findPreference(key);
            days.setEntries(dayNames);
            days.setEntryValues(DAY_KEYS);
            showDays(days);
        }
        for (String key : new String[]{"auto_turn_on", "auto_turn_off"}) {
            Preference time = findPreference(key);
            showTime(time);
            // Returning true marks the click as handled, so the preference's default click
            // handling does not run.
            time.setOnPreferenceClickListener(preference -> {
                pickTime(preference);
                return true;
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDividerHeight(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so changes made while this screen is paused neither
        // refresh it nor re-arm the alarms from here.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other settings share the same store, so only this screen's keys go on; a null key can
        // arrive when the preferences are cleared.
        if (key == null || !(key.startsWith("automatic_turn_") || key.startsWith("auto_turn_")))
            return;
        Preference preference = findPreference(key);
        // Any other matching key, such as a switch, gets no summary refresh and only re-arms.
        if (preference instanceof MultiSelectListPreference)
            showDays((MultiSelectListPreference) preference);
        else if (key.startsWith("auto_turn_"))
            showTime(preference);
        // Re-arming runs on each matching change, including day and switch changes, so the alarms
        // follow the current settings.
        new WakeUp().armAutomaticTurn(requireContext());
    }

    private void pickTime(Preference preference) {
        Calendar time = Calendar.getInstance();
        // With no stored time the dialog opens at the current hour and minute, otherwise at the
        // stored ones.
        if (PrefsStore.contains(requireContext(), preference.getKey()))
            time.setTimeInMillis(PrefsStore.getLong2(requireContext(), preference.getKey()));
        new TimePickerDialog(requireContext(), (picker, hour, minute) -> {
            // The date part is today's, which does not matter for the hour and minute WakeUp
            // reads; seconds and milliseconds are zeroed so the stored value falls exactly on the
            // minute.
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
            // This write fires onSharedPreferenceChanged, which updates the summary and re-arms,
            // so nothing else is done here.
            PrefsStore.putLong(requireContext(), preference.getKey(), picked.getTimeInMillis());
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(requireContext())).show();
    }

    /** Shows the hour and minute that WakeUp arms; an unset time reads as 0 ms. */
    private void showTime(Preference preference) {
        // The stored value is a full epoch time and only its local time of day is shown; for
        // example, an unset 0 ms shows 1:00 AM in a UTC+1 zone.
        long time = PrefsStore.getLong2(requireContext(), preference.getKey());
        preference.setSummary(DateFormat.getTimeFormat(requireContext()).format(time));
    }

    private void showDays(MultiSelectListPreference preference) {
        // Names are gathered in DAY_KEYS order, so Sunday comes first whatever order the stored
        // set returns.
        Set<String> values = preference.getValues();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < DAY_KEYS.length; i++)
            if (values.contains(DAY_KEYS[i]))
                names.add(dayNames[i]);
        // The summary falls back to automatic_no_days when no day is picked.
        preference.setSummary(names.isEmpty() ? getString(R.string.automatic_no_days) : TextUtils.join(", ", names));
    }
}
