/*
 * Shows the reply header and footer settings from the pref_reply resource. Between f1 and a1 the
 * fragment is registered as a listener on m2().F(), and onSharedPreferenceChanged passes the X0
 * value of each changed EditTextPreference to its G0. onCreatePreferences sets the first G0 value
 * of both text settings.
 */
package app.ui2;

import app.ui.PreferenceHelper;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.mibemex.whatsauto.R;

public class ReplySettingsFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private SwitchPreference replyHeaderSwitchPref;
    private EditTextPreference replyHeaderTextPref;
    private SwitchPreference replyFooterSwitchPref;
    private EditTextPreference replyFooterMessagePref;

    @Override
    public void a1() {
        super.a1();
        // Undoes the registration made in f1, so changes stop reaching this fragment after a1.
        m2().F().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void f1() {
        super.f1();
        m2().F().registerOnSharedPreferenceChangeListener(this);
    }

    // Shows the new value of a changed text preference as its summary
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final Preference pref = findPreference(key);
        // Update edittext preferences only
        if (pref instanceof EditTextPreference) {
            EditTextPreference editTextPref = (EditTextPreference) pref;
            pref.G0(editTextPref.X0());
        }
    }

    @Override
    public void onCreatePreferences(Bundle b, String s) {
        setPreferencesFromResource(R.xml.pref_reply, s);

        // These casts throw ClassCastException if the XML declares another preference type under a
        // key.
        replyHeaderSwitchPref = (SwitchPreference) findPreference("enable_reply_header");

        replyHeaderTextPref = (EditTextPreference) findPreference("reply_header_text");
        replyFooterSwitchPref = (SwitchPreference) findPreference("reply_footer");

        replyFooterMessagePref = (EditTextPreference) findPreference("reply_footer_message");

        // A key missing from the XML leaves null here and fails at G0. The value passed in comes
        // from PreferenceHelper.getStringOrDefault, given the stored key and a value built from a
        // string resource.
        replyHeaderTextPref.G0(PreferenceHelper.getStringOrDefault(F(),
                "reply_header_text", m0(R.string.common_reply_header_text)));
        replyFooterMessagePref.G0(PreferenceHelper.getStringOrDefault(F(),
                "reply_footer_message", m0(R.string.common_unsubscribe_message)));
    }

}
