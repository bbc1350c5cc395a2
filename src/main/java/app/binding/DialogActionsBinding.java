/*
 * Wraps the dialog_actions layout: inflate creates the view tree, and bind looks up its two
 * buttons and two text views by id, failing fast if any is absent, then stores them in final
 * fields next to the root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibemex.whatsauto.R;

import androidx.viewbinding.ViewBindings;

public final class DialogActionsBinding {
    private final ConstraintLayout rootView;

    public final Button negativeButton;

    public final Button positiveButton;

    public final TextView subtitleView;

    public final TextView titleView;

    private DialogActionsBinding(ConstraintLayout rootView,
                                 Button negativeButton,
                                 Button positiveButton,
                                 TextView subtitleView,
                                 TextView titleView) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogActionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always given attach false, so the layout takes its params from parent
     * without being added twice. When attachToParent is true the view is added by hand, which
     * requires parent to be non-null.
     */
    public static DialogActionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogActionsBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so when a view is missing the break leaves id
        // holding it. For example, if ok_button is absent the message names ok_button and the two
        // text views are never searched. The root must be a ConstraintLayout or the final cast
        // throws.
        missingId: {
            id = R.id.fab;
            Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.ok_button;
            Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.dialog_subtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new DialogActionsBinding((ConstraintLayout) rootView, negativeButton, positiveButton, subtitleView,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
