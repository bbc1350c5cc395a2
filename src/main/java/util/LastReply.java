/*
 * Plain holder pairing a sender key with the time that sender was last replied to; nothing checks
 * either value, so both may be unset.
 */
package util;

/**
 * When a sender was last replied to.
 */
public class LastReply {
    private String messageFrom;
    private long time;

    public String getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
