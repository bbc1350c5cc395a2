package app.model;

import android.text.format.DateFormat;
import android.widget.TextView;

/**
 * Statistics row of one reply sent (recipient, time, app package), also used as a date header row
 * (view type 1) in the recipient lists.
 */
public class ItemViewModel {
    private int id;
    private String from;
    private long time;
    private String packageName;
    private String dateLabel;
    private String displayName;
    private int viewType;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getDate() { return dateLabel; }
    public void setDateLabel(String dateLabel) { this.dateLabel = dateLabel; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }

    // the names callers use for the same values
    public String getNumber() { return from; }
    public String getSender() { return from; }
    public String getTitle() { return from; }
    /** The saved contact's name when one was found, else the number. */
    public String getContactName() { return displayName != null ? displayName : from; }
    public String getIconName() { return packageName; }
    public long getTimestamp() { return time; }
    public long getPrice() { return time; }
    public int getIndex() { return id; }
    public String getSectionTitle() { return dateLabel; }

    /** Shows the time of day of a reply. */
    public static void setPriceText(TextView view, long time) {
        view.setText(DateFormat.getTimeFormat(view.getContext()).format(time));
    }

    /** Shows the date of a reply. */
    public static void setValueText(TextView view, long time) {
        view.setText(DateFormat.getDateFormat(view.getContext()).format(time));
    }
}
