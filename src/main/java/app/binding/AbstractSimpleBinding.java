/*
 * Base type for a binding with one variable, an item model, which the subclass stores in the
 * protected item field and binds into its own private views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSimpleBinding extends ViewDataBinding {
  protected AbstractSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable app.model.ItemViewModel item);


  protected app.model.ItemViewModel item;
}
