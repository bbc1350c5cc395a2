/*
 * Inflates or wraps a layout whose root is a ConstraintLayout and finds its card, icon and label
 * views by id. There is only the three-argument inflate; it passes the new root to bind, which
 * checks each view in turn and throws on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding2 {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView labelText;

  private CardItemBinding2(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelText) {
    this.root = root;
    this.cardView = cardView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent true then adds the
    // view and needs a non-null parent.
    View root = inflater.inflate(2131558526, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {

    int id = 2131361964;
    MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
    if (cardView == null) {
      // getResourceName turns the id into its package:type/name string for the message; it throws
      // Resources.NotFoundException instead if the id is unknown to the resources.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362176;
    AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
    if (iconView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    id = 2131362730;
    AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
    if (labelText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // Throws ClassCastException if the root view is not a ConstraintLayout.
    return new CardItemBinding2((ConstraintLayout) rootView, cardView, iconView,
        labelText);
  }
}
