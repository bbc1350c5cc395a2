/*
 * Lets the user set gemini_message_history_limit as a number and offers a row for clearing
 * history. Tapping that row asks for confirmation, and confirming shows a long toast with the
 * action_unavailable text. findPreferences looks up both rows and gets the GeminiClient instance.
 * It must run before setupListeners, which attaches listeners to the rows it found.
 */
package app.settings;

import app.assistant.GeminiClient;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.R;

public class GeminiHistoryFragment extends PreferenceFragmentCompat {

    private EditTextPreference historyLimitPreference;
    private Preference clearHistoryPreference;
    private AlertDialog.Builder clearDialog;
    private GeminiClient historyStore;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_gemini, rootKey);
        findPreferences();
        setupListeners();
    }

    private void findPreferences() {
        historyLimitPreference = (EditTextPreference) findPreference("gemini_message_history_limit");
        clearHistoryPreference = (Preference) findPreference("clear_gemini_message_history");
        historyStore = GeminiClient.getInstance(getContext());
    }

    private void setupListeners() {
        // The bind listener runs each time the edit dialog opens, so the numeric input type is set
        // on every showing.
        historyLimitPreference.setOnBindEditTextListener(editText -> setNumericInput(editText));

        clearHistoryPreference.setOnPreferenceClickListener(preference -> onClearClick(preference));
    }

    private static void setNumericInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private boolean onClearClick(Preference preference) {
        showClearDialog();
        // Returning false leaves the click to the preference's default handling; the dialog does
        // the work.
        return false;
    }

    private void showClearDialog() {
        // The builder is made once, and each later show builds a new dialog from that same
        // builder.
        if (clearDialog == null) {
            clearDialog = new AlertDialog.Builder(getContext(),
                    R.style.AppDialog);
            clearDialog.setTitle(R.string.clear_gemini_message_history_title);
            clearDialog.setMessage(R.string.clear_gemini_message_history_summary);
            clearDialog.setPositiveButton(R.string.clear_history, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getContext(), R.string.action_unavailable, Toast.LENGTH_LONG).show();
                }
            });
            clearDialog.setNegativeButton(R.string.cancel, null);
        }
        clearDialog.show();
    }
}
