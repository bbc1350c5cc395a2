package model;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.BindingAdapter;

/**
 * One row of the Test-Reply chat log: an incoming message (type 1), a reply (type 2) or a notice
 * (type 3), with the time it was shown.
 */
public class DetailItem {

    /**
     * 1 message, 2 reply, 3 notice. getTitle ignores it and goes by which text field is non-null.
     */
    private int type;
    private String message;
    private String reply;
    private String notice;
    private String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrimaryText() {
        return message;
    }

    public String getSecondaryText() {
        return reply;
    }

    public String getTertiaryText() {
        return notice;
    }

    /** The row's text: the message, the reply or the notice, whichever the row holds. */
    public String getTitle() {
        // The message is checked first, so a row with both message and reply shows the message.
        // All null gives null.
        return message != null ? message : reply != null ? reply : notice;
    }

    public String getSubtitle() {
        return time;
    }

    /**
     * Static, as a data-binding adapter for the titleText attribute.
     */
    @BindingAdapter("titleText")
    public static void setTitleText(AppCompatTextView view, String text) {
        view.setText(text);
    }
}
