package app.ui;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes to the Android log and, when asked to save, to the app's log table, whose newest entries
 * go with a support e-mail.
 */
public class LogUtil {
    private static final String TAG = "WhatsAuto";

    /** Each message is written as its String.valueOf, so callers may log numbers too. */
    public static void log(Context context, boolean save, Object... messages) {
        String[] texts = new String[messages.length];
        for (int i = 0; i < messages.length; i++) texts[i] = String.valueOf(messages[i]);
        // log(context, false, "sent", 3) writes "sent 3", and a null message becomes "null".
        String message = String.join(" ", texts);
        Log.d(TAG, message);
        if (save && context != null) {
            // Locale.US keeps the timestamp in ASCII digits whatever language is chosen.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            // Only saving with a non-null context writes the table; otherwise only the Android log
            // gets the message.
            DatabaseHelper.getInstance(context).insertLog(new model.LogEntry(time + " " + message));
        }
    }
}
