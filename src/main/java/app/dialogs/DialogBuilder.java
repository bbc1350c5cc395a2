/*
 * Collects optional settings through setters and applies them in build, which inflates
 * dialog_layout and returns a non-cancelable AlertDialog.Builder holding that view, ready for
 * buttons to be added. Each call to build inflates a fresh view, so setters affect only builders
 * returned after them. A value of -1 marks a color, tint or gravity as unset.
 */
package app.dialogs;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.mibemex.whatsauto.R;

public class DialogBuilder {

    Context context;
    TextView title, message;
    String titleHtml, messageText;
    ImageView icon;
    LinearLayout container;
    /**
     * iconTint and backgroundColor hold color resource ids resolved through ContextCompat, gravity
     * holds a Gravity value; -1 leaves the layout default in place.
     */
    int iconTint = -1, backgroundColor = -1, iconRes, gravity = -1;
    boolean centered = false;

    public DialogBuilder(Context context){
        this.context = context;
    }

    public AlertDialog.Builder build(){
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null, false);
        icon = contentView.findViewById(R.id.attentionIcon);
        title = contentView.findViewById(R.id.alertText);
        message = contentView.findViewById(R.id.messageText);
        container = contentView.findViewById(R.id.alertLayout);

        icon.setImageResource(iconRes);

        if(this.iconTint != -1){
            icon.setColorFilter(ContextCompat.getColor(context, iconTint));
        }

        if(this.backgroundColor != -1){
            container.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        }

        // The message view is made visible only when a message was set; otherwise it keeps the
        // visibility the layout gives it.
        if(this.messageText != null){
            message.setVisibility(View.VISIBLE);
            message.setText(messageText);
        }

        if(titleHtml != null){
            // Html.fromHtml with a mode flag exists from API 24 (N); older versions use the
            // single-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.title.setText(Html.fromHtml(titleHtml, Html.FROM_HTML_MODE_LEGACY));
            } else {
                this.title.setText(Html.fromHtml(titleHtml));
            }
        }

        if(this.gravity != -1) {
            title.setGravity(gravity);
        }
        // centered is applied after gravity, so when it is true it replaces any gravity set above.
        if(this.centered){
            title.setGravity(Gravity.LEFT);
        }

        // setCancelable(false) means back presses and outside taps do not close the dialog; it
        // closes only through its buttons or an explicit dismiss.
        return new AlertDialog.Builder(context, R.style.ThemeOverlay_MyDarkAlertDialog).setView(contentView).setCancelable(false);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitleHtml(String html) {
        this.titleHtml = html;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void setMessage(String message) {
        this.messageText = message;
    }
}
