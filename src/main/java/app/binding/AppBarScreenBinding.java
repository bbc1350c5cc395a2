/*
 * Gives typed access to the views of the fragment_settings layout, so callers do not repeat id
 * lookups. inflate and inflateInto inflate that layout and pass its root to bind, which can also
 * wrap a tree inflated elsewhere. bind resolves eight required children by id and stops with an
 * exception at the first one that is absent. It then hands them, with the CoordinatorLayout root,
 * to the private constructor. Every reference is final and set once, so an instance stays tied to
 * a single inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import com.mibemex.whatsauto.R;

public final class AppBarScreenBinding {
    /**
     * Each public view field is non-null once an instance exists, because bind throws before
     * construction if any lookup returns null.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat linearContainer;

    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton extendedFab;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    @NonNull
    public final ViewSwitcher viewSwitcher;

    /**
     * Private so that instances come only from bind, which has already null-checked and typed
     * every argument.
     */
    private AppBarScreenBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
                                @NonNull com.google.android.material.appbar.AppBarLayout appBar,
                                @NonNull ConstraintLayout content,
                                @NonNull androidx.appcompat.widget.LinearLayoutCompat linearContainer,
                                @NonNull com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton extendedFab,
                                @NonNull ProgressBar progressBar,
                                @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                                @NonNull com.google.android.material.appbar.MaterialToolbar toolbar,
                                @NonNull ViewSwitcher viewSwitcher) {
        this.root = rootView;
        this.appBar = appBar;
        this.content = content;
        this.linearContainer = linearContainer;
        this.extendedFab = extendedFab;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.viewSwitcher = viewSwitcher;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to be resolved
     * against; use inflateInto when the future parent is known.
     */
    @NonNull
    public static AppBarScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static AppBarScreenBinding inflateInto(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup target,
                                                 boolean attachToTarget) {
        // target is passed as parent only so the inflater can create fitting layout params;
        // attachToRoot stays false, and attaching is left to the flag below.
        View view = inflater.inflate(R.layout.fragment_settings, target, false);
        // A true attachToTarget needs a non-null target, otherwise addView throws
        // NullPointerException. bind runs after the add, so a missing child is reported with the
        // view already attached.
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AppBarScreenBinding bind(@NonNull View rootView) {
        // One id variable is reused, so each exception message is built from the id whose lookup
        // just failed.
        int id;
        id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            // Lookups run in field order, so when several ids are missing only the first, here
            // app_bar, is reported; getResourceName renders the int id as a package:type/entry
            // name.
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.content;
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.linear_container;
        LinearLayoutCompat linearContainer = ViewBindings.findChildViewById(rootView, id);
        if (linearContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.extended_fab;
        // findChildViewById is generic, so a view with this id but a type other than
        // ExtendedFloatingActionButton fails with ClassCastException at this assignment, not at
        // the null check.
        ExtendedFloatingActionButton extendedFab = ViewBindings.findChildViewById(rootView, id);
        if (extendedFab == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.view_switcher;
        ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
        if (viewSwitcher == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
        // ClassCastException only after all eight children were found.
        return new AppBarScreenBinding((CoordinatorLayout) rootView, appBar, content, linearContainer,
                extendedFab, progressBar, recyclerView, toolbar, viewSwitcher);
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    private final CoordinatorLayout root;
}
