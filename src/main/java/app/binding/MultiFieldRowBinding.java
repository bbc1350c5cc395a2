/*
 * Inflates or wraps a ConstraintLayout-rooted row with a primary button, a count text and a
 * caption text, returning them in a holder. Both inflate overloads end in bind, which finds each
 * view by id and throws NullPointerException naming the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class MultiFieldRowBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final TextView captionText;

  private MultiFieldRowBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton primaryButton, @NonNull AppCompatTextView countText,
      @NonNull TextView captionText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.countText = countText;
    this.captionText = captionText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MultiFieldRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiFieldRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the row to parent by hand after inflation and needs parent to be
    // non-null.
    View root = inflater.inflate(2131558522, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiFieldRowBinding bind(@NonNull View rootView) {

    int id = 2131361961;
    MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
    if (primaryButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362662;
    // countText is declared as AppCompatTextView, so the view under this id must be one or the
    // assignment throws ClassCastException.
    AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
    if (countText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362730;
    // The caption may be any TextView; its id is checked last, so a row missing both count and
    // caption reports only the count's id.
    TextView captionText = ViewBindings.findChildViewById(rootView, id);
    if (captionText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


            return new MultiFieldRowBinding((ConstraintLayout) rootView, primaryButton, countText,
          captionText);
  }
}
