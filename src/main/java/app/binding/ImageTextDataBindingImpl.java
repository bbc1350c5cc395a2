/*
 * Binds a PairItem to an image and a text view: the constructor maps the root LinearLayout and
 * both children, and setData stores the item and marks it dirty. executeBindings later copies the
 * item's icon and title into the views. A long bitmask guarded by synchronized(this) records
 * pending work between scheduling and running a rebind.
 */
package app.binding;

import model.PairItem;
import app.ui.AppItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.mibemex.whatsauto.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageTextDataBindingImpl extends ImageTextDataBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;

    public ImageTextDataBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots are mapped: 0 is the root layout, 1 the image and 2 the text;
        // sViewsWithIds is null, so no view is found by id alone.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ImageTextDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Overwrites the field's initial all-ones value with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is tracked and this never triggers a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.data is the only variable handled. A non-PairItem value throws ClassCastException.
        if (variableId == BR.data) {
            setData((PairItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable PairItem data) {
        // The item is stored before the dirty flag is raised, and executeBindings reads data only
        // after taking the flags.
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PairItem item = data;
        String dataGetTitle = null;
        String dataGetIcon = null;
        // Example: a fresh binding given an item has flags 0x2 | 0x1 = 0x3; the snapshot reads 0x3
        // and resets the field to 0, and 0x3 & 0x3 is non-zero, so both views update. A null item
        // leaves title and icon null, and they are still applied.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            dataGetTitle = item.getTitle();
            dataGetIcon = item.getIcon();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            AppItem.loadIcon(this.imageView, dataGetIcon);
            TextViewBindingAdapter.setText(this.textView, dataGetTitle);
        }
    }
    // dirty flags: 0x1 data changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
