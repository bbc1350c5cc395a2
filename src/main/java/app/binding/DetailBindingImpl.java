/*
 * Binds a DetailItem to the reply bubble. setModel stores the model, sets a dirty bit and requests
 * a rebind; executeBindings later copies the model's title and subtitle into the two text views.
 * mDirtyFlags, read and written inside synchronized blocks, records what changed between those
 * calls: bit 0x1 is the model, and bit 0x2 is set by invalidateAll to force a full pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mibemex.whatsauto.BR;

import model.DetailItem;

/**
 * Binding of layout_reply_message: root LinearLayout (binding_0), reply text (binding_1), time
 * (binding_2).
 */
public class DetailBindingImpl extends DetailBindingBase {

    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;

    public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the three tagged views. With no id map they are found by their tags
        // alone, and index 0 is the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the mapping tags now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules a first bind, so the views are filled even if
        // setModel is never called. In that case the model is null and both texts are set to null.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((DetailItem) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell that this layout has no such
            // variable. A value for BR.model that is not a DetailItem throws ClassCastException at
            // the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(DetailItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setModel that arrives during this pass
        // then sets fresh bits and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelSubtitle = null;
        DetailItem model = mModel;
        java.lang.String modelTitle = null;

        // Example: after construction and one setModel, the flags are 0x2 | 0x1 = 0x3, and 0x3 &
        // 0x3 is non-zero, so both getters are read. With flags at 0, nothing is read or set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.subtitle
                    modelSubtitle = model.getSubtitle();
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title goes through DetailItem.setTitleText, while the subtitle uses the standard
            // text adapter.
            DetailItem.setTitleText(this.titleText, modelTitle);
            TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
