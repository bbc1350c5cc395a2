/*
 * Base type for a binding over a title text and a divider view, both exposed as non-null finals,
 * with one item variable that SingleFieldBindingImpl stores in the protected field and uses to set
 * the title.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSingleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  protected AbstractSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
  }

  public abstract void setItem(@Nullable app.model.ItemViewModel item);


  protected app.model.ItemViewModel item;
}
