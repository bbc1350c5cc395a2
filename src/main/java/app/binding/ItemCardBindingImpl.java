/*
 * Data-binding implementation for a card row with a name text and two buttons, driven by a
 * ChatOpener item and a NameHolder model. Setters store the variable, set a dirty bit under a lock
 * and request a rebind. executeBindings later copies and clears the bits, then updates only the
 * views that depend on what changed: the button click listeners from item and the name text from
 * model. Each listener is created once and re-pointed at the current item on later passes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ChatOpener;
import app.ui.NameHolder;
import com.mibemex.whatsauto.BR;

public class ItemCardBindingImpl extends ItemCardDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Created on first need in executeBindings and reused afterwards, with setItem swapping in the
     * current item.
     */
    private ItemClickListener mItemClickListener;
    private SecondaryClickListener mSecondaryClickListener;
    // 0x1: item changed, 0x2: model changed, 0x4: everything invalidated
    private long mDirtyFlags = -1;

    static {
        // Maps three view ids to slots 4, 5 and 6 of the bindings array, for views that have an id
        // but no binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362710, 4);
        sViewsWithIds.put(2131362206, 5);
        sViewsWithIds.put(2131362711, 6);
    }

    public ItemCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array: the root at 0, the tagged views at 1 to 3, and the
        // sViewsWithIds views at 4 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Hands the found views to the superclass in its parameter order, so slot 5 goes in as the
        // ImageView and slots 4 and 6 as text views.
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (ImageView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        // Clears the layout tags that mapBindings used to find these views.
        this.nameText.setTag(null);
        this.shareButton.setTag(null);
        this.helpButton.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be recovered from the view.
        setRootTag(view);
        // Marks everything dirty so the first executeBindings pass sets both listeners and the
        // text.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 0x4 alone satisfies both the 0x5 and 0x6 checks
            // in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(@Nullable NameHolder Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of BR.model are notified first. requestRebind then schedules executeBindings
        // rather than running it at once.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ChatOpener Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not part of this layout.
        // A value of the wrong type fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((ChatOpener) variable);
        }
        else if (BR.model == variableId) {
            setModel((NameHolder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setter that runs after this point sets its bit anew
        // and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelValue = null;
        ChatOpener item = this.mItem;
        View.OnClickListener helpItemOpenChatAndroidViewViewOnClickListener = null;
        View.OnClickListener briefItemOpenChatAndroidViewViewOnClickListener = null;
        final NameHolder model = this.mModel;

        // 0x5 covers item changes (0x1) and full invalidation (0x4). Example: after setItem only,
        // flags are 0x1, so 0x1 & 0x5 is nonzero and the listeners are rebuilt, while 0x1 & 0x6 is
        // zero and the text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item both listeners stay null, so the buttons below end up with no click
            // listener.
            if (item != null) {
                helpItemOpenChatAndroidViewViewOnClickListener = (((mSecondaryClickListener == null) ? (mSecondaryClickListener = new SecondaryClickListener()) : mSecondaryClickListener).setItem(item));
                briefItemOpenChatAndroidViewViewOnClickListener = (((mItemClickListener == null) ? (mItemClickListener = new ItemClickListener()) : mItemClickListener).setItem(item));
            }
        }
        // 0x6 covers model changes (0x2) and full invalidation. A null model leaves modelValue
        // null, and that null is what setText receives.
        if ((dirtyFlags & 0x6L) != 0) {
                if (model != null) {
                    modelValue = model.getValue();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // shareButton gets the ItemClickListener, which calls onShareClick; helpButton gets
            // the SecondaryClickListener, which calls onHelpClick.
            this.shareButton.setOnClickListener(briefItemOpenChatAndroidViewViewOnClickListener);
            this.helpButton.setOnClickListener(helpItemOpenChatAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, modelValue);
        }
    }
    // Listener Stub Implementations
    public static class SecondaryClickListener implements View.OnClickListener{
        private ChatOpener value;
        /**
         * Returns null for a null value so the caller's button gets no listener, otherwise this.
         * executeBindings only calls it with a non-null item, which onClick dereferences.
         */
        public SecondaryClickListener setItem(ChatOpener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onHelpClick(view);
        }
    }
    public static class ItemClickListener implements View.OnClickListener{
        private ChatOpener value;
        public ItemClickListener setItem(ChatOpener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onShareClick(view);
        }
    }
}
