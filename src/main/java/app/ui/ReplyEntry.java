/*
 * Plain bean pairing a reply text with a boxed Long time. Both stay null until their setters run,
 * so getTime can return null.
 */
package app.ui;

public class ReplyEntry {

    private String text;
    private Long time;

    public String getText() {
        return text;
    }

    public Long getTime() {
        return time;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
