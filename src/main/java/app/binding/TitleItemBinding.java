/*
 * Binds a single-title item layout to a DetailItem. setModel stores the item and sets dirty bit
 * 0x1, and invalidateAll sets 0x2. executeBindings, run later by the data binding library, reads
 * and clears those bits under synchronized(this) and copies the item's title into the text view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import model.DetailItem;
import com.mibemex.whatsauto.BR;

public class TitleItemBinding extends ItemBaseBinding {

    /**
     * Both views are found by their layout tags instead of by id, filling bindings indexes 0 and
     * 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private final TextView titleView;

    private long mDirtyFlags = -1L;

    public TitleItemBinding(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TitleItemBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // Passes no views upward because ItemBaseBinding holds only the model; the root and title
        // view are kept here instead.
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(DetailItem model) {
        this.model = model;
        // The model is assigned before the bit is set, so any pass that sees 0x1 reads the new
        // item.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    // Marks every binding as dirty and schedules a rebind.
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A value that is not a DetailItem fails the cast; null is accepted and blanks the title
        // on the next pass.
        if (BR.model == variableId) {
            setModel((DetailItem) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        DetailItem model = this.model;

        // Either bit in 0x3 refreshes the title. A null model leaves modelTitle null, which is
        // then written to the view.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, modelTitle);
        }
    }

}
