/*
 * Binds an item model's section title into a title text, alongside a divider view that no binding
 * here writes to. setItem records a dirty bit and requests a rebind; executeBindings clears the
 * bits and writes the title when either the item bit or the invalidation bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mibemex.whatsauto.BR;

public class SingleFieldBindingImpl extends AbstractSingleBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The divider is found by id rather than by binding tag: its id maps to array slot 2, which is
    // why mapBindings is sized 3 (0 root, 1 title, 2 divider).
    sViewsWithIds.put(2131362769, 2);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * 0x1 marks an item change, 0x2 a full invalidation; -1 keeps all bits set until invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public SingleFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private SingleFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (View) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemSectionTitle = null;
    app.model.ItemViewModel item = this.item;

    // Mask 0x3: for example setItem alone leaves flags 0x1, and 0x1 & 0x3 = 1, so the title is
    // refreshed.
    if ((dirtyFlags & 0x3L) != 0) {



            // With item null the title text is set to null, clearing it.
            if (item != null) {
            // read item.sectionTitle
            itemSectionTitle = item.getSectionTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.titleText, itemSectionTitle);
    }
  }
}
