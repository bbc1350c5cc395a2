/*
 * Gives typed access to a screen rooted in a CoordinatorLayout. The screen holds an app bar, a
 * toolbar, a list, a pair of radio buttons, a card, several text views, a button, a view switcher
 * and a nested detail section. inflate builds the tree, then bind fills every field from the
 * result of a_2.a for each resource id. bind stops at the first null and throws with that id's
 * resource name, so the holder exists only when all twenty lookups return a view. The nested
 * section gets its own ItemDetailBinding, and its children are reached through searchBar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import b1.a_2;

public final class PlayerScreenBinding {

    /**
     * Returned by getRoot; it is the view passed to bind, not a child that was looked up.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final View overlay;

    public final AppCompatImageView imageView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView titleText;

    /**
     * Wraps the view found under the nested section's id, so its inner views are reached through
     * this binding and not stored here directly.
     */
    public final ItemDetailBinding searchBar;

    public final MaterialRadioButton firstRadio;

    public final MaterialRadioButton secondRadio;

    public final MaterialCardView card;

    public final TextView infoText;

    public final TextView statusText;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    public final AppCompatTextView tertiaryText;

    public final AppCompatTextView quaternaryText;

    public final TextView emptyText;

    public final AppCompatTextView footerText;

    public final MaterialToolbar toolbar;

    public final MaterialButton actionButton;

    public final ViewSwitcher viewSwitcher;

    private PlayerScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            View overlay, AppCompatImageView imageView,
            RecyclerView recyclerView, AppCompatTextView titleText,
            ItemDetailBinding searchBar, MaterialRadioButton firstRadio,
            MaterialRadioButton secondRadio, MaterialCardView card,
            TextView infoText, TextView statusText,
            AppCompatTextView primaryText, AppCompatTextView secondaryText,
            AppCompatTextView tertiaryText, AppCompatTextView quaternaryText,
            TextView emptyText, AppCompatTextView footerText,
            MaterialToolbar toolbar, MaterialButton actionButton,
            ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.overlay = overlay;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.searchBar = searchBar;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.card = card;
        this.infoText = infoText;
        this.statusText = statusText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.viewSwitcher = viewSwitcher;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience overload with no parent: the result is not attached to anything, and the
     * inflater has no parent from which to derive layout params.
     */
    public static PlayerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlayerScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params. The addView below is manual, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(2131558469, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order follows the field order. When several views are absent, the error names the
     * first one reached, starting with the app bar.
     */
    public static PlayerScreenBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves its id for the error.
        int id;
        missingId: {
            id = 2131361906;
            // Each result is cast to its field's view type, so a view of another class under the
            // same id throws ClassCastException instead of the missing-view error.
            AppBarLayout appBar = (AppBarLayout) a_2.a(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = 2131362061;
            // Kept as a plain View, so no cast is applied here.
            View overlay = a_2.a(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = 2131362185;
            AppCompatImageView imageView = (AppCompatImageView) a_2.a(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362447;
            RecyclerView recyclerView = (RecyclerView) a_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362448;
            AppCompatTextView titleText = (AppCompatTextView) a_2.a(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362451;
            View searchBar = a_2.a(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            // The found view is wrapped at once. Any exception from ItemDetailBinding.bind
            // propagates out before the later ids are tried.
            ItemDetailBinding binding_searchBar = ItemDetailBinding.bind(searchBar);

            id = 2131362470;
            MaterialRadioButton firstRadio = (MaterialRadioButton) a_2.a(rootView, id);
            if (firstRadio == null) {
                break missingId;
            }

            id = 2131362471;
            MaterialRadioButton secondRadio = (MaterialRadioButton) a_2.a(rootView, id);
            if (secondRadio == null) {
                break missingId;
            }

            id = 2131362630;
            MaterialCardView card = (MaterialCardView) a_2.a(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = 2131362678;
            TextView infoText = (TextView) a_2.a(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = 2131362689;
            TextView statusText = (TextView) a_2.a(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131362695;
            AppCompatTextView primaryText = (AppCompatTextView) a_2.a(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = 2131362696;
            AppCompatTextView secondaryText = (AppCompatTextView) a_2.a(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = 2131362697;
            AppCompatTextView tertiaryText = (AppCompatTextView) a_2.a(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }

            id = 2131362714;
            AppCompatTextView quaternaryText = (AppCompatTextView) a_2.a(rootView, id);
            if (quaternaryText == null) {
                break missingId;
            }

            id = 2131362715;
            TextView emptyText = (TextView) a_2.a(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = 2131362716;
            AppCompatTextView footerText = (AppCompatTextView) a_2.a(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131362735;
            MaterialToolbar toolbar = (MaterialToolbar) a_2.a(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362761;
            MaterialButton actionButton = (MaterialButton) a_2.a(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362781;
            // Last lookup; the holder is built only after it succeeds.
            ViewSwitcher viewSwitcher = (ViewSwitcher) a_2.a(rootView, id);
            if (viewSwitcher == null) {
                break missingId;
            }

            // The root itself supplies rootView and must be a CoordinatorLayout. The arguments
            // follow the constructor's parameter order one for one.
            return new PlayerScreenBinding((CoordinatorLayout) rootView, appBar, overlay, imageView,
                    recyclerView, titleText, binding_searchBar, firstRadio, secondRadio, card,
                    infoText, statusText, primaryText, secondaryText, tertiaryText, quaternaryText,
                    emptyText, footerText, toolbar, actionButton, viewSwitcher);
        }
        // id still holds the value from the step that failed, so the message names exactly the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
