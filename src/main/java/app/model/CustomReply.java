package app.model;

/**
 * Placeholder until the data layer's custom_reply entity lands (the A2 work replaces this file).
 * The setters and reply modes are the ones ReplyViewModel uses (added by branch db).
 */
public class CustomReply {
    public static final int DEFAULT_STATUS = 0;
    public static final int ALL_CHATS = 0;
    public static final int SELECTED_CHATS = 1;

    public void setId(int id) {
    }

    public void setName(String name) {
    }

    public void setMessage(String message) {
    }

    public void setKeyword(String keyword) {
    }

    public void setSpecial(int special) {
    }

    public void setReplyMode(int replyMode) {
    }
}
