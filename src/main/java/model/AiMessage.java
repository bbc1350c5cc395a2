package model;

/**
 * Row of ai_messages: one AI chat message of a sender and AI model, or a stored text prompt
 * (_from 'text_prompt').
 */
public class AiMessage {
    private int id;
    /**
     * The _from column: a sender id, or 'text_prompt' for a stored prompt. setSenderId, setSender
     * and setType all write it.
     */
    private String from;
    private String role;
    /**
     * setText and setContent write this field too.
     */
    private String message;
    /**
     * setModel and setProvider both write this one field, so the last call wins, e.g. "chatgpt".
     */
    private String aiModel;
    private long time;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getAiModel() { return aiModel; }
    public void setAiModel(String aiModel) { this.aiModel = aiModel; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    // the names callers use for the same columns
    public String getSenderId() { return from; }
    public void setSenderId(String from) { this.from = from; }
    public void setSender(String from) { this.from = from; }
    /** A text prompt is stored with the type 'text_prompt' as its sender. */
    public void setType(String type) { this.from = type; }
    public String getText() { return message; }
    public void setText(String text) { this.message = text; }
    public void setContent(String content) { this.message = content; }
    public void setModel(String model) { this.aiModel = model; }
    public void setProvider(String provider) { this.aiModel = provider; }
    public void setTimestamp(long time) { this.time = time; }
}
