/*
 * Declares the data-binding base for a row that shows a PairItem as an image and a text. It hands
 * the root and observable-field count to ViewDataBinding, keeps both views, and leaves setData to
 * a subclass such as ImageTextDataBindingImpl.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import model.PairItem;

public abstract class ImageTextDataBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    protected PairItem data;

    protected ImageTextDataBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageView imageView,
                                   TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setData(@Nullable PairItem data);
}
