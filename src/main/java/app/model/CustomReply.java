package app.model;

/**
 * Row of custom_reply: a keyword reply. incoming_message is the keyword phrase as typed (commas
 * separate several), incoming_key its lower-case form without spaces, match_options how it is
 * matched and email_alert whether a reply sends an e-mail alert.
 */
public class CustomReply {
    /** match_options: the keyword must equal the message. */
    public static final int SORT_BY_KEY = 0;
    /** match_options: the keyword may stand anywhere in the message. */
    public static final int SORT_BY_PHRASE = 1;
    /**
     * These share the values 0 and 1 with the match_options constants; as plain ints, mixing them
     * is not caught by the compiler.
     */
    public static final int ALL_CHATS = SORT_BY_KEY;
    public static final int SELECTED_CHATS = SORT_BY_PHRASE;
    public static final int DEFAULT_STATUS = SORT_BY_KEY;
    public static final int DEFAULT_REPLY_OFF = SORT_BY_KEY;
    public static final int DEFAULT_REPLY_ON = SORT_BY_PHRASE;

    private int id;
    private String incomingMessage;
    private String replyMessage;
    private String incomingKey;
    private int matchOptions;
    private int emailAlert;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getIncomingMessage() { return incomingMessage; }
    public void setIncomingMessage(String incomingMessage) { this.incomingMessage = incomingMessage; }
    public String getReplyMessage() { return replyMessage; }
    public void setReplyMessage(String replyMessage) { this.replyMessage = replyMessage; }
    public String getIncomingKey() { return incomingKey; }
    public void setIncomingKey(String incomingKey) { this.incomingKey = incomingKey; }
    public int getMatchOptions() { return matchOptions; }
    public void setMatchOptions(int matchOptions) { this.matchOptions = matchOptions; }
    public int getEmailAlert() { return emailAlert; }
    public void setEmailAlert(int emailAlert) { this.emailAlert = emailAlert; }

    // the names callers use for the same columns
    public String getKeyword() { return incomingMessage; }
    public String getKeywords() { return incomingMessage; }
    /** Sets the key; a reply without a phrase yet takes it as its phrase too. */
    public void setKeyword(String keyword) {
        // The key is always replaced, while the phrase is only filled when still null; a later
        // setIncomingMessage or setName overrides it.
        this.incomingKey = keyword;
        if (incomingMessage == null) {
            this.incomingMessage = keyword;
        }
    }
    public void setNormalizedKeyword(String key) { this.incomingKey = key; }
    /**
     * setName and setTitle both write the keyword phrase, not the key.
     */
    public void setName(String name) { this.incomingMessage = name; }
    public void setTitle(String title) { this.incomingMessage = title; }
    /**
     * setSubtitle writes the normalised key.
     */
    public void setSubtitle(String key) { this.incomingKey = key; }
    public String getReply() { return replyMessage; }
    public void setReply(String reply) { this.replyMessage = reply; }
    public void setMessage(String reply) { this.replyMessage = reply; }
    public void setBody(String reply) { this.replyMessage = reply; }
    /**
     * From here to setStatus every name reads or writes match_options.
     */
    public int getData() { return matchOptions; }
    public int getDefaultReply() { return matchOptions; }
    public void setDefaultReply(int matchOptions) { this.matchOptions = matchOptions; }
    public void setReplyMode(int matchOptions) { this.matchOptions = matchOptions; }
    public void setStatus(int matchOptions) { this.matchOptions = matchOptions; }
    /**
     * From here on every name reads or writes email_alert, whatever the name suggests.
     */
    public int getFlag() { return emailAlert; }
    /** The listener reads the e-mail alert under this name (its shouldSendEmail); match_options is getMatchOptions. */
    public int getIsContainsMatch() { return emailAlert; }
    public int getFirstReplyOnly() { return emailAlert; }
    public void setFirstReplyOnly(int emailAlert) { this.emailAlert = emailAlert; }
    public void setSpecial(int emailAlert) { this.emailAlert = emailAlert; }
    public void setEnabled(int emailAlert) { this.emailAlert = emailAlert; }
}
