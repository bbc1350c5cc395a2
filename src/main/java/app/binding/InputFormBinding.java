/*
 * Inflates or wraps a ConstraintLayout-rooted form holding two TextInputLayouts (emailLayout,
 * passwordLayout), two MaterialButtons and a footer text, all exposed as non-null fields. Both
 * inflate overloads funnel into bind, which resolves the five views one at a time and throws on
 * the first id missing from the hierarchy.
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
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView footerText;

  private InputFormBinding(@NonNull ConstraintLayout root,
      @NonNull TextInputLayout emailLayout, @NonNull MaterialButton submitButton,
      @NonNull TextInputLayout passwordLayout, @NonNull MaterialButton cancelButton,
      @NonNull TextView footerText) {
    this.root = root;
    this.emailLayout = emailLayout;
    this.submitButton = submitButton;
    this.passwordLayout = passwordLayout;
    this.cancelButton = cancelButton;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, when present, just gives layout params, and
    // attachToParent true adds the view afterwards, needing a non-null parent.
    View root = inflater.inflate(2131558525, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {

    // Only the input layouts are bound, not the edit texts inside them; callers reach an inner
    // field through TextInputLayout.getEditText if needed.
    int id = 2131361808;
    TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
    // On a missing view the id is turned back into its resource name for the message; an id
    // unknown to the resources makes getResourceName throw Resources.NotFoundException instead.
    if (emailLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131361961;
    MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
    if (submitButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362436;
    TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
    if (passwordLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362535;
    MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362677;
    TextView footerText = ViewBindings.findChildViewById(rootView, id);
    if (footerText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // The two TextInputLayouts and the two MaterialButtons share types, so swapping either pair in
    // this call would still compile but expose the wrong views.
    return new InputFormBinding((ConstraintLayout) rootView, emailLayout, submitButton,
        passwordLayout, cancelButton, footerText);
  }
}
