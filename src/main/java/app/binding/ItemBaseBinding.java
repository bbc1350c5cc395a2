/*
 * Abstract binding for a list item driven by a DetailItem. Subclasses store the model in the
 * protected field and implement setModel to trigger a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import model.DetailItem;

public abstract class ItemBaseBinding extends ViewDataBinding {

    protected DetailItem model;

    protected ItemBaseBinding(Object component, View root,
                              int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setModel(DetailItem model);
}
