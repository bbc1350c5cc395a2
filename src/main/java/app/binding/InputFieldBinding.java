/*
 * Wraps the input_field layout, resolving its TextInputLayout and TextInputEditText by id and
 * keeping them with the root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mibemex.whatsauto.R;

import androidx.viewbinding.ViewBindings;

public final class InputFieldBinding {
    private final ConstraintLayout rootView;

    public final TextInputEditText inputEdit;

    public final TextInputLayout inputLayout;

    private InputFieldBinding(ConstraintLayout rootView,
                              TextInputEditText inputEdit,
                              TextInputLayout inputLayout) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root gets no layout params from a container
     * and is not attached.
     */
    public static InputFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attach false. When attachToParent is true the root is added to
     * parent afterwards, so parent may be null only when the flag is false.
     */
    public static InputFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputFieldBinding bind(View rootView) {
        int id;
        // input_edit is checked before input_layout, and whichever is missing first is named in
        // the exception; both must exist for a binding to be built. The root must be a
        // ConstraintLayout for the final cast to succeed.
        missingId: {
            id = R.id.input_edit;
            TextInputEditText inputEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            return new InputFieldBinding((ConstraintLayout) rootView, inputEdit, inputLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
