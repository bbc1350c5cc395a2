/*
 * Binds an item model onto a list row: title, contact name and two price-derived texts, plus a
 * background colour chosen by whether the item's index is even or odd. setItem and invalidateAll
 * set dirty bits under a lock and request a rebind; executeBindings takes and clears those bits
 * and, if either is set, rereads the item and writes every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mibemex.whatsauto.BR;

public class SimpleItemBindingImpl extends AbstractSimpleBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView titleText;

  @NonNull
  private final TextView subtitleText;

  @NonNull
  private final TextView valueText;

  @NonNull
  private final TextView priceText;

  /**
   * Bit 0x1 means item changed, 0x2 a full invalidation; starting at -1 keeps every bit set until
   * the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public SimpleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private SimpleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // Array slots follow the layout's tag order: 0 root, 1 title, 2 value, 3 subtitle, 4 price,
    // which differs from the field order above.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.valueText = (TextView) bindings[2];
    this.valueText.setTag(null);
    this.subtitleText = (TextView) bindings[3];
    this.subtitleText.setTag(null);
    this.priceText = (TextView) bindings[4];
    this.priceText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((app.model.ItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setItem(@Nullable app.model.ItemViewModel Item) {
    this.item = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and cleared together, so a setItem during the pass sets fresh bits for a
    // later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int rootLayoutBackgroundColor = 0;
    java.lang.String itemTitle = null;
    java.lang.String itemContactName = null;
    long itemPrice = 0;
    int itemIndex = 0;
    app.model.ItemViewModel item = this.item;
    boolean boxingIndexInt2 = false;

    // Either bit (mask 0x3) triggers a full reread. Parity example: index 4 gives 4 % 2 == 0 and
    // the first colour resource; index 3 or -3 gives a nonzero remainder and the second; a null
    // item counts as index 0, so even.
    if ((dirtyFlags & 0x3L) != 0) {



            // With item null every value stays at its default: null texts, price 0, index 0.
            if (item != null) {
            // read item.title
            itemTitle = item.getTitle();
            // read item.contactName
            itemContactName = item.getContactName();
            // read item.price
            itemPrice = item.getPrice();
            // read item.index
            itemIndex = item.getIndex();
        }


        // read (index) % 2 == 0
        boxingIndexInt2 = (itemIndex) % 2 == 0;
      if ((dirtyFlags & 0x3L) != 0) {
        if (boxingIndexInt2) {
                dirtyFlags |= 0x8L;
        }
        else {
                dirtyFlags |= 0x4L;
        }
      }


        // even and odd rows get different background colours
        rootLayoutBackgroundColor = (boxingIndexInt2) ? (ViewDataBinding.getColorFromResource(rootLayout, 2131099805)) : (ViewDataBinding.getColorFromResource(rootLayout, 2131100516));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The colour is wrapped as a drawable before being set as background; price and value
        // texts both come from the same itemPrice through two different static formatters.
        ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutBackgroundColor));
        TextViewBindingAdapter.setText(this.subtitleText, itemContactName);
        app.model.ItemViewModel.setPriceText(this.priceText, itemPrice);
        TextViewBindingAdapter.setText(this.titleText, itemTitle);
        app.model.ItemViewModel.setValueText(this.valueText, itemPrice);
    }
  }
}
