/*
 * Binds the dual_button_dialog layout, whose constraint-layout root holds two buttons, a title
 * text and one more text view. inflate builds the tree and passes its root to bind. bind finds
 * each child by id and throws on the first missing one, so a returned binding always has all four
 * handles set. The handles are final and callers read them directly.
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

import com.mibemex.whatsauto.R;

public final class DualButtonDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes both buttons before both texts, unlike the field declarations, and its
   * one caller passes arguments by position. Each pair shares a type, so swapping firstButton with
   * secondButton, or firstText with titleText, would compile and bind the wrong view.
   */
  private DualButtonDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull TextView firstText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstText = firstText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualButtonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters, so the returned view is the layout root.
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dual_button_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualButtonDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run firstButton, secondButton, firstText, titleText. If titleText alone is
      // missing, the block ends with id equal to R.id.titleText, and the message names it.
      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DualButtonDialogBinding((ConstraintLayout) rootView, firstButton, secondButton,
          firstText, titleText);
    }
    // The name comes from the view's own resources, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
