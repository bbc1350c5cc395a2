package app.model;

/**
 * Row of menu_reply: one entry of the menu reply tree. message_type 1 is a menu's heading,
 * 2 a numbered choice; parent is the id of the entry it belongs to ("parent" for the top menu);
 * isStopReply 1 ends the menu for the sender.
 */
public class ChatSessionEntity {
    /**
     * Callers reach these five fields under many names; each alias below reads or writes one of
     * them, as its body shows.
     */
    private int id;
    private int messageType;
    private String message;
    private String parent;
    private int isStopReply;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getMessageType() { return messageType; }
    public void setMessageType(int messageType) { this.messageType = messageType; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getParent() { return parent; }
    public void setParent(String parent) { this.parent = parent; }
    public int getIsStopReply() { return isStopReply; }
    public void setIsStopReply(int isStopReply) { this.isStopReply = isStopReply; }

    // the names callers use for the same columns
    public int getType() { return messageType; }
    public void setType(int type) { this.messageType = type; }
    public int getInputType() { return messageType; }
    public void setInputType(int type) { this.messageType = type; }
    public void setViewType(int type) { this.messageType = type; }
    public String getTitle() { return message; }
    public void setTitle(String title) { this.message = title; }
    public String getText() { return message; }
    /**
     * setNumber writes the message text, not a separate number.
     */
    public void setNumber(String number) { this.message = number; }
    public String getParentId() { return parent; }
    public void setParentId(String parentId) { this.parent = parentId; }
    /**
     * The parent id under another name; it holds the id of the owning entry.
     */
    public String getOperatorPhone() { return parent; }
    public void setOperatorPhone(String parentId) { this.parent = parentId; }
    public int getFlag() { return isStopReply; }
    public void setFlag(int flag) { this.isStopReply = flag; }
    public int getTerminal() { return isStopReply; }
    public void setStatus(int status) { this.isStopReply = status; }

    /**
     * Copies field by field; the strings are shared, and being immutable they cannot change under
     * the copy.
     */
    public ChatSessionEntity copy() {
        ChatSessionEntity copy = new ChatSessionEntity();
        copy.id = id;
        copy.messageType = messageType;
        copy.message = message;
        copy.parent = parent;
        copy.isStopReply = isStopReply;
        return copy;
    }
}
