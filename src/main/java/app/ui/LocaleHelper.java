package app.ui;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context in the language the user chose in the settings ("app_language_code").
 */
public class LocaleHelper {

    public static Context applyLocale(Context base) {
        String code = PrefsStore.getString(base, "app_language_code", "");
        if (code.isEmpty()) {
            return base;
        }
        Locale locale = Locale.forLanguageTag(code);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    public static Context wrap(Context base) {
        return applyLocale(base);
    }
}
