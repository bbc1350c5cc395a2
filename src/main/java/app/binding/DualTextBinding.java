/*
 * Holds the views of one layout_custom_reply_text row. inflate creates the row and passes it to
 * bind, which finds the title and subtitle text views by id. It throws a NullPointerException
 * naming the first missing id, so both fields are always set on any binding returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

/**
 * Holds the views of the layout_custom_reply_text row: a keyword reply's keywords over its reply.
 */
public final class DualTextBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private DualTextBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.row = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent is required here, since there is no overload without one.
     */
    @NonNull
    public static DualTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the row itself. With true it would return
        // parent, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.layout_custom_reply_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualTextBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this block with id holding the missing id, skipping the return.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new DualTextBinding((LinearLayout) rootView, title, subtitle);
        }
        // Turns the missing numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
