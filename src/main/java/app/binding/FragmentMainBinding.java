/*
 * Gives the fragment_main screen typed access to its toolbar, app bar, scroll view, four section
 * layouts, title and subtitle text, a material button and a floating action button. inflate builds
 * the layout, and bind resolves each of the eleven views through ViewLookup.findChildViewById,
 * stopping at the first that comes back null. The resulting object only holds the views; it sets
 * no listeners or text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mibemex.whatsauto.R;

import views.ViewLookup;

public final class FragmentMainBinding {
    /**
     * The root passed to bind and exposed through getRoot; it is not among the eleven looked-up
     * views.
     */
    private final CoordinatorLayout rootView;

    public final MaterialButton actionButton;

    public final AppBarLayout appBar;

    public final FloatingActionButton fab;

    public final LinearLayout sectionFour;

    public final LinearLayout sectionOne;

    public final LinearLayout sectionThree;

    public final LinearLayout sectionTwo;

    public final ScrollView scrollView;

    public final TextView subtitleView;

    public final TextView titleView;

    public final MaterialToolbar toolbar;

    /**
     * The parameter order differs from the field order. sectionFour comes fifth, followed by
     * subtitleView, sectionThree, scrollView and titleView, with sectionOne and sectionTwo near
     * the end, so bind must pass arguments in exactly this order.
     */
    private FragmentMainBinding(CoordinatorLayout rootView,
                                MaterialButton actionButton,
                                AppBarLayout appBar,
                                FloatingActionButton fab,
                                LinearLayout sectionFour,
                                TextView subtitleView,
                                LinearLayout sectionThree,
                                ScrollView scrollView,
                                TextView titleView,
                                LinearLayout sectionOne,
                                LinearLayout sectionTwo,
                                MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.appBar = appBar;
        this.fab = fab;
        this.sectionFour = sectionFour;
        this.sectionOne = sectionOne;
        this.sectionThree = sectionThree;
        this.sectionTwo = sectionTwo;
        this.scrollView = scrollView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach, so the inflated root is not added to any container.
     */
    public static FragmentMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take its layout params from
        // parent. The view is then added only when asked, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding bind(View rootView) {
        int id;
        // The labeled block is a single exit for every failed lookup. Each step assigns id first,
        // so after a break id names the missing view and the later lookups are skipped. For
        // example, a layout without section_four fails after three successful lookups and reports
        // section_four.
        missingId: {
            id = R.id.action_button;
            MaterialButton actionButton = (MaterialButton) ViewLookup.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewLookup.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = (FloatingActionButton) ViewLookup.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.section_four;
            LinearLayout sectionFour = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
            if (sectionFour == null) {
                break missingId;
            }

            id = R.id.subtitle_view;
            TextView subtitleView = (TextView) ViewLookup.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.section_three;
            LinearLayout sectionThree = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = (ScrollView) ViewLookup.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = (TextView) ViewLookup.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.section_one;
            LinearLayout sectionOne = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = R.id.section_two;
            LinearLayout sectionTwo = (LinearLayout) ViewLookup.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed. The cast requires the root itself to
            // be a CoordinatorLayout; otherwise a ClassCastException is thrown instead of the
            // missing-view error.
            return new FragmentMainBinding((CoordinatorLayout) rootView, actionButton, appBar, fab, sectionFour,
                    subtitleView, sectionThree, scrollView, titleView, sectionOne, sectionTwo, toolbar);
        }
        // getResourceName gives the full resource name of the missing id, which is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
