package entity;

/**
 * Row of the legacy gemini_wait_time table: the time of a sender's last request (one row per sender).
 */
public class GeminiWaitTime {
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
    public String getSenderId() { return from; }
    public long getLastRequestTime() { return time; }
}
