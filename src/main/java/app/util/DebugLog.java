package app.util;

import android.util.Log;

/**
 * Debug log of a label with two numbers (ViewMeasureHelper logs measured widths and heights).
 */
public final class DebugLog {
    public static void d(String label, int first, int second) {
        // d("w", 100, 50) logs "w 100, 50" under the tag "DebugLog".
        Log.d("DebugLog", label + " " + first + ", " + second);
    }
}
