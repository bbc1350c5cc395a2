/*
 * Shared string keys for preferences and Remote Config, plus one package name, so the other
 * classes read and write the same entries. KEY_REPLY_ONCE, KEY_DONT_DELAY, KEY_TIME_DELAY_ENABLE
 * and DELAY_REPLY name the four reply-mode options, which the settings screen keeps mutually
 * exclusive.
 */
package app.ui;

public final class Constants {
    public static final String CRASHLYTICS_USER_ID = "crashlytics_user_id";
    public static final String PACKAGE_NAME_INSTAGRAM = "com.instagram.android";
    public static final String KEY_ONE_TIME_INSTAGRAM_NOTE = "one_time_instagram_note";
    public static final String ORDER_ID = "order_id";
    public static final String KEY_CONTACT_OPTION = "contact_option";
    public static final String KEY_REPLY_ONCE = "reply_once";
    public static final String KEY_DONT_DELAY = "dont_delay";
    public static final String KEY_TIME_DELAY_ENABLE = "time_delay";
    public static final String DELAY_REPLY = "delay_reply";
    public static final String REMOTE_CONFIG_SUPPORTED_APP_LOGO_UPDATE = "supported_apps_logo_version";
    public static final String KEY_NO_CACHE_SUPPORTED_APPS_LOGO = "no_cache_supported_apps_logo";
}
