/*
 * Binds the view_input_form layout, a ConstraintLayout holding a text field with its layout
 * wrapper, a hint label and two buttons, and exposes those five views as final fields. Both
 * inflate overloads end in bind, which needs all five IDs and throws otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;
import com.mibemex.whatsauto.R;

/**
 * A class that represents a binding for a layout with a text input and two buttons.
 */
public final class InputFormBinding2 {

    private final ConstraintLayout rootView;

    public final MaterialButton cancelButton;

    public final MaterialButton saveButton;

    public final TextInputEditText input;

    public final TextInputLayout inputLayout;

    public final TextView hintText;

    public static InputFormBinding2 inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputFormBinding2 inflate(final LayoutInflater inflater, 
                                            final ViewGroup parent, final boolean attachToParent) {
        // Never attaches during inflation, so the root returned here is the form itself. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputFormBinding2 bind(final View view) {
        // Holds the ID being looked up. The exception after the block then names whichever view
        // was missing first, in the order cancel_button, save_button, name_input, name_layout,
        // hint_text.
        int id;
        missingId: {
            id = R.id.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
            if (cancelButton != null) {
                id = R.id.save_button;
                MaterialButton saveButton = ViewBindings.findChildViewById(view, id);
                if (saveButton != null) {
                    // The view with ID name_input is stored in the field input, and name_layout is
                    // stored in inputLayout. Code that looks for fields named after these IDs will
                    // not find them under those names.
                    id = R.id.name_input;
                    TextInputEditText nameInput = ViewBindings.findChildViewById(view, id);
                    if (nameInput != null) {
                        id = R.id.name_layout;
                        TextInputLayout nameLayout = ViewBindings.findChildViewById(view, id);
                        if (nameLayout != null) {
                            id = R.id.hint_text;
                            TextView hintText = ViewBindings.findChildViewById(view, id);
                            if (hintText != null) {
                                return new InputFormBinding2((ConstraintLayout) view, cancelButton,
                                                             saveButton, nameInput, nameLayout, 
                                                             hintText);
                            }
                        }
                    }
                }
            }
        }

        // Any null lookup falls through to here. A missing hint_text, for instance, produces a
        // message whose resource name ends in id/hint_text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(id)));
    }

    private InputFormBinding2(ConstraintLayout rootView, MaterialButton cancelButton,
                              MaterialButton saveButton, TextInputEditText nameInput,
                              TextInputLayout nameLayout, TextView hintText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.input = nameInput;
        this.inputLayout = nameLayout;
        this.hintText = hintText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

}
