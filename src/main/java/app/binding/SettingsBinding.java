/*
 * Inflates activity_reply_time and finds its thirteen child views with findViewById in the
 * constructor. No lookup is checked, so any view whose id is absent leaves its field null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.mibemex.whatsauto.R;

/**
 * View binding of activity_reply_time: the reply-time editor (ReplyTimeActivity).
 */
public final class SettingsBinding {
    private final View rootView;
    public final View appBar;
    public final MaterialToolbar toolbar;
    public final View content;
    public final TextView titleText;
    public final TextView replyTextView;
    /**
     * The four reply-time radio buttons map to the reply_time_instantly, reply_time_once,
     * reply_time_delay and reply_time_pause ids.
     */
    public final RadioButton radioInstantly;
    public final RadioButton radioOnce;
    public final RadioButton radioDelay;
    public final RadioButton radioPause;
    public final CompoundButton replyLimitSwitch;
    public final View maxRepliesButton;
    public final TextView maxRepliesText;
    public final View replyLimitButton;

    private SettingsBinding(View rootView) {
        this.rootView = rootView;
        appBar = rootView.findViewById(R.id.appBar);
        toolbar = rootView.findViewById(R.id.toolbar);
        content = rootView.findViewById(R.id.content);
        titleText = rootView.findViewById(R.id.titleText);
        replyTextView = rootView.findViewById(R.id.replyTextView);
        radioInstantly = rootView.findViewById(R.id.reply_time_instantly);
        radioOnce = rootView.findViewById(R.id.reply_time_once);
        radioDelay = rootView.findViewById(R.id.reply_time_delay);
        radioPause = rootView.findViewById(R.id.reply_time_pause);
        replyLimitSwitch = rootView.findViewById(R.id.replyLimitSwitch);
        maxRepliesButton = rootView.findViewById(R.id.maxRepliesButton);
        maxRepliesText = rootView.findViewById(R.id.maxRepliesText);
        replyLimitButton = rootView.findViewById(R.id.replyLimitButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the root carries no layout params from a
        // container. Callers place the result themselves.
        return new SettingsBinding(inflater.inflate(R.layout.activity_reply_time, null, false));
    }
}
