/*
 * Binds the item_icon layout to an image view and a text view under a ConstraintLayout root.
 * inflate needs a parent, adds the new tree to it only when asked, and passes the tree to bind.
 * bind resolves both children by id and throws a NullPointerException naming the first id with no
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

public final class ItemIconBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView titleView;

    private ItemIconBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageView,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent is required; the inflater reads layout params from it but never attaches, leaving
     * attachment to the addView call.
     */
    @NonNull
    public static ItemIconBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // imageView is taken from the avatarView id, the same id ActivityMainBinding uses for
            // its avatar.
            id = R.id.avatarView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // titleView is taken from the titleText id.
            id = R.id.titleText;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Only reached with both children present; a root that is not a ConstraintLayout fails
            // the cast.
            return new ItemIconBinding((ConstraintLayout) rootView, imageView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
