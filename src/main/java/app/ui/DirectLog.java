/*
 * Holds a directly messaged number and its time as fixed values, plus a display string that
 * callers fill in, since the class does no formatting itself.
 */
package app.ui;

/**
 * A number messaged directly, with the time it was messaged.
 */
public class DirectLog {
    private final String number;
    private final long time;
    private String displayTime;

    public DirectLog(String number, long time) {
        this.number = number;
        this.time = time;
    }

    public String getNumber() {
        return number;
    }

    public long getTime() {
        return time;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }
}
