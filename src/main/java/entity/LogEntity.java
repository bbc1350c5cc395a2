package entity;

/**
 * Row of stop_reply_recipient: a sender for whom auto-reply has stopped (one row per sender).
 */
public class LogEntity {
    private int id;
    private String recipient;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getRecipient() { return recipient; }
    public void setRecipient(String recipient) { this.recipient = recipient; }

    // the name callers use for the same column
    public void setSender(String recipient) { this.recipient = recipient; }
}
