/*
 * Wraps a search screen laid out in a ConstraintLayout: an overlay view, an icon, a text input, a
 * list, a floating action button and a toolbar. inflate builds the tree and passes it to bind.
 * bind resolves all six children by id in that order and builds the holder only when each one is
 * present; otherwise the first missing id is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class SearchScreenBinding {

    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class under its id is accepted.
     */
    public final View overlay;

    public final ImageView icon;

    public final AppCompatEditText searchInput;

    public final RecyclerView recyclerView;

    public final FloatingActionButton fab;

    public final MaterialToolbar toolbar;

    private SearchScreenBinding(ConstraintLayout rootView, View overlay,
            ImageView icon, AppCompatEditText searchInput,
            RecyclerView recyclerView, FloatingActionButton fab,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.icon = icon;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.fab = fab;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Overload for callers with no parent; the root comes back detached.
     */
    public static SearchScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, with the parent used only for layout params. The manual
        // addView means attachToParent true needs a non-null parent.
        View root = inflater.inflate(2131558471, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchScreenBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves its id for the error.
        int id;
        missingId: {
            id = 2131362061;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = 2131362262;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362307;
            // A view of another class under this id fails the cast with ClassCastException, not
            // with the missing-view message.
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = 2131362479;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362570;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = 2131362735;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the inflated layout's top view to be a ConstraintLayout.
            return new SearchScreenBinding((ConstraintLayout) rootView, overlay, icon, searchInput,
                    recyclerView, fab, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
