/*
 * Binds a BindingEntry to a media row and forwards row clicks to a ChatOpener. Each setter stores
 * its variable, sets a dirty bit (listener 1, item 2, full refresh 4) and schedules a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes only the affected
 * values into the views. The listener bit triggers no view work, because the listener is read only
 * when a click arrives. The constructor maps the child views, marks the whole binding dirty and
 * creates the click handler that the first rebind installs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mibemex.whatsauto.generated.callback.OnClickListener;
import app.model.BindingEntry;
import app.ui.AppItem;
import app.ui.ChatOpener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.mibemex.whatsauto.BR;

public class MediaItemBindingImpl extends MediaItemBinding implements OnClickListener.Listener {

    // view ids mapped to their slots in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362492, 5);
    }

    private final ConstraintLayout root;

    private final View.OnClickListener clickListener;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to the
     * full-refresh bit.
     */
    private long dirtyFlags = -1L;

    public MediaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private MediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the icon found through the id map. The other slots are filled by mapBindings
        // and cast to the view types the base class expects.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[1], (ImageView) bindings[5], (TextView) bindings[3]);
        // These views were located through their tags by mapBindings, so the tags are cleared once
        // the views are stored; the icon was found by id and is left alone.
        this.image.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.duration.setTag(null);
        // Ties this binding to its root view so the binding can later be retrieved from that view.
        setRootTag(root);
        // One listener instance, created with source index 1, serves every click; it is attached
        // to the root only in executeBindings.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(BindingEntry item) {
        this.item = item;
        // The lock keeps this OR from racing with executeBindings, which reads and clears
        // dirtyFlags.
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setListener(ChatOpener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR. The value 4 alone selects both branches in
            // executeBindings, since 4 & 6 and 4 & 4 are both non-zero.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceIndex, View callbackArg0) {
        // Both fields are copied to locals so the null check and the call see the same objects. A
        // click that arrives before both are set is dropped. The clicked view, the item's image
        // URL and its subtitle are forwarded, and sourceIndex is not used.
        ChatOpener listener = this.listener;
        BindingEntry item = this.item;
        if (listener != null && item != null) {
            listener.openWhatsAppChat(callbackArg0, item.getImageUrl(), item.getSubtitle());
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a setter that runs during
            // binding sets fresh bits and triggers another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BindingEntry item = this.item;
        long itemDuration = 0L;
        String itemTitle = null;
        String itemImageUrl = null;
        String itemSubtitle = null;

        // Mask 6 covers the item bit (2) and the full-refresh bit (4). After setListener alone the
        // flags are 1, so neither this block nor the next one runs.
        if ((flags & 6L) != 0L && item != null) {
            itemTitle = item.getTitle();
            itemDuration = item.getDuration();
            itemSubtitle = item.getSubtitle();
            itemImageUrl = item.getImageUrl();
        }
        // Runs even when item is null, so clearing the item writes null text, a null image URL and
        // a duration of 0 into the views.
        if ((flags & 6L) != 0L) {
            AppItem.loadIcon(this.image, itemImageUrl);
            TextViewBindingAdapter.setText(this.title, itemTitle);
            TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
            BindingEntry.formatDuration(this.duration, itemDuration);
        }
        // Only a full refresh installs the click handler; this happens after construction because
        // invalidateAll sets bit 4.
        if ((flags & 4L) != 0L) {
            this.root.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any variable id other than item or listener, so the caller can tell
        // the value was not accepted.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((BindingEntry) variable);
        }
        else if (BR.listener == variableId) {
            setListener((ChatOpener) variable);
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

}
