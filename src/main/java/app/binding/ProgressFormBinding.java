/*
 * Holds the views of progress_form: an input field, a progress bar and two buttons. inflate
 * creates the tree and bind finds each view by id in a fixed order. The first missing id ends the
 * search with a NullPointerException naming it, so every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mibemex.whatsauto.R;

/**
 * Holds the views of progress_form: a text field with a progress bar, a cancel (save_button) and a
 * submit (secondary_button) button.
 */
public final class ProgressFormBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final MaterialButton secondaryButton;

    private ProgressFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText input,
            @NonNull ProgressBar progress, @NonNull MaterialButton saveButton,
            @NonNull MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.input = input;
        this.progress = progress;
        this.saveButton = saveButton;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent may be null only when attachToParent is false, because addView is called on it
     * when attaching.
     */
    @NonNull
    public static ProgressFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the returned view is the layout root. With attachToRoot
        // true, inflate would return parent.
        View root = inflater.inflate(R.layout.progress_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressFormBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id naming the missing view. The
        // order is input, progress, save_button, secondary_button.
        missingId: {
            id = R.id.input;
            TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.save_button;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ProgressFormBinding((ConstraintLayout) rootView, input, progress, saveButton,
                    secondaryButton);
        }
        // Converts the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
