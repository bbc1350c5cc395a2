/*
 * Settings screen built from R.xml.preferences, where six clickable preferences all route to
 * onPreferenceClick. onCreatePreferences must run first: it loads the XML, fetches the
 * FirebaseRemoteConfig singleton and caches each preference by key. onPreferenceClick compares the
 * clicked preference against those cached references. Depending on the match, it shows the app
 * info dialog, opens one of three activities, opens the privacy page in a custom tab, or opens a
 * group link read from remote config.
 */
package app.ui;

import app.dialogs.DialogBuilder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mibemex.whatsauto.ContactUsActivity;
import com.mibemex.whatsauto.NotWorkingActivity;
import com.mibemex.whatsauto.R;

public class SettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceClickListener {


    /**
     * Each key must match a preference key in R.xml.preferences, because findPreference returns
     * null for an unknown key.
     */
    public final String appInfoKey = "app_info";
    private String doesntWorkKey = "doesnt_work";
    private String contactKey = "contact";
    private String licensesKey = "licenses";
    private String privacyKey = "privacy_policy";
    private String contactCategoryKey = "preference_contact_cat";
    private String communityCategoryKey = "community_category";
    private String groupKey = "join_whatsapp_group";

    /**
     * Set in onCreatePreferences; the group branch depends on it.
     */
    private FirebaseRemoteConfig remoteConfig;
    private Preference licensesPref;
    private Preference privacyPref;
    private Preference contactPref;
    private Preference doesntWorkPref;
    private Preference appInfoPref;
    private Preference groupPref;
    private PreferenceCategory contactCategory;
    private PreferenceCategory communityCategory;

    public SettingsFragment() {
    }


    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The branches are independent ifs rather than else-ifs, so each one is tested on every
        // click.
        if (preference.equals(appInfoPref)) {
            DialogBuilder builder = new DialogBuilder(
                    preference.getContext());

            builder
                    .setIconRes(R.mipmap.whatauto_bot_icon);

            builder
                    .setTitleHtml(getString(R.string.app_name));

            // The message is the version label, a space, then the literal "4.38".
            builder
                    .setMessage(String.format(
                            "%s %s",
                            getString(R.string.version),
                            "4.38"
                    ));

            AlertDialog.Builder alertDialog = builder.build();
            // A null listener makes the close button simply dismiss the dialog.
            alertDialog.setPositiveButton(getString(R.string.close), null);

            alertDialog.show();
        }

        if (preference.equals(contactPref)) {
            // getActivity() is the source context for each explicit Intent, so these branches need
            // the fragment to be attached.
            startActivity(new Intent(
                    getActivity(),
                    ContactUsActivity.class
            ));
        }

        if (preference.equals(doesntWorkPref)) {
            startActivity(new Intent(
                    getActivity(),
                    NotWorkingActivity.class
            ));
        }

        if (preference.equals(licensesPref)) {
            startActivity(new Intent(
                    getActivity(),
                    OssLicensesMenuActivity.class
            ));
            OssLicensesMenuActivity.setActivityTitle(getString(R.string.title_activity_licenses));
        }

        if (preference.equals(privacyPref)) {
            CustomTabsIntent.Builder customTabsBuilder =
                    new CustomTabsIntent.Builder();

            customTabsBuilder.setShowTitle(true);

            CustomTabColorSchemeParams.Builder colors = new CustomTabColorSchemeParams.Builder();
            colors.setToolbarColor(ContextCompat.getColor(getContext(), R.color.secondary_background));

            customTabsBuilder.setDefaultColorSchemeParams(colors.build());

            customTabsBuilder.build().launchUrl(
                    getActivity(),
                    Uri.parse(
                            "https://app-site.example/policy.html"
                    )
            );
        }

        if (preference.equals(groupPref)) {
            // Read at click time, so the link reflects the currently activated remote config
            // values.
            String groupLink = remoteConfig.getString(
                    "whatsapp_group_link"
            );

            Intent linkIntent =
                    new Intent(Intent.ACTION_VIEW);

            linkIntent.setData(
                    Uri.parse(
                            groupLink
                    )
            );

            // Wrapped in a chooser titled with the group string, so the user picks the app that
            // opens the link.
            startActivity(
                    Intent.createChooser(
                            linkIntent,
                            getString(
                                    R.string.whatsapp_group
                            )
                    )
            );
        }
        // Every branch returns false, so the click is never reported as consumed and Preference's
        // default handling, such as an attached intent, still runs.
        return false;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(
                view,
                savedInstanceState
        );

        // The argument 0 is passed to setDividerHeight here.
        setDividerHeight(0);
    }

    @Override
    public void onCreatePreferences(
            Bundle savedInstanceState,
            String rootKey
    ) {
        setPreferencesFromResource(
                R.xml.preferences,
                rootKey
        );

        // getInstance returns the default app's shared config, so values activated elsewhere in
        // the app are visible here.
        remoteConfig = FirebaseRemoteConfig
                .getInstance();

        appInfoPref = findPreference(
                appInfoKey
        );

        doesntWorkPref = findPreference(
                doesntWorkKey
        );

        contactPref = findPreference(
                contactKey
        );

        licensesPref = findPreference(
                licensesKey
        );

        privacyPref = findPreference(
                privacyKey
        );

        contactCategory = (PreferenceCategory) findPreference(
                contactCategoryKey
        );

        communityCategory = (PreferenceCategory) findPreference(
                communityCategoryKey
        );

        groupPref = findPreference(
                groupKey
        );

        // All six keys must exist in the XML. A missing key leaves its field null, and its
        // registration here throws NullPointerException.
        appInfoPref.setOnPreferenceClickListener(this);
        doesntWorkPref.setOnPreferenceClickListener(this);
        contactPref.setOnPreferenceClickListener(this);
        licensesPref.setOnPreferenceClickListener(this);
        privacyPref.setOnPreferenceClickListener(this);
        groupPref.setOnPreferenceClickListener(this);
    }

}
