/*
 * Holds typed references to the app bar, content frame and toolbar of the activity_container
 * layout, whose root is a CoordinatorLayout. Both inflate overloads build the view tree without
 * letting the inflater attach it, add it to the parent only on request, then hand it to bind. bind
 * looks up each child by id in a fixed order and builds an instance only when all three are found;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;
import com.mibemex.whatsauto.R;

public final class ActivityContainerBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityContainerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the result is not attached anywhere and the root gets no layout
     * params from a parent.
     */
    @NonNull
    public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because it receives the root through
     * addView. The inflater itself is always told not to attach, so the root is added at most once
     * and bind sees the same root either way.
     */
    @NonNull
    public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContainerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path after it. Because id
        // always holds the last id tried, the message names the first missing view.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.contentFrame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout, so binding a root of another type throws
            // ClassCastException even after every child was found.
            return new ActivityContainerBinding((CoordinatorLayout) rootView, appBar, contentFrame,
                    toolbar);
        }
        // getResourceName turns the numeric id into its full resource name, in package:type/entry
        // form, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
