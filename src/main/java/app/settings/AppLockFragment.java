/*
 * Shows an app lock checkbox. When the user tries to turn it on, KeyguardManager is asked whether
 * the device has a secure lock screen, and if it has none a dialog tells the user. The change
 * listener is attached in onCreatePreferences right after the checkbox is found by its key.
 */
package app.settings;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.R;

public class AppLockFragment extends PreferenceFragmentCompat {

    private CheckBoxPreference appLockPreference;
    /**
     * This key must match the checkbox key in preferences_app_lock, or findPreference finds
     * nothing to attach the listener to.
     */
    public final String appLockKey = "app_lock";

    @Override
    public void onCreatePreferences(Bundle bundle, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_app_lock, rootKey);

        findAppLockPreference();
        setLockChangeListener();
    }

    private void findAppLockPreference() {
        appLockPreference = (CheckBoxPreference) findPreference(appLockKey);
    }

    private void setLockChangeListener() {
        appLockPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {

                // Nothing to check when the box is already ticked
                if (((CheckBoxPreference) preference).isChecked()) {
                    // While the listener runs, isChecked still gives the old state, so a ticked
                    // box here means the user is unticking it, which needs no check.
                    return true;
                }

                // App lock needs a secure lock screen on the device
                KeyguardManager keyguardManager = (KeyguardManager)
                        getActivity().getSystemService(Context.KEYGUARD_SERVICE);
                // isKeyguardSecure is true when the device is protected by a PIN, pattern or
                // password.
                if (keyguardManager.isKeyguardSecure()) {
                    return true;
                }

                // Notify user that lock is not supported
                AlertDialog.Builder alert =
                        new AlertDialog.Builder(
                                getActivity(), R.style.AppDialog);
                alert.setTitle(R.string.app_lock_not_supported);
                alert.setMessage(R.string.update_device_lock);
                alert.setPositiveButton(R.string.ok, null);
                alert.show();
                return true;
            }
        });
    }
}
