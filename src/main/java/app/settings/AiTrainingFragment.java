/*
 * Shows a training settings screen with one row that opens AITextPromptActivity when tapped.
 * onCreatePreferences loads the layout and looks up the row before making this fragment its click
 * listener. onViewCreated hides the dividers between rows.
 */
package app.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.AITextPromptActivity;
import com.mibemex.whatsauto.R;

public class AiTrainingFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceClickListener {

    Preference trainPreference;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDividerHeight(0);
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_train, rootKey);

        findTrainPreference();
        bindClickListener();

    }



    private void findTrainPreference() {
        trainPreference = (Preference) findPreference("pref_train_ai");
    }


    private void bindClickListener() {
        trainPreference.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference.equals(trainPreference)) {
            startActivity(new Intent(getContext(), AITextPromptActivity.class));
        }
        // Returning false marks the click as not consumed, so the row's own default handling can
        // still run after the activity is started.
        return false;
    }
}
