/*
 * Base class for a data-bound card: six view fields fixed at construction, plus two bindable
 * variables, a NameHolder model and a ChatOpener item. Subclasses supply setModel and setItem and
 * decide how these variables reach the views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.ChatOpener;
import app.ui.NameHolder;

/**
 * Data-binding base for the "this version is obsolete" screen: a name line, share and help buttons.
 */
public abstract class ItemCardDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * The last value given to setModel; it may be null.
   */
  @Bindable
  protected NameHolder mModel;

  /**
   * The last value given to setItem; it may be null.
   */
  @Bindable
  protected ChatOpener mItem;

  /**
   * The view arguments are stored as given; this base class does no null checks.
   */
  protected ItemCardDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, Button shareButton, Button helpButton, ImageView iconImage,
      TextView titleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.shareButton = shareButton;
    this.helpButton = helpButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setModel(@Nullable NameHolder model);

  public abstract void setItem(@Nullable ChatOpener item);
}
