/*
 * Wraps the image_two_buttons_item layout, a LinearLayoutCompat holding an image and two buttons.
 * inflateInto inflates it, attaches it to target on request, and hands the root to bind. bind
 * resolves the three children by id and builds the instance only when all are found; otherwise it
 * throws NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.mibemex.whatsauto.R;

public final class ImageTwoButtonBarBinding {
    private final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final MaterialButton negativeButton;

    private ImageTwoButtonBarBinding(@NonNull LinearLayoutCompat root,
                                    @NonNull AppCompatImageView imageView,
                                    @NonNull MaterialButton positiveButton,
                                    @NonNull MaterialButton negativeButton) {
        this.root = root;
        this.imageView = imageView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @NonNull
    public static ImageTwoButtonBarBinding inflateInto(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup target,
                                                      boolean attachToTarget) {
        // The parent only supplies layout params; attaching is left to attachToTarget, which needs
        // a non-null target.
        View view = inflater.inflate(R.layout.image_two_buttons_item, target, false);
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageTwoButtonBarBinding bind(@NonNull View rootView) {
        int id;
        // dialog_image and positive_button are the same ids ImageButtonBarBinding resolves; this
        // layout also requires negative_button, which is checked last.
        id = R.id.dialog_image;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.positive_button;
        // Both buttons are typed MaterialButton; a view of another type under either id throws
        // ClassCastException at its assignment.
        MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
        if (positiveButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.negative_button;
        MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
        if (negativeButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the root is not a LinearLayoutCompat.
        return new ImageTwoButtonBarBinding((LinearLayoutCompat) rootView, imageView, positiveButton, negativeButton);
    }

    /**
     * Returns the same root that inflateInto may have added to target.
     */
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
