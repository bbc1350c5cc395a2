package app.data;

/**
 * Row of the legacy chatgpt_messages table; message holds the role and content as a JSON object.
 */
public class ChatGptMessageEntity {
    private int id;
    private String from;
    private String message;
    private long time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    /**
     * The JSON text as stored, unparsed; getJson returns the same string, so decoding role and
     * content is left to callers.
     */
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    // the names callers use for the same columns
    public String getSenderId() { return from; }
    public String getJson() { return message; }
    public long getTimestamp() { return time; }
}
