/*
 * Lets the user edit chatgpt_previous_message_limit as a number and clear the stored ChatGPT
 * conversation. findPreferences gets both rows and the Database2 instance before setupListeners
 * attaches listeners that use them. Clearing asks for confirmation first, then deletes every row
 * through the DAO on an RxJava io thread.
 */
package app.settings;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

public class ChatGptSettingsFragment extends PreferenceFragmentCompat {

    private EditTextPreference messageLimitPreference;
    private Preference clearConversationPreference;
    private AlertDialog.Builder clearDialog;
    private Database2 database;

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_chatgpt, rootKey);

        findPreferences();
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void findPreferences() {
        database = Database2.getInstance(getContext());
        messageLimitPreference = (EditTextPreference) findPreference("chatgpt_previous_message_limit");
        clearConversationPreference = findPreference("clear_chatgpt_conversation");
    }

    private void setupListeners() {
        messageLimitPreference.setOnBindEditTextListener(new EditTextPreference.OnBindEditTextListener() {
            @Override
            public void onBindEditText(EditText editText) {
                // The value is still stored as text; TYPE_CLASS_NUMBER only brings up a numeric
                // keyboard and limits input to digits.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        });

        clearConversationPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showClearDialog();
                // Returning false leaves the click to the preference's default handling, while the
                // dialog does the work.
                return false;
            }
        });
    }

    private void showClearDialog() {
        // The builder is made once and reused on later clicks.
        if (clearDialog == null) {
            clearDialog = new AlertDialog.Builder(getContext(),
                    R.style.AppDialog);
            clearDialog.setTitle(R.string.clear_conversation);
            clearDialog.setMessage(R.string.clear_chatgpt_conversation_summary);
            clearDialog.setNegativeButton(R.string.cancel, null);
            // subscribeOn moves the delete off the main thread, and subscribe with no callbacks
            // starts it without waiting, so the dialog closes at once.
            clearDialog.setPositiveButton(R.string.clear_history, (dialog, which) -> database.getAiDao().deleteAll().subscribeOn(Schedulers.io()).subscribe());
        }
        clearDialog.show();
    }
}
