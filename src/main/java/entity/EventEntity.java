package entity;

/**
 * Row of statistics: one reply sent (recipient, reply, time, app package).
 */
public class EventEntity {
    public int id;
    public String from;
    public String replyMessage;
    public long time;
    public String packageName;

    // the names callers use for the same columns
    public String getSenderNumber() { return from; }
    public void setSender(String from) { this.from = from; }
    public String getMessage() { return replyMessage; }
    public void setMessage(String replyMessage) { this.replyMessage = replyMessage; }
    public String getPackageName() { return packageName; }
    public void setPackage(String packageName) { this.packageName = packageName; }
    public long getTimestamp() { return time; }
    public void setTime(long time) { this.time = time; }
}
