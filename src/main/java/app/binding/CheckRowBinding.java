/*
 * Inflates or wraps a ConstraintLayout-rooted layout holding two buttons, a check box and two text
 * views, and hands back a holder with each one as a non-null field. Either inflate overload ends
 * in bind, which resolves the five views in a fixed order and throws NullPointerException naming
 * the first id it cannot find, so a holder is never built with a view missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CheckRowBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private CheckRowBinding(@NonNull ConstraintLayout root, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull CheckBox checkBox, @NonNull TextView titleText,
      @NonNull TextView messageText) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens on the next line only when asked, which requires parent
    // to be non-null.
    View root = inflater.inflate(2131558524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckRowBinding bind(@NonNull View rootView) {

    // Each lookup searches beneath rootView for one id; the id variable is reused so the error
    // message always names the id just tried.
    int id = 2131361961;
    Button positiveButton = ViewBindings.findChildViewById(rootView, id);
    if (positiveButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362514;
    Button negativeButton = ViewBindings.findChildViewById(rootView, id);
    if (negativeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362516;
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
    if (checkBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362692;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362693;
    TextView messageText = ViewBindings.findChildViewById(rootView, id);
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // All five views were found by this point; the cast fails with ClassCastException if the given
    // root is some other view type.
    return new CheckRowBinding((ConstraintLayout) rootView, positiveButton, negativeButton,
        checkBox, titleText, messageText);
  }
}
