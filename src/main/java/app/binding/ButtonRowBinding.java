/*
 * Wraps an inflated button_row layout and exposes its seven child views as typed final fields, so
 * callers do not repeat view lookups. inflate builds the view tree and passes it to bind. bind
 * finds every child by id, or fails with the resource name of the first id it cannot find. getRoot
 * returns the ConstraintLayout that holds them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is
   * non-null.
   */
  private ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView closeIcon,
      @NonNull MaterialButton secondButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.icon = icon;
    this.closeIcon = closeIcon;
    this.secondButton = secondButton;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to inflate with attach set to false so its layout params apply, and the view
    // is then added by hand; when attachToParent is true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.button_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view's id; lookups run in a fixed order and stop at the first failure.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // Field names and ids differ from here on: icon is found by options, closeIcon by ivClose,
      // secondButton by navigate_to and title by title_0.
      id = R.id.options;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.navigate_to;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.title_0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException rather than the missing-view error.
      return new ButtonRowBinding((ConstraintLayout) rootView, button, firstRow, secondRow, icon,
          closeIcon, secondButton, title);
    }
    // Reached only through a break; getResourceName turns the saved id into the full name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
