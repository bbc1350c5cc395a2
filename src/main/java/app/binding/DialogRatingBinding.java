/*
 * Wraps the dialog_rating layout, a ConstraintLayout holding three buttons, a rating bar and a
 * text view, in final typed fields. inflate creates the tree, attaches it to parent only on
 * request, and calls bind. bind looks each child up under rootView in declaration order and stops
 * at the first one it cannot find, raising a NullPointerException whose message holds that view's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

public final class DialogRatingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final MaterialButton neutralButton;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView commentView;

    private DialogRatingBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton,
            @NonNull MaterialButton neutralButton, @NonNull RatingBar ratingBar,
            @NonNull TextView commentView) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.ratingBar = ratingBar;
        this.commentView = commentView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller places the root, for example as
     * dialog content.
     */
    @NonNull
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since attaching calls parent.addView.
     * Inflating with attach false and adding afterwards keeps one code path into bind.
     */
    @NonNull
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRatingBinding bind(@NonNull View rootView) {
        int id;
        // The buttons are resolved first, then the rating bar, then the text; the first null
        // result decides which id the exception reports.
        missingId: {
            id = R.id.positiveButton;
            MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.negativeButton;
            MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.neutralButton;
            MaterialButton neutralButton = ViewBindings.findChildViewById(rootView, id);
            if (neutralButton == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // commentView is read from the titleText id, so a layout must carry titleText for the
            // dialog to bind.
            id = R.id.titleText;
            TextView commentView = ViewBindings.findChildViewById(rootView, id);
            if (commentView == null) {
                break missingId;
            }

            // Built only after all five lookups succeed; the root cast requires a ConstraintLayout
            // root.
            return new DialogRatingBinding((ConstraintLayout) rootView, positiveButton,
                    negativeButton, neutralButton, ratingBar, commentView);
        }
        // getResourceName converts the remembered id into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
