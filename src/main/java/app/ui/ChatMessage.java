/*
 * Plain data holder for one chat row. Title and body are fixed by the constructor, while status,
 * timestamp, subtitle and enabled are set afterwards. status starts at CustomReply.DEFAULT_STATUS
 * and enabled starts at false.
 */
package app.ui;

import app.model.CustomReply;

public class ChatMessage {
    private int status = CustomReply.DEFAULT_STATUS;
    private String title;
    private long timestamp;
    private String subtitle;
    private String body;
    private boolean enabled = false;

    public ChatMessage(
            String title,
            String body
    ) {
        this.title = title;
        this.body = body;
    }

    /**
     * Returns null until setSubtitle has been called.
     */
    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(
            boolean enabled
    ) {
        this.enabled = enabled;
    }

    public void setTimestamp(
            long timestamp
    ) {
        this.timestamp = timestamp;
    }

    public void setSubtitle(
            String subtitle
    ) {
        this.subtitle = subtitle;
    }

    public void setStatus(
            int status
    ) {
        this.status = status;
    }
}
