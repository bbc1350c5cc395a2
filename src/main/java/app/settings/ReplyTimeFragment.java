/*
 * Lists the reply timing of five reply sources: default, custom, spreadsheet, menu and sub menu.
 * Each row's summary is built from the source's stored mode and delay text, and tapping a row
 * opens ReplyTimeActivity for that source. A reset row asks for confirmation, then stores instant
 * mode and a false message limit flag for every source and rebinds the summaries. Summaries are
 * rebuilt in onCreatePreferences, in each onResume and after a reset. Row keys end in _index,
 * while the stored mode keys drop that suffix.
 */
package app.settings;

import app.ui.PrefsStore;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.R;
import com.mibemex.whatsauto.ReplyTimeActivity;

public class ReplyTimeFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    /**
     * These rows are found by key in findPreferences; each of the first five is paired in
     * bindSummaries with a stored mode key and a delay key.
     */
    Preference defaultTimePreference;
    Preference customTimePreference;
    Preference spreadsheetTimePreference;
    Preference menuTimePreference;
    Preference subMenuTimePreference;
    Preference resetPreference;

    AlertDialog.Builder resetDialog;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_reply_timing, rootKey);

        findPreferences();
        bindSummaries();
        setClickListeners();
    }

    public void findPreferences() {
        defaultTimePreference = findPreference("default_reply_time_index");
        customTimePreference = findPreference("custom_reply_time_index");
        spreadsheetTimePreference = findPreference("spreadsheet_reply_time_index");
        menuTimePreference = findPreference("menu_reply_time_index");
        subMenuTimePreference = findPreference("sub_menu_reply_time_index");
        resetPreference = findPreference("reset");
    }

    private void bindSummaries() {
        // Each call pairs a row with its mode key and delay key. The sub menu uses
        // sub_menu_reply_time for its mode but submenu_reply_time_delay_string_value for its delay
        // text.
        updateSummary(defaultTimePreference, "default_reply_time",
                "default_reply_time_delay_string_value");
        updateSummary(customTimePreference, "custom_reply_time",
                "custom_reply_time_delay_string_value");
        updateSummary(spreadsheetTimePreference, "spreadsheet_reply_time",
                "spreadsheet_reply_time_delay_string_value");
        updateSummary(menuTimePreference, "menu_reply_time",
                "menu_reply_time_delay_string_value");
        updateSummary(subMenuTimePreference, "sub_menu_reply_time",
                "submenu_reply_time_delay_string_value");
    }

    public void updateSummary(Preference preference, String timeKey, String delayKey) {

        // A source with no stored mode counts as reply_time_instantly, so its row shows the
        // instantly summary.
        String timeValue = PrefsStore.getStringOrDefault(getContext(),timeKey,"reply_time_instantly");

        // A stored mode outside these four cases leaves the row's summary as it was.
        switch (timeValue) {
            case "reply_time_instantly":
                preference.setSummary(R.string.instantly);
                break;
            case "reply_time_once":
                preference.setSummary(R.string.once);
                break;
            case "reply_time_pause":
                // Pause and delay both read the same delay key and differ only in their label. For
                // example, mode reply_time_delay with delay text 30 shows the delay_time string,
                // then " - ", then 30.
                String pauseValue = PrefsStore.getString2(getContext(),delayKey);
                preference.setSummary(String.format("%s - %s",
                        getString(R.string.pause_time), pauseValue));
                break;
            case "reply_time_delay":
                String delayValue = PrefsStore.getString2(getContext(),delayKey);
                preference.setSummary(String.format("%s - %s",
                        getString(R.string.delay_time), delayValue));
                break;
        }
    }

    /**
     * Refetches the preferences when returning, and rebinds their summaries.
     */
    @Override
    public void onResume() {
        super.onResume();
        findPreferences();
        bindSummaries();
    }


    @Override
    public boolean onPreferenceClick(Preference preference) {

        // Each row key picks one ReplyTimeActivity starter; only the default starter takes a
        // second argument, passed here as null. A key with no case does nothing.
        switch (preference.getKey()) {
            case "default_reply_time_index":
                ReplyTimeActivity.startDefaultReplyTime(getContext(),null);

                break;
            case "custom_reply_time_index":
                ReplyTimeActivity.startCustomReplyTime(getContext());

                break;
            case "spreadsheet_reply_time_index":
                ReplyTimeActivity.startSpreadsheetReplyTime(getContext());

                break;
            case "menu_reply_time_index":
                ReplyTimeActivity.startMenuReplyTime(getContext());

                break;
            case "sub_menu_reply_time_index":
                ReplyTimeActivity.startSubMenuReplyTime(getContext());
                break;

            case "reset":
                showResetDialog();
                break;
        }

        // Returning false marks the click as not consumed, leaving the row's default handling in
        // place.
        return false;
    }

    private void setClickListeners() {

        // All six rows share this fragment as their listener, and onPreferenceClick tells them
        // apart by key, so a new row needs both a line here and a case there.
        defaultTimePreference.setOnPreferenceClickListener(this);
        customTimePreference.setOnPreferenceClickListener(this);
        spreadsheetTimePreference.setOnPreferenceClickListener(this);
        menuTimePreference.setOnPreferenceClickListener(this);
        subMenuTimePreference.setOnPreferenceClickListener(this);
        resetPreference.setOnPreferenceClickListener(this);

    }

    private void showResetDialog() {
        // The builder is made once and reused on later taps.
        if (resetDialog == null) {
            resetDialog = new AlertDialog.Builder(getContext(),
                    R.style.AppDialog);
            resetDialog.setTitle(R.string.reset);
            resetDialog.setMessage(R.string.reset_reply_preferences);
            resetDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    // Every source is set back to instant and its message limit turned off;
                    // the reloaded preferences get their summaries again.
                    PrefsStore.putString(getContext(),"default_reply_time","reply_time_instantly");
                    PrefsStore.putString(getContext(),"custom_reply_time","reply_time_instantly");
                    PrefsStore.putString(getContext(),"spreadsheet_reply_time","reply_time_instantly");
                    PrefsStore.putString(getContext(),"menu_reply_time","reply_time_instantly");
                    PrefsStore.putString(getContext(),"sub_menu_reply_time","reply_time_instantly");

                    // The sub menu flag key is submenu_reply_message_limit, written without the
                    // underscore used in its mode key sub_menu_reply_time.
                    PrefsStore.putBoolean(getContext(),"default_reply_message_limit",false);
                    PrefsStore.putBoolean(getContext(),"custom_reply_message_limit",false);
                    PrefsStore.putBoolean(getContext(),"spreadsheet_reply_message_limit",false);
                    PrefsStore.putBoolean(getContext(),"menu_reply_message_limit",false);
                    PrefsStore.putBoolean(getContext(),"submenu_reply_message_limit",false);

                    PrefsStore.putBoolean(getContext(),"default_reply_message_limit",false);
                    PrefsStore.putBoolean(getContext(),"custom_reply_message_limit",false);
                    PrefsStore.putBoolean(getContext(),"spreadsheet_reply_message_limit",false);
                    PrefsStore.putBoolean(getContext(),"menu_reply_message_limit",false);
                    PrefsStore.putBoolean(getContext(),"submenu_reply_message_limit",false);

                    // Looking the rows up again and rebinding makes every row show the instantly
                    // summary straight after the reset, without leaving the screen.
                    findPreferences();
                    bindSummaries();

                }
            });
            resetDialog.setNegativeButton(R.string.cancel, null);
        }
        resetDialog.show();
    }
}
