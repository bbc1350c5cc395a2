/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and looks up its name text, action
 * button and subtitle text by id, failing at once if any is absent. Both inflate overloads end in
 * bind, which builds the holder only after all three views are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ActionRowBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView subtitleText;

  private ActionRowBinding(@NonNull ConstraintLayout root, @NonNull TextView nameText,
      @NonNull Button actionButton, @NonNull TextView subtitleText) {
    this.root = root;
    this.nameText = nameText;
    this.actionButton = actionButton;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent supply layout params without adding the
    // view; attaching is done by hand just after, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558519, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block reports the first view that
    // was not found; the cast below needs the root itself to be a ConstraintLayout.
    missingId: {
      id = 2131362046;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362065;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362730;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ActionRowBinding((ConstraintLayout) rootView, nameText, actionButton,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
