/*
 * Abstract binding for an item layout with an icon, an inner LinearLayout and a root
 * ConstraintLayout, driven by a DetailModel. Subclasses supply the three views to the constructor
 * and implement setModel to store the model and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import model.DetailModel;

public abstract class IconItemBaseBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final LinearLayout container;

    public final ConstraintLayout rootLayout;

    protected DetailModel model;

    protected IconItemBaseBinding(Object component, View root,
                                  int localFieldCount, LinearLayout container,
                                  ImageView iconView, ConstraintLayout rootLayout) {
        super(component, root, localFieldCount);
        this.container = container;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(DetailModel model);
}
