package entity;

import android.text.format.DateUtils;

import java.io.Serializable;

/**
 * Row of notes: a user note and the time it was written. Serializable, as the notes list passes
 * a note to its editor in an intent.
 */
public class Note implements Serializable {
    private int id;
    /**
     * Also returned by getTitle, so both names read the one field.
     */
    private String note;
    /**
     * Epoch milliseconds; getSubtitle gives it to DateUtils.getRelativeTimeSpanString, which
     * measures from the current time.
     */
    private long time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    // the names callers use for the same columns
    public String getTitle() { return note; }
    /** The time of the note relative to now, e.g. "5 minutes ago". */
    public String getSubtitle() { return DateUtils.getRelativeTimeSpanString(time).toString(); }
}
