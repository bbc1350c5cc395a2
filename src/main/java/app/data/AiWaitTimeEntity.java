package app.data;

/**
 * Row of ai_wait_time: the time of a sender's last AI request (one row per sender).
 */
public class AiWaitTimeEntity {
    /**
     * An id of 0 means the row is not stored yet; the insert binds it through nullif(?, 0), so
     * SQLite assigns one.
     */
    private int id;
    private String from;
    private long time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    // the names callers use for the same columns
    public void setSenderId(String from) { this.from = from; }
    public void setSender(String from) { this.from = from; }
    public long getTimestamp() { return time; }
    public void setTimestamp(long time) { this.time = time; }
    public void setLastRequestTime(long time) { this.time = time; }
}
