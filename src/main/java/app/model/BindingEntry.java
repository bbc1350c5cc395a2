package app.model;

import android.text.format.DateUtils;
import android.widget.TextView;

/**
 * Row of notification: the in-app log of a sent reply (sender name, reply, app package, time,
 * seen flag).
 */
public class BindingEntry {
    public int id;
    public String name;
    public String replyMessage;
    public String packageName;
    public long time;
    public int isNotificationSeen;
    /** The seen state a new entry starts with. */
    public int state;

    public int getId() { return id; }

    // the names callers use for the same columns
    public void setSender(String name) { this.name = name; }
    public void setMessage(String replyMessage) { this.replyMessage = replyMessage; }
    public void setPackage(String packageName) { this.packageName = packageName; }
    public void setTime(long time) { this.time = time; }
    /**
     * Writes isNotificationSeen; the state field is not touched by it.
     */
    public void setState(int seen) { this.isNotificationSeen = seen; }
    /**
     * These getters map the reply to title, the sender to subtitle and the package to image URL.
     */
    public String getTitle() { return replyMessage; }
    public String getSubtitle() { return name; }
    public String getImageUrl() { return packageName; }
    public long getDuration() { return time; }

    /** Shows the time of the entry relative to now, e.g. "5 minutes ago". */
    public static void formatDuration(TextView view, long time) {
        // time is taken as milliseconds since the epoch and compared with the current time.
        view.setText(DateUtils.getRelativeTimeSpanString(time));
    }
}
