/*
 * Wraps the dialog_option layout. Its title, subtitle, check box, and cancel and confirm buttons
 * are resolved once by bind and exposed as final fields beside the root ConstraintLayout. Both
 * inflate overloads end in bind, so every instance holds all five views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mibemex.whatsauto.R;

import androidx.viewbinding.ViewBindings;

public final class DialogOptionBinding {
    private final ConstraintLayout rootView;

    public final Button cancelButton;

    public final CheckBox checkBox;

    public final Button okButton;

    public final TextView subtitleView;

    public final TextView titleView;

    private DialogOptionBinding(ConstraintLayout rootView,
                                Button cancelButton,
                                Button okButton,
                                CheckBox checkBox,
                                TextView subtitleView,
                                TextView titleView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.checkBox = checkBox;
        this.okButton = okButton;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout's root params are not resolved against any
     * container.
     */
    public static DialogOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true the root is added to parent
        // here, so a null parent with a true flag throws at addView.
        View root = inflater.inflate(R.layout.dialog_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogOptionBinding bind(View rootView) {
        int id;
        // Views are checked in the order cancel, confirm, check box, subtitle, title. The first
        // one missing breaks out with id still set to it, and getResourceName turns that id into
        // the name shown in the NullPointerException.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.check_box;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.option_subtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.option_title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // okButton holds the view with id confirm_button. The constructor's argument order
            // (cancel, ok, check box, subtitle, title) must be kept when calling it.
            return new DialogOptionBinding((ConstraintLayout) rootView, cancelButton, okButton, checkBox, subtitleView,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
