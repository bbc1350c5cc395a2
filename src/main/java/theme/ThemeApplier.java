/*
 * Reads the saved night mode, defaulting to following the system, and sets it as AppCompat's
 * default only when it differs from the current one.
 */
package theme;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

import app.ui.PrefsStore;

/**
 * Applies the day/night theme chosen in the settings ("app_day_night_theme").
 */
public class ThemeApplier {

    public static void apply(Activity activity) {
        int mode = PrefsStore.getInt(activity, "app_day_night_theme", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }
}
