/*
 * Holds typed references to the views of the main screen layout plus a support presenter, so the
 * screen's code can reach each view as a field instead of by id lookup. A subclass resolves the
 * views and passes them up through the constructor, and implements setPresenter so that assigning
 * the presenter schedules a rebind of the text and click handlers that depend on it. Every view
 * field is final and assigned once in the constructor; only the presenter can change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mibemex.whatsauto.InfoTextView;

import app.ui.SupportHelper;

public abstract class ActivityMainBaseBinding extends ViewDataBinding {

    public final LinearLayout sectionThree;

    public final AppCompatTextView summaryText;

    public final MaterialToolbar toolbar;

    public final ImageView iconFirst;

    public final EditText searchInput;

    public final LinearLayout sectionOne;

    public final ScrollView scrollContainer;

    public final AppBarLayout appBar;

    public final AppCompatTextView actionLabel;

    public final LinearLayout sectionTwo;

    public final ImageView iconThird;

    public final ConstraintLayout containerLayout;

    public final LinearLayout listSection;

    public final ImageView iconSecond;

    public final TextView infoLabel;

    public final InfoTextView infoView;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * Current presenter, protected so the subclass can read it both when rebinding and when a
     * click arrives. It stays null until setPresenter is called.
     */
    protected SupportHelper presenter;

    /**
     * Parameters arrive in a different order from the field declarations, so a caller must match
     * them by position; for example the fifth argument is containerLayout, not a section layout.
     * component, root and localFieldCount go straight to ViewDataBinding.
     */
    protected ActivityMainBaseBinding(Object component, View root,
                                      int localFieldCount, AppBarLayout appBar,
                                      LinearLayout sectionOne, LinearLayout sectionTwo,
                                      LinearLayout sectionThree, ConstraintLayout containerLayout,
                                      EditText searchInput, AppCompatTextView actionLabel,
                                      ImageView iconFirst, ImageView iconSecond,
                                      ImageView iconThird, LinearLayout listSection,
                                      AppCompatTextView summaryText, CoordinatorLayout coordinatorLayout,
                                      ScrollView scrollContainer, TextView infoLabel,
                                      InfoTextView infoView, MaterialToolbar toolbar) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.containerLayout = containerLayout;
        this.searchInput = searchInput;
        this.actionLabel = actionLabel;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.listSection = listSection;
        this.summaryText = summaryText;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollContainer = scrollContainer;
        this.infoLabel = infoLabel;
        this.infoView = infoView;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(SupportHelper presenter);
}
