/*
 * Declares the data-binding base for a media row: five child views fixed at construction, plus an
 * item and a click listener that subclasses store through the two abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.BindingEntry;
import app.ui.ChatOpener;

public abstract class MediaItemBinding extends ViewDataBinding {

    public final ImageView image;

    public final TextView title;

    public final TextView subtitle;

    public final ImageView icon;

    public final TextView duration;

    /**
     * Read by the subclass when it rebinds text and image, and again when a click arrives; it is
     * null until setItem is called.
     */
    protected BindingEntry item;

    /**
     * Receives row clicks. It may stay null, and in the subclass a click is then ignored.
     */
    protected ChatOpener listener;

    protected MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView image, TextView title, TextView subtitle, ImageView icon, TextView duration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.duration = duration;
    }

    public abstract void setItem(BindingEntry item);

    public abstract void setListener(ChatOpener listener);

}
