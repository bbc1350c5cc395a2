/*
 * Builds the app settings screen from an XML preference resource and handles its taps. The
 * language list is filled from two parallel resource arrays, one of display names and one of
 * codes, that share indices, and it shows the saved choice. Picking a language saves its index,
 * code and name, then restarts the Settings activity on tab 0. The language category is taken off
 * the screen at creation and put back only when the host Settings activity fires its refresh
 * listener. Other taps open a share chooser or other screens.
 */
package com.mibemex.whatsauto;

import app.ui.LogUtil;
import app.ui.PrefsStore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

public class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    public final String keyShareApp = "share_app";
    public final String keyAppLanguage = "app_language";
    public final String keyAutomatic = "automatic_on_off";
    public final String keyTimeDelayCategory = "time_delay_category";
    private final String keyLanguage = "language";
    /**
     * Static, so every instance shares these arrays, and each onCreatePreferences call overwrites
     * them.
     */
    public static String[] languageCodes;
    public static String[] languageNames;
    private Preference shareAppPref;
    private ListPreference languageList;
    private Preference automaticPref;
    private Preference timeDelayPref;
    private PreferenceCategory languageCategory;

    @Override
    public void onCreatePreferences(Bundle s, String rootKey) {

        setPreferencesFromResource(R.xml.preferences_settings, rootKey);

        shareAppPref = findPreference(keyShareApp);
        languageList = findPreference(keyAppLanguage);
        automaticPref = findPreference(keyAutomatic);
        timeDelayPref = findPreference(keyTimeDelayCategory);
        languageCategory = findPreference(keyLanguage);

        languageNames = getResources().getStringArray(R.array.appLanguageArray);
        languageCodes = getResources().getStringArray(R.array.appLanguageCodeArray);

        // Names and codes are matched by position, so entry i shows languageNames[i] and stores
        // languageCodes[i].
        languageList.setEntries(languageNames);
        languageList.setEntryValues(languageCodes);

        String name = PrefsStore.getStringOrDefault(getContext(), "app_language_name", getString(R.string.english));
        // With nothing saved, the first code is selected while the summary falls back to the
        // English string.
        languageList.setValue(PrefsStore.getStringOrDefault(getContext(), "app_language_code", languageCodes[0]));
        languageList.setSummary(name);

        // The host activity must be Settings, because it is cast just below to register the
        // listener that adds this category back.
        getPreferenceScreen().removePreference(languageCategory);

        shareAppPref.setOnPreferenceClickListener(this);
        automaticPref.setOnPreferenceClickListener(this);
        timeDelayPref.setOnPreferenceClickListener(this);
        languageList.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Position of the chosen code in the entry values, used to fetch the matching name
                // from the parallel array.
                int x = languageList.findIndexOfValue(newValue.toString());
                String language_code = languageCodes[x];
                String language_name = languageNames[x];
                LogUtil.log(getContext(), false, language_name, language_code,x);
                languageList.setValue(language_code);
                languageList.setSummary(language_name);
                PrefsStore.putInt(getContext(), "app_language_index", x);
                PrefsStore.putString(getContext(), "app_language_code", language_code);
                PrefsStore.putString(getContext(), "app_language_name", language_name);
                Intent settingsIntent = new Intent(getContext(), Settings.class);
                settingsIntent.putExtra(Settings.EXTRA_TAB, 0);
                startActivity(settingsIntent);
                getActivity().finish();
                // Returning false stops the preference from saving the value itself; the value was
                // set by hand above and the code, name and index saved to PrefsStore.
                return false;
            }
        });

        ((Settings) getActivity()).setRefreshListener(new Settings.RefreshListener() {
            @Override
            public void onRefresh() {
                // Puts back the language category that was removed when the preferences were
                // created.
                getPreferenceScreen().addPreference(languageCategory);
            }
        });

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference.equals(shareAppPref)) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            // Shares the message and store-link strings joined by a newline as plain text, through
            // a system chooser titled with the share string.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.Share_Link) + "\n" + getString(R.string.Play_Store_Link));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.Share)));
        }
        if (preference.equals(automaticPref)) {
            Intent settingsIntent = new Intent(getActivity(), Settings.class);
            settingsIntent.putExtra(Settings.EXTRA_TITLE, getString(R.string.AI));
            // Opens another Settings screen on tab 2 with its own title, without finishing this
            // one, unlike the language change.
            settingsIntent.putExtra(Settings.EXTRA_TAB, 2);
            startActivity(settingsIntent);
        }
        if (preference.equals(timeDelayPref)) {
            startActivity(new Intent(getContext(), ReplyTimeIndexActivity.class));
        }
        // Returning false reports the click as unhandled; every case above has already started its
        // activity before this point.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A height of zero hides the dividers between preference rows.
        setDividerHeight(0);
    }
}
