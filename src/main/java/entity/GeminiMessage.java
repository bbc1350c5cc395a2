package entity;

/**
 * Row of the legacy gemini_messages table: a Gemini chat message or a stored text prompt
 * (_from 'text_prompt').
 */
public class GeminiMessage {
    private int id;
    private String from;
    private String message;
    private String role;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }

    // the names callers use for the same columns
    public String getSenderId() { return from; }
    public String getText() { return message; }
}
