/*
 * Robolectric tests check that the language saved under app_language_code decides the locale of
 * screens opened after it. The first test writes the code directly and reads each new activity's
 * configuration. The second picks Español in the settings list and checks the Spanish text on the
 * restarted settings screen and on the home screen when it comes back.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.ui.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh activity and returns the language of the first locale in its resource
     * configuration.
     */
    private String languageOf(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get()
                .getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void chosenLanguageAppliesToTheScreensOpenedAfterIt() {
        // the code the settings' language list saves
        PrefsStore.putString(app, "app_language_code", "es");
        assertEquals("es", languageOf(NotesActivity.class));
        assertEquals("es", languageOf(ServerActivity.class));
        // Switching the code back to "en" affects only activities created after the change.
        PrefsStore.putString(app, "app_language_code", "en");
        assertEquals("en", languageOf(NotesActivity.class));
    }

    @Test
    public void pickingEspanolInTheSettingsShowsTheAppInSpanish() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tab_settings).performClick();
        // Opening the settings tab starts Settings, which is then built from that captured intent.
        Settings settings = Robolectric.buildActivity(Settings.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
        // Home is paused, as it would be behind settings, so that resuming it later can pick up
        // the new language.
        home.pause();
        shadowOf(Looper.getMainLooper()).idle();
        ((SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings_container)).findPreference("app_language").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // Español
        shadowOf(Looper.getMainLooper()).idle();

        // Picking a language restarts Settings; building it again from that start intent shows the
        // Spanish title "Ajustes".
        Settings restarted = Robolectric.buildActivity(Settings.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("Ajustes", ((Toolbar) restarted.findViewById(R.id.settings_toolbar)).getTitle().toString());
        // After resuming, home must show the disabled status in Spanish.
        home.resume(); // back to the home screen
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("La respuesta automática está desactivada", ((TextView) home.get().findViewById(R.id.tv_status)).getText().toString());
    }
}
