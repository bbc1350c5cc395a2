/*
 * Wraps the dialog_exception layout: inflateInto inflates it and attaches it to target when asked.
 * bind resolves its image and text children by id before storing them with the ConstraintLayout
 * root. bind throws NullPointerException naming the first missing id, so both fields are non-null
 * in any returned instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

public final class ImageTextBinding {
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    private ImageTextBinding(@NonNull ConstraintLayout root,
                            @NonNull AppCompatImageView imageView,
                            @NonNull AppCompatTextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static ImageTextBinding inflateInto(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup target,
                                            boolean attachToTarget) {
        // attachToRoot is false; with attachToTarget true, target must be non-null or addView
        // throws NullPointerException.
        View view = inflater.inflate(R.layout.dialog_exception, target, false);
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.message_image;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view;
        // The view with id text_view must be an AppCompatTextView at runtime, otherwise this
        // assignment throws ClassCastException.
        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new ImageTextBinding((ConstraintLayout) rootView, imageView, textView);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
