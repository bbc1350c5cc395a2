/*
 * Wraps the image_text_item layout, whose ConstraintLayout root holds an image and a text view.
 * inflateInto inflates it, attaches it to target when requested, and passes the root to bind. bind
 * resolves the two children by id, throwing NullPointerException with the name of the first
 * missing id, and exposes the root both through getRoot and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

public final class ImageTextItemBinding {
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView textView;

    private ImageTextItemBinding(@NonNull ConstraintLayout root,
                                @NonNull ImageView imageView,
                                @NonNull ConstraintLayout container,
                                @NonNull TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    @NonNull
    public static ImageTextItemBinding inflateInto(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup target,
                                                  boolean attachToTarget) {
        // attachToRoot stays false; when attachToTarget is true the target must be non-null for
        // addView.
        View view = inflater.inflate(R.layout.image_text_item, target, false);
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTextItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.image_view;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // container is rootView itself, taken by cast rather than by id, so container and
        // getRoot() are the same object and no lookup can fail for it.
        ConstraintLayout container = (ConstraintLayout) rootView;

        id = R.id.text_view;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Casting rootView a second time yields the same view as container; a root that is not a
        // ConstraintLayout would already have failed above.
        return new ImageTextItemBinding((ConstraintLayout) rootView, imageView, container, textView);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
