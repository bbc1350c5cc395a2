/*
 * Wraps the two_text layout, a ConstraintLayout with two text views. inflateInto inflates it and
 * attaches it to target on request. bind resolves both texts by id, throwing NullPointerException
 * naming the first missing id before the private constructor stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

public final class TwoTextBinding {
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private TwoTextBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
                        @NonNull TextView subtitleText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TwoTextBinding inflateInto(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup target,
                                            boolean attachToTarget) {
        // The parent only supplies layout params; attachToTarget true with a null target makes
        // addView throw.
        View view = inflater.inflate(R.layout.two_text, target, false);
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        int id;
        // primary_text is exposed as titleText and secondary_text as subtitleText; code that works
        // from the layout ids must use that pairing.
        id = R.id.primary_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.secondary_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new TwoTextBinding((ConstraintLayout) rootView, titleText, subtitleText);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
