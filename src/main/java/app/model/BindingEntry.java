package app.model;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A reply notification (a row of the notification table): the reply, the sender, the app's
 * package and the time. Only the members the reply-notification row binding reads; the data
 * layer's entity replaces this class.
 */
public class BindingEntry {

    private String replyMessage;
    private String name;
    private String packageName;
    private long time;

    /** The reply message. */
    public String getTitle() {
        return replyMessage;
    }

    /** The sender. */
    public String getSubtitle() {
        return name;
    }

    /** The package name of the app the notification came from. */
    public String getImageUrl() {
        return packageName;
    }

    /** The time of the reply in milliseconds. */
    public long getDuration() {
        return time;
    }

    @BindingAdapter("duration")
    public static void formatDuration(TextView view, long time) {
        view.setText(new SimpleDateFormat("hh:mm a, dd MMM yyyy", Locale.getDefault()).format(new Date(time)));
    }
}
