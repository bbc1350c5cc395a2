/*
 * Wraps the fragment_installing layout, whose ConstraintLayout root holds a status image, a
 * progress indicator and three text views. inflateInto inflates it, attaches it to target when
 * asked, and passes the root to bind. bind resolves the five children by id in field order and
 * throws NullPointerException naming the first missing one. The private constructor then stores
 * them, so all five fields are non-null in any instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

public final class ProgressInfoBinding {
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    private ProgressInfoBinding(@NonNull ConstraintLayout root,
                                @NonNull ImageView imageView,
                                @NonNull ProgressBar progressBar,
                                @NonNull TextView titleText,
                                @NonNull TextView subtitleText,
                                @NonNull TextView detailText) {
        this.root = root;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    @NonNull
    public static ProgressInfoBinding inflateInto(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup target,
                                                  boolean attachToTarget) {
        // attachToRoot is false; a true attachToTarget with a null target makes addView throw
        // NullPointerException.
        View view = inflater.inflate(R.layout.fragment_installing, target, false);
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ProgressInfoBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.status_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progress_indicator;
        // The field type is ProgressBar, so any ProgressBar subclass may sit at
        // progress_indicator; a view of another type throws ClassCastException at this assignment.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // status_title, status_subtitle and detail_text map to titleText, subtitleText and
        // detailText; all three must be TextView instances.
        id = R.id.status_title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.status_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.detail_text;
        TextView detailText = ViewBindings.findChildViewById(rootView, id);
        if (detailText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout, after all five
        // lookups have succeeded.
        return new ProgressInfoBinding((ConstraintLayout) rootView, imageView, progressBar,
                titleText, subtitleText, detailText);
    }

    /**
     * Returns the root given to bind; with inflateInto and attachToTarget true, it is already a
     * child of target.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
