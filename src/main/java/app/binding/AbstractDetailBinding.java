/*
 * Base type for a data-binding class over a detail row. It exposes five laid-out views as non-null
 * final fields and declares setters for an item model and a ChatOpener listener, whose values
 * subclasses keep in the two protected fields below. DetailBindingImpl2 fills the views from the
 * item and hands row clicks to the listener.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass shown passes 0, so no
   * observable fields are tracked.
   */
  protected AbstractDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contactText, ImageView iconView, ConstraintLayout itemLayout, TextView priceText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactText = contactText;
    this.iconView = iconView;
    this.itemLayout = itemLayout;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  public abstract void setItem(@Nullable app.model.ItemViewModel item);

  public abstract void setListener(@Nullable app.ui.ChatOpener listener);


  protected app.model.ItemViewModel item;

  protected app.ui.ChatOpener listener;
}
