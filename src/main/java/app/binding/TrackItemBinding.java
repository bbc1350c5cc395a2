/*
 * Wraps a track row rooted in a ConstraintLayout that holds a label, a divider, an icon, a nested
 * list and three text views. inflate creates the tree and bind fills each field from a lookup by
 * id. The holder is built only when all seven children are found, and the layout field is the root
 * itself rather than a child. A missing child stops binding with a NullPointerException that names
 * its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class TrackItemBinding {

    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind assigns the root to both.
     */
    public final ConstraintLayout layout;

    public final TextView labelText;

    /**
     * Plain View type, so any view class under its id is accepted without a cast.
     */
    public final View divider;

    public final ImageView iconImage;

    public final RecyclerView recyclerView;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView detailText;

    private TrackItemBinding(ConstraintLayout rootView, ConstraintLayout layout,
            TextView labelText, View divider, ImageView iconImage,
            RecyclerView recyclerView, TextView primaryText,
            TextView secondaryText, TextView detailText) {
        this.rootView = rootView;
        this.layout = layout;
        this.labelText = labelText;
        this.divider = divider;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailText = detailText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent; the returned root is detached.
     */
    public static TrackItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TrackItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached with the parent used only for layout params. The manual addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558468, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrackItemBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves its id for the error.
        int id;
        missingId: {
            // This cast runs before any lookup. A root that is not a ConstraintLayout therefore
            // throws ClassCastException before any missing-child check, while id is still
            // unassigned.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = 2131362033;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131362061;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131362198;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362479;
            // bind only finds the nested list; it does not configure it.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362699;
            TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = 2131362733;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = 2131362741;
            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // rootView and layout receive the same view, checked once by the cast at the top of
            // the block.
            return new TrackItemBinding((ConstraintLayout) rootView, layout, labelText, divider,
                    iconImage, recyclerView, primaryText, secondaryText, detailText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
