package com.mibemex.whatsauto;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.assistant.DefaultTemplates;
import app.ui.LocaleHelper;
import app.ui2.GridFragment;
import app.ui.PrefsStore;
import theme.ThemeApplier;

import java.util.Locale;

/**
 * The launcher activity: hosts the home, feature grid and settings tabs. Its static flags hold the
 * premium state and display choices that the other screens read.
 */
public class HomeActivity extends AppCompatActivity {
    public static boolean isPremium;
    public static boolean isSubscribed;
    public static boolean isPremiumRequired;
    public static boolean premiumPromptEnabled;
    public static boolean eeaRegion;
    public static boolean forcePremiumDialog;
    public static boolean whiteStatusText;
    public static boolean useRedCards;
    public static boolean isDarkMode;

    /** The device lock that the app lock asks for; a cancel closes the app. */
    private final ActivityResultLauncher<Intent> unlock = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != RESULT_OK)
                    finish();
            });

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeApplier.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Read on every creation; other screens read this static flag, not the configuration.
        isDarkMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Counts every onCreate, so recreation after rotation or the language check in onResume
        // also adds one.
        PrefsStore.putInt(this, "app_launch_count", PrefsStore.getIntOrDefault(this, "app_launch_count", 0) + 1);
        // Connects to billing; its purchase queries set isPremium and isSubscribed.
        SubscriptionManager.getInstance(getApplicationContext());
        // The notification channels the listener and the other notices post on.
        new DefaultTemplates(this);

        BottomNavigationView tabs = findViewById(R.id.bottom_navigation);
        tabs.setOnItemSelectedListener(this::showTab);
        // Only on first creation; after recreation the fragment manager brings back the fragment
        // that was shown.
        if (savedInstanceState == null)
            tabs.setSelectedItemId(R.id.tab_home);

        // The app lock (Settings, AppLockFragment) asks for the device lock at each start.
        KeyguardManager keyguard = getSystemService(KeyguardManager.class);
        // Only on a fresh start, so rotation or recreate() does not ask again, and only with a
        // secure device lock.
        Intent credential = savedInstanceState == null && PrefsStore.getBoolean(this, "app_lock", false) && keyguard.isKeyguardSecure()
                ? keyguard.createConfirmDeviceCredentialIntent(null, null) : null;
        // Null when the lock is off or no secure lock exists; the app then opens without asking.
        if (credential != null)
            unlock.launch(credential);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A language picked in the settings since this screen was built shows once it is rebuilt.
        Locale chosen = LocaleHelper.chosenLocale(this);
        // Only the language is compared, so a change of country alone does not rebuild the screen.
        if (chosen != null && !chosen.getLanguage().equals(getResources().getConfiguration().getLocales().get(0).getLanguage()))
            recreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tabs' shared instances belong to this activity; the next one builds new ones.
        HomeFragment.getInstance().clearInstance();
        GridFragment.getInstance().clearInstance();
    }

    /** Shows the fragment of the chosen tab; the settings tab opens the Settings screen that hosts it. */
    private boolean showTab(MenuItem item) {
        Fragment fragment;
        if (item.getItemId() == R.id.tab_home)
            fragment = HomeFragment.getInstance();
        else if (item.getItemId() == R.id.tab_features)
            fragment = GridFragment.getInstance();
        else {
            // SettingsFragment runs in its Settings host, which it restarts on a language change.
            startActivity(new Intent(this, Settings.class).putExtra(Settings.EXTRA_TAB, 0));
            // False leaves the settings tab unselected, so the tab shown before stays highlighted.
            return false;
        }
        // Replace keeps one fragment in the container, and without a back stack, Back leaves the
        // activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        return true;
    }
}
