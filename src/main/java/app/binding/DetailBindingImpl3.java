/*
 * Binds a DetailViewModel to one statistics row. setModel stores the model, marks it dirty and
 * requests a rebind; executeBindings then copies count, fromCount and replyMessage into label1,
 * label2 and label3 in that order. mDirtyFlags, changed only inside synchronized blocks, carries
 * bit 0x1 for a new model and bit 0x2 for invalidateAll. Any pass with either bit set rewrites all
 * three labels.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mibemex.whatsauto.BR;

import model.DetailViewModel;

/**
 * Binding of layout_statistics_reply_messages: root LinearLayout (binding_0), count (binding_1),
 * sender count (binding_2), reply message (binding_3).
 */
public class DetailBindingImpl3 extends DetailBinding {

    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;

    public DetailBindingImpl3(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers four tagged views: the root at index 0 and the labels at indexes 1
        // to 3, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DetailBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.label1.setTag(null);
        this.label2.setTag(null);
        // Removes the mapping tags once the label views are stored.
        this.label3.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first bind. Without
        // a model, that bind sets every label to null.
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
        // Reports pending work while any dirty bit remains, that is, until executeBindings has
        // cleared them.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((DetailViewModel) variable);
        }
        else {
            // Returns false for any id other than BR.model. A wrong value type for BR.model fails
            // at the cast with ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(DetailViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the model property first, then asks the base class to schedule
        // executeBindings.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false: the binding was built with zero local fields, so nothing is
        // observed field by field.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the flags under the lock, so a model set during binding keeps its
            // bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelCount = null;
        java.lang.String modelFromCount = null;
        java.lang.String modelReplyMessage = null;
        DetailViewModel model = mModel;

        // Example: a fresh binding given a model holds 0x2 | 0x1 = 0x3, and 0x3 & 0x3 = 0x3, so
        // the three getters run. A null model leaves all three strings null, and the labels are
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.count
                    modelCount = model.getCount();
                    // read model.fromCount
                    modelFromCount = model.getFromCount();
                    // read model.replyMessage
                    modelReplyMessage = model.getReplyMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label1, modelCount);
            TextViewBindingAdapter.setText(this.label2, modelFromCount);
            TextViewBindingAdapter.setText(this.label3, modelReplyMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
