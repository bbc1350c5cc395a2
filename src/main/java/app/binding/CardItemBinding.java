package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a card row; the root is exposed both as the root and as content.
 */
public final class CardItemBinding {

    private final ConstraintLayout rootView;

    public final ImageView thumbnail;

    public final TextView title;

    public final AppCompatImageView badge;

    public final ConstraintLayout content;

    public final TextView subtitle;

    private CardItemBinding(ConstraintLayout rootView, ImageView thumbnail,
            TextView title, AppCompatImageView badge,
            ConstraintLayout content, TextView subtitle) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.title = title;
        this.badge = badge;
        this.content = content;
        this.subtitle = subtitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CardItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558592, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in order and the first missing one is named in the thrown error.
     */
    public static CardItemBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves its id for the error.
        int id;
        missingId: {
            id = 2131362176;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = 2131362234;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131362325;
            AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // the content layout is the root view itself
            ConstraintLayout content = (ConstraintLayout) rootView;

            // A missing subtitle still fails binding even though content needed no lookup.
            id = 2131362609;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new CardItemBinding((ConstraintLayout) rootView, thumbnail, title, badge, content,
                    subtitle);
        }
        // getResourceName itself throws if id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
