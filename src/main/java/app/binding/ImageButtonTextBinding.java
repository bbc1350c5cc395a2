/*
 * Wraps the image_button_text_item layout, whose LinearLayoutCompat root holds an image, a button
 * and a text view. inflateInto inflates the layout, attaches it to target only when asked, and
 * passes the root to bind. bind finds the three children by id, throws NullPointerException naming
 * the first id it cannot find, and builds the instance through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.mibemex.whatsauto.R;

public final class ImageButtonTextBinding {
    private final LinearLayoutCompat root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView textView;

    private ImageButtonTextBinding(@NonNull LinearLayoutCompat root,
                            @NonNull ImageView imageView,
                            @NonNull MaterialButton actionButton,
                            @NonNull TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.textView = textView;
    }

    @NonNull
    public static ImageButtonTextBinding inflateInto(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup target,
                                                boolean attachToTarget) {
        // The parent is used only for layout params here; with attachToTarget true, target must
        // not be null or addView throws.
        View view = inflater.inflate(R.layout.image_button_text_item, target, false);
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ImageButtonTextBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go info_image, action_button, text_view, so a layout missing several of them
        // reports info_image first.
        id = R.id.info_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.action_button;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view;
        // A view under text_view that is not a TextView passes no null check but fails with
        // ClassCastException at this assignment.
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast needs a LinearLayoutCompat and throws ClassCastException otherwise.
        return new ImageButtonTextBinding((LinearLayoutCompat) rootView, imageView, actionButton, textView);
    }

    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
