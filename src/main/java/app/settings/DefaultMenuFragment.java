/*
 * Shows the default menu settings. A list picks one of three entries, stored as "1", "2" or "3",
 * and a text field for the menu message is shown only while "3" is chosen. setupMenuList sets the
 * labels and values and removes the text field at start unless the saved value is "3". The change
 * listener then adds or removes that field as the choice changes.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.R;

public class DefaultMenuFragment extends PreferenceFragmentCompat {

    private ListPreference menuListPreference;
    private EditTextPreference menuMessagePreference;
    private PreferenceCategory replyCategory;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDividerHeight(0);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_default_menu, rootKey);

        findPreferences();
        setupMenuList();
        setupMenuListener();
    }

    private void findPreferences() {
        menuListPreference = (ListPreference) findPreference("default_menu_list");
        menuMessagePreference = (EditTextPreference) findPreference("default_menu_message");
        replyCategory = (PreferenceCategory) findPreference("default_menu_reply_category");
    }

    private void setupMenuList() {
        menuListPreference.setEntries(R.array.default_menu_keys);
        // These values pair with the labels of default_menu_keys by position, so the third label
        // is stored as "3".
        menuListPreference.setEntryValues(new CharSequence[]{"1","2","3"});

        if(!menuListPreference.getValue().equals("3")) {
            replyCategory.removePreference(menuMessagePreference);
        }
    }

    private void setupMenuListener() {
        menuListPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is the value about to be saved, so the field is shown or hidden before
                // the list's stored value changes. For example, picking the third entry passes "3"
                // and adds the field back.
                if(newValue.equals("3")) {
                    replyCategory.addPreference(menuMessagePreference);
                } else {
                    replyCategory.removePreference(menuMessagePreference);
                }
                return true;
            }
        });
    }
}
