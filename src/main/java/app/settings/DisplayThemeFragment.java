/*
 * Lets the user pick the app's day or night theme from a list and applies it at once. The chosen
 * label is mapped to an AppCompatDelegate night mode, which is set as the default mode and stored
 * as an int under app_day_night_theme.
 */
package app.settings;

import app.ui.PrefsStore;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.R;

public class DisplayThemeFragment extends PreferenceFragmentCompat {

    private ListPreference themeListPreference;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_display_theme, rootKey);

        findThemePreference();
        setThemeEntries();
        setThemeChangeListener();
    }

    private void findThemePreference() {
        themeListPreference = (ListPreference) findPreference("display_theme_list");
    }

    private void setThemeEntries() {
        themeListPreference.setEntries(R.array.app_theme_keys);
        themeListPreference.setEntryValues(R.array.app_theme_keys);
    }

    private void setThemeChangeListener() {
        themeListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Entries and values come from the same array, so the stored value is the label
                // itself. It is compared with the dark and light strings of the current language,
                // and any other label means follow the system.
                String value = newValue.toString();
                int theme;
                if (value.equals(getString(R.string.dark))) {
                    theme = AppCompatDelegate.MODE_NIGHT_YES;
                } else if (value.equals(getString(R.string.light))) {
                    theme = AppCompatDelegate.MODE_NIGHT_NO;
                } else {
                    theme = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                }
                // setDefaultNightMode applies to the whole app and recreates started activities so
                // they use the new mode.
                AppCompatDelegate.setDefaultNightMode(theme);
                PrefsStore.putInt(getContext(), "app_day_night_theme", theme);
                return true;
            }
        });
    }
}
