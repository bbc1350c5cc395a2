/*
 * Holds typed references to a progress row: a progress bar, an icon, a message and an action text.
 * Only bind is offered, so the caller supplies an already inflated view. bind finds the four
 * children by id in that order and throws, naming the first absent id, if any lookup returns null.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class ProgressItemBinding {

    private final ConstraintLayout rootView;

    public final ProgressBar progress;

    public final AppCompatImageView icon;

    public final TextView message;

    public final AppCompatTextView action;

    private ProgressItemBinding(ConstraintLayout rootView, ProgressBar progress,
            AppCompatImageView icon, TextView message,
            AppCompatTextView action) {
        this.rootView = rootView;
        this.progress = progress;
        this.icon = icon;
        this.message = message;
        this.action = action;
    }

    /**
     * The view passed in must already contain all four children, since this class does no
     * inflating of its own.
     */
    public static ProgressItemBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves its id for the error.
        int id;
        missingId: {
            id = 2131362459;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = 2131362581;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362582;
            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = 2131362677;
            AppCompatTextView action = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            // The children were checked above but the root's type was not, so a root other than a
            // ConstraintLayout fails here with ClassCastException.
            return new ProgressItemBinding((ConstraintLayout) rootView, progress, icon, message,
                    action);
        }
        // Reached only through a break out of the labeled block, with id set to the lookup that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
