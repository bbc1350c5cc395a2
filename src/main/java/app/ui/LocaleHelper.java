package app.ui;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context in the language the user chose in the settings ("app_language_code").
 */
public class LocaleHelper {

    /** The language chosen in the settings, or null when none was chosen (the device's own). */
    public static Locale chosenLocale(Context context) {
        String code = PrefsStore.getString(context, "app_language_code", "");
        // The stored code is a language tag, such as "pt-BR".
        return code.isEmpty() ? null : Locale.forLanguageTag(code);
    }

    public static Context applyLocale(Context base) {
        Locale locale = chosenLocale(base);
        if (locale == null) {
            return base;
        }
        // Also sets the process default, so locale-based formatting elsewhere follows the choice.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        // Returns a new context; callers must use it, for example as the base in
        // attachBaseContext.
        return base.createConfigurationContext(configuration);
    }

    public static Context wrap(Context base) {
        return applyLocale(base);
    }
}
