package entity;

/**
 * Row of reply_limit: one reply sent to a sender, with the kind of reply (reply_type), counted per
 * sender and kind for the reply limits.
 */
public class Contact2 {
    private int id;
    private String from;
    private long time;
    private int replyType;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public int getReplyType() { return replyType; }
    public void setReplyType(int replyType) { this.replyType = replyType; }

    // the names callers use for the same columns
    public String getNumber() { return from; }
    public void setNumber(String from) { this.from = from; }
    public int getCallTime() { return replyType; }
    public void setReplyTime(int replyType) { this.replyType = replyType; }

    // the reply_type of each kind of reply
    public int getDefaultReplyTime() { return 0; }
    public int getCustomReplyTime() { return 1; }
    public int getMenuReplyTime() { return 2; }
    public int getSpreadsheetReplyTime() { return 3; }
    public int getSubMenuReplyTime() { return 4; }
}
