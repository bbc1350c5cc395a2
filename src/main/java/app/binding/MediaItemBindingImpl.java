package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.q_2;

import app.callback.ClickHandler;
import app.model.BindingEntry;
import app.ui.AppItem;
import app.ui.ChatOpener;
import e0.d_2;

/**
 * Generated data binding for a media row; dirtyFlags bit 1 marks the listener, bit 2 the item, bit
 * 4 a full rebind.
 */
public class MediaItemBindingImpl extends MediaItemBinding implements ClickHandler.ClickCallback {

    // view ids mapped to their slots in the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 5 holds the icon view; slots 1 to 4 are matched from layout tags instead.
        viewIdMap.put(2131362492, 5);
    }

    private final ConstraintLayout root;

    private final View.OnClickListener clickListener;

    /**
     * Starts with all bits set, so a rebind before forceRebind runs touches every binding.
     */
    private long dirtyFlags = -1L;

    public MediaItemBindingImpl(f_2 bindingComponent, View root) {
        this(bindingComponent, root, q_2.w(bindingComponent, root, 6, null, viewIdMap));
    }

    private MediaItemBindingImpl(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[1], (ImageView) bindings[5], (TextView) bindings[3]);
        // Clearing the binding tags stops these views from being treated as unbound layout tags
        // again.
        this.image.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.duration.setTag(null);
        D(root);
        // Click id 1 is passed back as sourceIndex in onClick.
        clickListener = new ClickHandler(this, 1);
        // Sets only bit 4, which in m() covers both the item views (mask 6) and the click
        // listener.
        forceRebind();
    }

    @Override
    public void setItem(BindingEntry item) {
        this.item = item;
        synchronized (this) {
            // Setting a new item marks item-derived views for refresh in the next m() pass.
            dirtyFlags |= 2L;
        }
        e(2);
        super.B();
    }

    @Override
    public void setListener(ChatOpener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        e(4);
        super.B();
    }

    public void forceRebind() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        B();
    }

    /**
     * Reports pending work while any dirty bit is set.
     */
    @Override
    public boolean t() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(int sourceIndex, View callbackArg0) {
        // Fields are copied to locals so a setter racing this call cannot null them mid-check;
        // with no listener or item the click does nothing.
        ChatOpener listener = this.listener;
        BindingEntry item = this.item;
        if (listener != null && item != null) {
            listener.openWhatsAppChat(callbackArg0, item.getImageUrl(), item.getSubtitle());
        }
    }

    @Override
    protected void m() {
        long flags;
        // Flags are read and cleared under the lock, so a setter running during m() schedules
        // another pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BindingEntry item = this.item;
        long itemDuration = 0L;
        String itemTitle = null;
        String itemImageUrl = null;
        String itemSubtitle = null;

        // Mask 6 is bits 2 and 4, item change or full rebind; a null item leaves titles null and
        // duration 0.
        if ((flags & 6L) != 0L && item != null) {
            itemTitle = item.getTitle();
            itemDuration = item.getDuration();
            itemSubtitle = item.getSubtitle();
            itemImageUrl = item.getImageUrl();
        }
        // Views are still written when item is null, so a cleared item blanks the row.
        if ((flags & 6L) != 0L) {
            AppItem.loadIcon(this.image, itemImageUrl);
            d_2.b(this.title, itemTitle);
            d_2.b(this.subtitle, itemSubtitle);
            BindingEntry.formatDuration(this.duration, itemDuration);
        }
        // The listener is attached only on a full rebind; later listener changes just mark bit 1.
        if ((flags & 4L) != 0L) {
            this.root.setOnClickListener(this.clickListener);
        }
    }

    /**
     * No observable fields are bound, so field changes never request a rebind.
     */
    @Override
    protected boolean x(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
