package app.ui;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent flags for the running Android version: FLAG_IMMUTABLE exists from API 23 and is
 * required from API 31.
 */
public class PendingIntentFlags {

    private static int immutable() {
        // Below API 23 no flag is added.
        return Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    public static int getFlags() {
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
        return PendingIntent.FLAG_UPDATE_CURRENT | immutable();
    }

    public static int getImmutableFlags() {
        return getFlags();
    }

    public static int immutableFlags() {
        return getFlags();
    }

    public static int immutableFlag() {
        return immutable();
    }

    /**
     * One-shot: the PendingIntent can be sent only once.
     */
    public static int immutableOneShotFlag() {
        return PendingIntent.FLAG_ONE_SHOT | immutable();
    }
}
