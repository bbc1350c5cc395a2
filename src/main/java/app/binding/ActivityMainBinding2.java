/*
 * Binds the main screen layout to a SupportHelper presenter. The constructor resolves the views
 * into an array and hands them to the base class. setPresenter and invalidateAll set bits in a
 * dirty mask, and executeBindings later reads and clears that mask to push the presenter's user-id
 * HTML into summaryText and attach the click listeners. Clicks on summaryText and actionLabel
 * reach _internalCallbackOnClick through numbered callbacks, which forward them to whatever
 * presenter is set at that moment.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mibemex.whatsauto.InfoTextView;
import com.mibemex.whatsauto.R;

import com.mibemex.whatsauto.generated.callback.OnClickListener;
import app.ui.SupportHelper;
import com.mibemex.whatsauto.BR;

public class ActivityMainBinding2 extends ActivityMainBaseBinding implements OnClickListener.Listener {

    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final View.OnClickListener callback2;
    private final View.OnClickListener callback1;

    /**
     * Bit 0x1 means the presenter changed and 0x2 means a full rebind. Starting at -1 sets every
     * bit, though the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.app_bar,3);
        sViewsWithIds.put(R.id.toolbar,4);
        sViewsWithIds.put(R.id.scrollContainer,5);
        sViewsWithIds.put(R.id.searchInput,6);
        sViewsWithIds.put(R.id.containerLayout,7);
        sViewsWithIds.put(R.id.infoLabel,8);
        sViewsWithIds.put(R.id.listSection,9);
        sViewsWithIds.put(R.id.sectionOne,10);
        sViewsWithIds.put(R.id.iconFirst,11);
        sViewsWithIds.put(R.id.sectionTwo,12);
        sViewsWithIds.put(R.id.iconSecond,13);
        sViewsWithIds.put(R.id.sectionThree,14);
        sViewsWithIds.put(R.id.iconThird,15);
        sViewsWithIds.put(R.id.infoView,16);
    }

    public ActivityMainBinding2(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ActivityMainBinding2(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[3],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[14],
                (ConstraintLayout) bindings[7],
                (EditText) bindings[6],
                (AppCompatTextView) bindings[2],
                (ImageView) bindings[11],
                (ImageView) bindings[13],
                (ImageView) bindings[15],
                (LinearLayout) bindings[9],
                (AppCompatTextView) bindings[1],
                (CoordinatorLayout) bindings[0],
                (ScrollView) bindings[5],
                (TextView) bindings[8],
                (InfoTextView) bindings[16],
                (MaterialToolbar) bindings[4]);
        this.actionLabel.setTag(null);
        this.summaryText.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are what _internalCallbackOnClick receives to tell the two listeners apart.
        // Each listener is created once and attached only on a full rebind.
        this.callback1 = new OnClickListener(this, 1);
        this.callback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setPresenter(SupportHelper presenter) {
        this.presenter = presenter;
        // The field is written before the bit is set, so a pass that sees 0x1 reads the new
        // presenter. requestRebind then schedules executeBindings.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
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
        // Only the presenter variable is accepted; any other id returns false and changes nothing.
        // A wrongly typed value fails the cast, while null passes and clears the presenter.
        if (BR.presenter == variableId) {
            setPresenter((SupportHelper) variable);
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
                // The presenter is read at click time, so a click before setPresenter, or after it
                // was set to null, does nothing. Source ids other than 1 and 2 are ignored.
                SupportHelper appPresenter = presenter;
                if (appPresenter != null) {
                    appPresenter.copyUserId();
                }
                break;
            }
            case 2: {
                SupportHelper appPresenter = presenter;
                if (appPresenter != null) {
                    appPresenter.openFaq(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by another thread after this point
            // trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringGetUserIdHtmlPresenter = null;
        SupportHelper appPresenter = this.presenter;

        // Mask 0x3 covers a presenter change (0x1) or a full rebind (0x2). With a null presenter
        // the HTML stays null, and that null is what setHtmlText receives.
        if ((dirtyFlags & 0x3L) != 0) {


                if (appPresenter != null) {
                    // read presenter.getUserIdHtml()
                    javaLangStringGetUserIdHtmlPresenter = appPresenter.getUserIdHtml();
                }
        }
        // Listeners are attached only on a full rebind because they look up the presenter
        // themselves; a presenter change alone (0x1) skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionLabel.setOnClickListener(this.callback2);
            this.summaryText.setOnClickListener(this.callback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            SupportHelper.setHtmlText(this.summaryText, javaLangStringGetUserIdHtmlPresenter);
        }
    }

}
