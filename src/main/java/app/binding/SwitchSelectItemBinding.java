/*
 * An abstract data-binding base for a row with an icon, a description text and a switch. It holds
 * two bindable variables whose setters, bindSelectItem and bindSwitchItem, are left to a concrete
 * subclass.
 */
package app.binding;

import app.ui.AppItem;
import app.ui.AppListAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchSelectItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Switch toggleSwitch;

  @Bindable
  protected AppListAdapter switchItem;

  @Bindable
  protected AppItem selectItem;

  /**
   * The constructor takes the switch before the description text, unlike the field order;
   * subclasses must pass views in this constructor order.
   */
  protected SwitchSelectItemBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView iconImage, @NonNull Switch toggleSwitch,
      @NonNull TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.toggleSwitch = toggleSwitch;
    this.descriptionText = descriptionText;
  }

  public abstract void bindSelectItem(@Nullable AppItem selectItem);

  public abstract void bindSwitchItem(@Nullable AppListAdapter switchItem);
}
