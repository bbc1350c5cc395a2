/*
 * Drives the settings screens under Robolectric. The home screen's settings tab starts Settings,
 * and its fragment in settings_container is checked three ways: the language entry is shown, the
 * reply-time entry starts ReplyTimeIndexActivity, and the theme entry swaps in
 * DisplayThemeFragment. The second test picks a language through the list's change listener and
 * checks it is stored in PrefsStore. It then builds the activity that Settings starts next and
 * checks the preselected value and the resources' locale. The main looper is idled after each step
 * that posts work, so fragment commits have run before anything is looked up.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.ListPreference;

import app.settings.DisplayThemeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    @Test
    public void settingsTabOpensItsScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Robolectric only records the intent the click starts and launches nothing, so the
        // Settings activity is built from that recorded intent on the next lines.
        home.findViewById(R.id.tab_settings).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        Settings settings = Robolectric.buildActivity(Settings.class, opened).setup().get();
        // The fragment commit and the host's refresh are posted to the main looper, so without
        // this idle findFragmentById could still return null.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment tab = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // the host's refresh brings the language entry back
        assertTrue(tab.findPreference("app_language").isShown());

        tab.findPreference("time_delay_category").performClick();
        assertEquals(ReplyTimeIndexActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tab.findPreference("theme_screen").performClick();
        // The theme entry replaces the fragment through a transaction that runs later, so the
        // container only holds DisplayThemeFragment after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.settings_container) instanceof DisplayThemeFragment);
    }

    @Test
    public void chosenLanguageIsAppliedAndPreselectedNextTime() {
        // EXTRA_TAB set to 0 opens Settings directly, without going through the home screen's tab.
        Settings settings = Robolectric.buildActivity(Settings.class, new Intent().putExtra(Settings.EXTRA_TAB, 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListPreference list = ((SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container)).findPreference("app_language");
        // callChangeListener runs the listener without setting the list's value itself, so the
        // stored "app_language_code" proves the listener saved the choice.
        list.callChangeListener("es");
        assertEquals("es", app.ui.PrefsStore.getString(settings, "app_language_code", ""));

        // Choosing a language makes Settings start a new activity; building from that intent gives
        // the screen as it opens with the saved code.
        Settings reopened = Robolectric.buildActivity(Settings.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListPreference again = ((SettingsFragment) reopened.getSupportFragmentManager().findFragmentById(R.id.settings_container)).findPreference("app_language");
        assertEquals("es", again.getValue());
        // The first locale of the reopened activity's configuration shows the chosen language was
        // applied, not only preselected.
        assertEquals("es", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
