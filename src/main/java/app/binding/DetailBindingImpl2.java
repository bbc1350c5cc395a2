/*
 * Binds an item model and a click listener onto a detail row: item fields go into the contact,
 * title, price and icon views, and the row layout gets a click callback whose handler passes the
 * clicked view with the item's icon and contact names to the listener. Setters record dirty bits
 * under a lock and request a rebind; executeBindings takes and clears the bits, then refreshes
 * only the views those bits cover.
 */
package app.binding;

import com.mibemex.whatsauto.generated.callback.OnClickListener;
import app.ui.AppItem;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mibemex.whatsauto.BR;

public class DetailBindingImpl2 extends AbstractDetailBinding implements OnClickListener.Listener {
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final View.OnClickListener mCallback;

  /**
   * Bits: 0x1 listener changed, 0x2 item changed, 0x4 full invalidation. Starting at -1 sets every
   * bit until invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

  public DetailBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the five tagged views into an array; with sViewsWithIds null, no view
    // is found by id alone.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DetailBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    // Clears the binding tags used to find these views; setRootTag then ties this binding to root.
    this.contactText.setTag(null);
    this.iconView.setTag(null);
    this.itemLayout.setTag(null);
    this.priceText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new OnClickListener(this, 1);
    // Sets only 0x4, which both refreshes the item views and attaches the click callback on the
    // first pass.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    else if (BR.listener == variableId) {
      setListener((app.ui.ChatOpener) variable);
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
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void setListener(@Nullable app.ui.ChatOpener Listener) {
    this.listener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Fields are read into locals once; when either listener or item is null the click is dropped,
    // and sourceId is not checked.
    final app.ui.ChatOpener listener = this.listener;
    final app.model.ItemViewModel item = this.item;
    if (listener != null) {
      if (item != null) {
        listener.openWhatsAppChat(callbackArg_0, item.getIconName(), item.getContactName());
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemDate = null;
    java.lang.String itemContactName = null;
    long itemPrice = 0;
    java.lang.String itemIconName = null;
    app.model.ItemViewModel item = this.item;

    // Mask 0x6 covers item changes and full invalidation. A listener-only change leaves flags 0x1,
    // and 0x1 & 0x6 = 0, so no view is touched; the click handler reads the listener at click time
    // anyway. With item null the views get null text, a null icon name and price 0.
    if ((dirtyFlags & 0x6L) != 0) {



            if (item != null) {
            // read item.date
            itemDate = item.getDate();
            // read item.contactName
            itemContactName = item.getContactName();
            // read item.price
            itemPrice = item.getPrice();
            // read item.iconName
            itemIconName = item.getIconName();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.contactText, itemContactName);
        AppItem.loadIcon(this.iconView, itemIconName);
        app.model.ItemViewModel.setPriceText(this.priceText, itemPrice);
        TextViewBindingAdapter.setText(this.titleText, itemDate);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      // Set only under 0x4, so the same callback object is attached once per invalidation rather
      // than on each item change.
      this.itemLayout.setOnClickListener(mCallback);
    }
  }
}
