/*
 * Binds an item layout to a DetailModel. setModel stores the model and flags it dirty, and
 * executeBindings later reads title, subtitle, background colour and icon resource from it and
 * writes them to the two text views, the container and the icon. Bit 0x1 marks a model change and
 * 0x2 a full rebind, and the mask is read and cleared under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import model.DetailModel;
import com.mibemex.whatsauto.BR;

public class ItemDetailBinding2 extends IconItemBaseBinding {

    /**
     * No view is found by id; all five views are placed in the bindings array from their layout
     * tags, at indexes 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The text views are private here because the base class exposes only the container, icon and
     * root.
     */
    private final TextView titleView;
    private final TextView subtitleView;

    private long mDirtyFlags = -1L;

    public ItemDetailBinding2(DataBindingComponent bindingComponent,
                              View root) {
        // 5 is the number of bound views, matching bindings indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemDetailBinding2(DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (ImageView) bindings[2],
                (ConstraintLayout) bindings[0]);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind flag, so the first pass fills every view even before a model
        // is set.
        invalidateAll();
    }

    @Override
    public void setModel(DetailModel model) {
        this.model = model;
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
        // Only BR.model is accepted; the value must be a DetailModel or null, and any other id
        // returns false.
        if (BR.model == variableId) {
            setModel((DetailModel) variable);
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
        int modelBackgroundColor = 0;
        java.lang.String modelSubtitle = null;
        int modelIconResId = 0;
        java.lang.String modelTitle = null;
        DetailModel model = this.model;

        // Runs for a model change or a full rebind. When model is null the defaults stay in place,
        // so bindBackground gets colour 0, bindIcon gets resource 0 and both texts are set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.subtitle
                    modelSubtitle = model.getSubtitle();
                    // read model.backgroundColor
                    modelBackgroundColor = model.getBackgroundColor();
                    // read model.iconResId
                    modelIconResId = model.getIconResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DetailModel.bindBackground(this.container, modelBackgroundColor);
            DetailModel.bindIcon(this.iconView, modelIconResId);
            TextViewBindingAdapter.setText(this.titleView, modelTitle);
            TextViewBindingAdapter.setText(this.subtitleView, modelSubtitle);
        }
    }

}
