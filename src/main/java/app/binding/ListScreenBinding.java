/*
 * Binds the activity_list layout: a CoordinatorLayout root with an app bar and toolbar, a search
 * area, a RecyclerView list, an empty-state block, an add button, a switch and a ViewSwitcher.
 * Inflation goes through inflate into bind, which looks up fourteen children by ID and returns a
 * binding only when all of them are present. The root is exposed twice, through getRoot and
 * through the public coordinatorLayout field, and both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

/**
 * A class that represents a binding for a layout with a searchable list.
 */
public final class ListScreenBinding {

    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    /**
     * Holds the same object as rootView. It is set from the cast of the root in bind rather than
     * from an ID lookup, so it gives public access to the root without calling getRoot.
     */
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Three fields share the ConstraintLayout type and two share LinearLayout, so the
     * constructor's positional parameters must match bind's arguments exactly. A swap would
     * compile but quietly bind the wrong view.
     */
    public final ConstraintLayout emptyStateLayout;

    public final LinearLayout headerLayout;

    public final ConstraintLayout searchLayout;

    public final ConstraintLayout listLayout;

    public final FloatingActionButton addButton;

    public final ImageView emptyImage;

    public final LinearLayout filterLayout;

    public final SearchView searchView;

    public final Switch enableSwitch;

    public final RecyclerView recyclerView;

    /**
     * Filled from the view with ID label_text, not from an ID named after empty text. Renaming
     * that ID in the layout makes bind throw.
     */
    public final TextView emptyText;

    public final MaterialToolbar toolbar;

    public final ViewSwitcher viewSwitcher;

    public static ListScreenBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment happens only after the inflated root is fixed as bind's input. A true
     * attachToParent with a null parent makes addView throw a NullPointerException.
     */
    public static ListScreenBinding inflate(final LayoutInflater inflater, 
                                            final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires the root to be a CoordinatorLayout with fourteen children reachable by ID beneath
     * it. Each assignment from findChildViewById casts to the declared type. A view that has the
     * right ID but a different class therefore throws a ClassCastException rather than the
     * NullPointerException below.
     */
    public static ListScreenBinding bind(final View view) {
        // Tracks the ID currently being sought, so the message after the block names the first
        // missing ID in lookup order.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar != null) {
                id = R.id.empty_state_layout;
                ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(view, id);
                if (emptyStateLayout != null) {
                    id = R.id.list_layout;
                    ConstraintLayout listLayout = ViewBindings.findChildViewById(view, id);
                    if (listLayout != null) {
                        id = R.id.header_layout;
                        LinearLayout headerLayout = ViewBindings.findChildViewById(view, id);
                        if (headerLayout != null) {
                            id = R.id.add_button;
                            FloatingActionButton addButton = ViewBindings.findChildViewById(view, id);
                            if (addButton != null) {
                                id = R.id.empty_image;
                                ImageView emptyImage = ViewBindings.findChildViewById(view, id);
                                if (emptyImage != null) {
                                    id = R.id.filter_layout;
                                    LinearLayout filterLayout = ViewBindings.findChildViewById(view, id);
                                    if (filterLayout != null) {
                                        id = R.id.recycler_view;
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                        if (recyclerView != null) {
                                            id = R.id.search_layout;
                                            ConstraintLayout searchLayout = ViewBindings.findChildViewById(view, id);
                                            // Inside this block the root is cast to
                                            // CoordinatorLayout after nine successful lookups. A
                                            // wrong root type throws a ClassCastException here,
                                            // before search_view, enable_switch, label_text,
                                            // toolbar or view_switcher are checked.
                                            if (searchLayout != null) {
                                                // The root view itself is also exposed as a named view
                                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                                id = R.id.search_view;
                                                SearchView searchView = ViewBindings.findChildViewById(view, id);
                                                if (searchView != null) {
                                                    id = R.id.enable_switch;
                                                    Switch enableSwitch = ViewBindings.findChildViewById(view, id);
                                                    if (enableSwitch != null) {
                                                        id = R.id.label_text;
                                                        TextView emptyText = ViewBindings.findChildViewById(view, id);
                                                        if (emptyText != null) {
                                                            id = R.id.toolbar;
                                                            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                            if (toolbar != null) {
                                                                id = R.id.view_switcher;
                                                                ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(view, id);
                                                                if (viewSwitcher != null) {
                                                                    // coordinatorLayout is passed twice, once as
                                                                    // rootView and once for the public field, so the two
                                                                    // fields always hold the same instance.
                                                                    return new ListScreenBinding(coordinatorLayout, appBar,
                                                                                                 emptyStateLayout, listLayout, headerLayout, 
                                                                                                 addButton, emptyImage, filterLayout, 
                                                                                                 recyclerView, searchLayout, 
                                                                                                 coordinatorLayout, searchView, enableSwitch, 
                                                                                                 emptyText, toolbar, viewSwitcher);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Any null lookup falls through to here. For example, a layout lacking view_switcher
        // passes every earlier check and then fails with a message naming id/view_switcher.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(id)));
    }

    /**
     * Parameters follow bind's lookup order, with the root first and again as coordinatorLayout.
     * Only bind calls this constructor.
     */
    private ListScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
                              ConstraintLayout emptyStateLayout, ConstraintLayout listLayout,
                              LinearLayout headerLayout, FloatingActionButton addButton, ImageView emptyImage,
                              LinearLayout filterLayout, RecyclerView recyclerView,
                              ConstraintLayout searchLayout, CoordinatorLayout coordinatorLayout,
                              SearchView searchView, Switch enableSwitch, TextView emptyText,
                              MaterialToolbar toolbar, ViewSwitcher viewSwitcher) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.emptyStateLayout = emptyStateLayout;
        this.listLayout = listLayout;
        this.headerLayout = headerLayout;
        this.addButton = addButton;
        this.emptyImage = emptyImage;
        this.filterLayout = filterLayout;
        this.recyclerView = recyclerView;
        this.searchLayout = searchLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.searchView = searchView;
        this.enableSwitch = enableSwitch;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        this.viewSwitcher = viewSwitcher;
    }

    /**
     * Returns the root, the same object as the coordinatorLayout field.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

}
