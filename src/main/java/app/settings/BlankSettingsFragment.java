/*
 * Shows the preferences_blank layout as a settings screen with its row dividers hidden.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.R;

public class BlankSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super so the list view exists when its divider height is set to zero.
        setDividerHeight(0);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_blank, rootKey);
    }
}
