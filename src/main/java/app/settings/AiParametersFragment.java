/*
 * Builds a settings screen of editable text fields, one for each entry in a string array resource,
 * for an AI back end chosen by a type string: "gemini", "chatgpt" or "deepseek". The type sets the
 * key format, the array and the category title. Each field is stored under the key format filled
 * with its entry and shows its stored text as its summary. A reset row at the end opens a confirm
 * dialog that removes the stored parameter keys and blanks the matching fields. findCategory,
 * addParameterPreferences and setupResetClick must run in that order, because each one uses the
 * field set by the one before it.
 */
package app.settings;

import app.ui.PrefsStore;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.R;

public class AiParametersFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    private Context context;
    private int arrayResId;
    private String keyFormat;
    private String summaryText;
    private String[] parameterKeys;
    private PreferenceCategory aiCategory;
    private Preference resetPreference;
    private AlertDialog.Builder resetDialog;

    /**
     * The type is put into the arguments before the switch so that onAttach on a recreated
     * instance can repeat the same setup. For example, type "chatgpt" gives the key format
     * openai_%s, so an array entry p is stored under openai_p.
     */
    public AiParametersFragment(Context context, String type) {
        this.context = context;
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
        switch (type) {
            case "gemini":
                this.keyFormat = "gemini_parameters_%s";
                this.arrayResId = R.array.gemini_parameter_keys;
                this.summaryText = context.getString(R.string.gemini_parameters_summary);
                break;
            case "chatgpt":
                this.keyFormat = "openai_%s";
                this.arrayResId = R.array.openai_parameter_keys;
                this.summaryText = context.getString(R.string.gpt_parameters_summary);
                break;
            case "deepseek":
                this.keyFormat = "deepseek_parameter_%s";
                this.arrayResId = R.array.deepseek_parameter_keys;
                this.summaryText = context.getString(R.string.deepseek_parameter_summary);
                break;
        }
    }

    /** The form the fragment manager makes again after a rotation or a restart; onAttach sets it up. */
    public AiParametersFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (keyFormat == null) {
            // Made again by the fragment manager: the type kept in the arguments picks the same setup.
            AiParametersFragment setup = new AiParametersFragment(context, requireArguments().getString("type"));
            // The context is taken from onAttach because a recreated instance never received one.
            // parameterKeys needs no copy, since addParameterPreferences reads it again from
            // arrayResId.
            this.context = context;
            keyFormat = setup.keyFormat;
            arrayResId = setup.arrayResId;
            summaryText = setup.summaryText;
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_advanced_parameters, rootKey);

        findCategory();
        addParameterPreferences();
        setupResetClick();

    }

    private void findCategory() {
        aiCategory = (PreferenceCategory) findPreference("ai_parameters_category");
        if (aiCategory != null) {
            aiCategory.setTitle(summaryText);
        }
    }

    private void addParameterPreferences() {
        // Entries appear in the same order as the array, and the reset row is always added after
        // all of them.
        parameterKeys = getResources().getStringArray(arrayResId);

        for (String parameterKey : parameterKeys) {
            EditTextPreference parameterPref = new EditTextPreference(context);
            parameterPref.setIconSpaceReserved(false);
            // The summary reads the value stored under the same key that setKey uses, so each
            // field opens showing what was saved before.
            parameterPref.setSummary(PrefsStore.getString2(getContext(), String.format(keyFormat, parameterKey)));
            parameterPref.setKey(String.format(keyFormat, parameterKey));
            parameterPref.setOnPreferenceChangeListener(this);

            parameterPref.setTitle(parameterKey);
            parameterPref.setDialogTitle(parameterKey);
            aiCategory.addPreference(parameterPref);

        }

        Preference resetPref = new Preference(context);
        resetPref.setTitle(R.string.reset);
        resetPref.setKey("reset_parameters");
        resetPref.setIconSpaceReserved(false);
        resetPref.setSummary(R.string.reset_parameters_summary);

        aiCategory.addPreference(resetPref);

        resetPreference = resetPref;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        // The typed text is shown as the summary right away, and returning true lets the
        // preference save the new value.
        preference.setSummary((CharSequence) o);
        return true;
    }

    private boolean onResetClick(Preference pref) {
        showResetDialog();
        // Returning false leaves any default click handling of the plain reset row in place; the
        // dialog does the real work.
        return false;
    }

    private void setupResetClick() {

        // This must run after addParameterPreferences, which creates resetPreference; before that
        // the field is null.
        resetPreference.setOnPreferenceClickListener(pref -> onResetClick(pref));
    }

    private void resetParameters() {

        // Only keys present in PrefsStore are removed and blanked. For example, with entries p and
        // q where only p was ever saved, only the p field is cleared.
        for (String parameterKey : parameterKeys) {

            String key = String.format(keyFormat, parameterKey);

            if (PrefsStore.contains2(getContext(),key)) {

                PrefsStore.remove(getContext(),key);
                EditTextPreference preference = aiCategory.findPreference(key);
                if (preference != null) {
                    preference.setSummary("");
                    // The preference keeps its own copy of the text, which its dialog shows and saves.
                    preference.setText(null);
                }
            }
        }
    }

    private void showResetDialog() {
        // The builder is made once and reused on later clicks. Its positive button calls
        // resetParameters on this fragment.
        if (resetDialog == null) {
            resetDialog = new AlertDialog.Builder(context,
                    R.style.AppDialog);
            resetDialog.setTitle(R.string.reset);
            resetDialog.setMessage(R.string.reset_parameters_summary);
            resetDialog.setPositiveButton(R.string.reset, (dialog, which) -> {
                resetParameters();
            });
            resetDialog.setNegativeButton(R.string.cancel, null);
        }

        resetDialog.show();
    }
}
