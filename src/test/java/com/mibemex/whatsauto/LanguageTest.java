package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import app.ui.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private final Context app = RuntimeEnvironment.getApplication();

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
        PrefsStore.putString(app, "app_language_code", "en");
        assertEquals("en", languageOf(NotesActivity.class));
    }
}
