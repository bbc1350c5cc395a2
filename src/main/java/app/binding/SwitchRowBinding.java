/*
 * Binds one row of an app list to an AppItem and an AppListAdapter. The item's enabled state,
 * label and package name drive the switch, the text and the icon, while clicks on the row or on
 * the switch both call the adapter's toggleApp with the switch and the current item.
 * bindSelectItem and bindSwitchItem set bits 0x1 and 0x2 of a dirty mask. executeBindings reads
 * and clears that mask under synchronized(this), and bit 0x4 marks a full rebind that also
 * attaches the listeners.
 */
package app.binding;

import app.ui.AppItem;
import app.ui.AppListAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.mibemex.whatsauto.generated.callback.OnClickListener;
import com.mibemex.whatsauto.BR;

public class SwitchRowBinding extends SwitchSelectItemBinding implements OnClickListener.Listener {

    /**
     * Null because no view is looked up by id; the four views come from their layout tags into
     * indexes 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callback2;
    private final View.OnClickListener callback1;

    private long mDirtyFlags = -1L;

    public SwitchRowBinding(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SwitchRowBinding(DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // The base constructor takes only the icon, switch and text view, so the root
        // ConstraintLayout, which gets a click listener, is kept in a private field here.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (Switch) bindings[3],
                (TextView) bindings[2]);
        this.iconImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        this.callback2 = new OnClickListener(this, 2);
        this.callback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void bindSelectItem(AppItem model) {
        this.selectItem = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectItem);
        super.requestRebind();
    }

    @Override
    public void bindSwitchItem(AppListAdapter model) {
        this.switchItem = model;
        // Bit 0x2 lies outside both masks checked in executeBindings (0x5 and 0x4), so a new
        // adapter alone updates no view. The adapter is read from the field when a click arrives.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.switchItem);
        super.requestRebind();
    }

    // Marks every binding as dirty and schedules a rebind.
    public void invalidateAll() {
        // executeBindings treats 0x4 as a full rebind that refreshes the row data and attaches the
        // listeners.
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // selectItem and switchItem are the only accepted variables. A wrongly typed value fails
        // its cast, and an unknown id returns false.
        if (BR.selectItem == variableId) {
            bindSelectItem((AppItem) variable);
        }
        else if (BR.switchItem == variableId) {
            bindSwitchItem((AppListAdapter) variable);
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
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Both fields are read at click time. With no adapter the click is ignored, while
                // a null item is still passed on to toggleApp.
                AppItem appItem = selectItem;
                AppListAdapter appListAdapter = switchItem;
                if (appListAdapter != null) {
                    appListAdapter.toggleApp(toggleSwitch, appItem);
                }
                break;
            }
            case 2: {
                AppItem appItem = selectItem;
                AppListAdapter appListAdapter = switchItem;
                if (appListAdapter != null) {
                    appListAdapter.toggleApp(toggleSwitch, appItem);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectItemEnabled = false;
        java.lang.String selectItemPackageName2 = null;
        AppItem selectItem = this.selectItem;
        java.lang.String selectItemLabel = null;

        // Mask 0x5 is an item change (0x1) or a full rebind (0x4). With a null item the switch is
        // unchecked, the label is null and loadIcon receives a null package name.
        if ((dirtyFlags & 0x5L) != 0) {


                if (selectItem != null) {
                    // read selectItem.enabled
                    selectItemEnabled = selectItem.isEnabled();
                    // read selectItem.label
                    selectItemLabel = selectItem.getLabel();
                    // read selectItem.packageName2
                    selectItemPackageName2 = selectItem.getPackageName2();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if (selectItemEnabled) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            AppItem.loadIcon(this.iconImage, selectItemPackageName2);
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, selectItemEnabled);
            TextViewBindingAdapter.setText(this.descriptionText, selectItemLabel);
        }
        // Listeners are attached only on a full rebind, since they read the current item and
        // adapter themselves when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(this.callback1);
            this.toggleSwitch.setOnClickListener(this.callback2);
        }
    }

}
