/*
 * Thin static wrappers over the default SharedPreferences of the given context, the same file the
 * androidx preference screens write, so values set here and on the settings screens are shared.
 * Many methods are aliases that delegate to one typed getter or putter with a fixed default of an
 * empty string, false, 0 or 0L. Writes use apply: they are queued to disk, the in-memory value
 * changes at once, and registered listeners are notified.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.Set;

/**
 * The app's settings store: the default shared preferences, which the settings screens write too.
 */
public class PrefsStore {

    /**
     * Looked up on every call; the framework caches the instance, so repeated lookups need no
     * field here.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static boolean contains2(Context context, String key) {
        return contains(context, key);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * The default is returned only when the key is absent; a key stored under another type makes
     * getString throw ClassCastException.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString2(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getStringValue(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static Set<String> getStringSet2(Context context, String key) {
        // Returns null, not an empty set, when the key is absent, so callers must check for null.
        return prefs(context).getStringSet(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static boolean getBooleanOrDefault(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean isEnabled(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static int getInt2(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getIntOrDefault(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Reads 0L when the key is absent, so a caller that must tell an unset time from 0 ms checks
     * contains first, as AutomaticTurnFragment.pickTime does.
     */
    public static long getLong2(Context context, String key) {
        return getLongOrDefault(context, key, 0L);
    }

    public static long getLongOrDefault(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    /**
     * A read right after this sees the new value, since the in-memory map is updated before the
     * disk write finishes.
     */
    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
