/*
 * Binds the activity_main layout, a CoordinatorLayout root with an app bar, a toolbar and a
 * content frame, and keeps those three views plus the root as final references. Both inflate
 * overloads end in bind, which throws unless all three IDs are found under the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

/**
 * A class that represents a binding for a layout with an app bar, a toolbar and a content frame.
 */
public final class ToolbarScreenBinding {

    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    /**
     * Filled from the view whose ID is container_frame, not content_frame.
     */
    public final FrameLayout contentFrame;

    public final MaterialToolbar toolbar;

    public static ToolbarScreenBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarScreenBinding inflate(final LayoutInflater inflater, 
                                               final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching, so bind receives the layout root. Attachment, if requested,
        // happens afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarScreenBinding bind(final View view) {
        int id;
        // Lookups run app_bar, container_frame, toolbar. The exception after the block names the
        // first one that returned null, so a layout missing both toolbar and app_bar reports
        // id/app_bar.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar != null) {
                id = R.id.container_frame;
                FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
                if (contentFrame != null) {
                    id = R.id.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        // The root cast is checked last. A tree that has all three IDs under a
                        // different root type throws a ClassCastException here.
                        return new ToolbarScreenBinding((CoordinatorLayout) view, appBar,
                                                        contentFrame, toolbar);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(id)));
    }

    private ToolbarScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar,
                                 FrameLayout contentFrame, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

}
