/*
 * Wraps the image_button_bar_item layout: inflateInto inflates it, optionally attaches it to a
 * parent, and passes the root to bind. bind resolves an image view and a button by id and stores
 * them with the LinearLayoutCompat root. A missing child aborts with a NullPointerException naming
 * its id, so a returned instance always holds both views.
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

public final class ImageButtonBarBinding {
    private final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final MaterialButton actionButton;

    private ImageButtonBarBinding(@NonNull LinearLayoutCompat root,
                            @NonNull AppCompatImageView imageView,
                            @NonNull MaterialButton actionButton) {
        this.root = root;
        this.imageView = imageView;
        this.actionButton = actionButton;
    }

    @NonNull
    public static ImageButtonBarBinding inflateInto(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup target,
                                                boolean attachToTarget) {
        // attachToRoot is always false; attaching happens below and then requires a non-null
        // target.
        View view = inflater.inflate(R.layout.image_button_bar_item, target, false);
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageButtonBarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.dialog_image;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The field actionButton is resolved from the positive_button id, so that id, not the
        // field name, must exist in the layout.
        id = R.id.positive_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
        return new ImageButtonBarBinding((LinearLayoutCompat) rootView, imageView, actionButton);
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
