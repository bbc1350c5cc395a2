/*
 * Inflates or wraps a ConstraintLayout-rooted form with two buttons, a text input field with its
 * layout, and an error text, returning a holder that exposes them. Only the three-argument inflate
 * exists; it always goes through bind, which looks up the five views in order and throws on the
 * first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding2 {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView errorText;

  private FormBinding2(@NonNull ConstraintLayout root, @NonNull MaterialButton confirmButton,
      @NonNull MaterialButton cancelButton, @NonNull TextInputEditText inputField,
      @NonNull TextInputLayout inputLayout, @NonNull TextView errorText) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.errorText = errorText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation; attaching is done by hand
    // next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558523, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {

    // findChildViewById's generic result is assigned straight to MaterialButton, so a view of
    // another class under this id fails with ClassCastException.
    int id = 2131361961;
    MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
    if (confirmButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362065;
    MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362665;
    // The edit field and its TextInputLayout are looked up separately by their own ids; nothing
    // here checks that one sits inside the other.
    TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
    if (inputField == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362666;
    TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
    if (inputLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362730;
    TextView errorText = ViewBindings.findChildViewById(rootView, id);
    if (errorText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


            // Reached only when all five lookups succeeded; the root must itself be a
            // ConstraintLayout.
            return new FormBinding2((ConstraintLayout) rootView, confirmButton, cancelButton,
          inputField, inputLayout, errorText);
  }
}
