package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for main_content with a CoordinatorLayout root. Every child is required, and field names
 * differ from ids (fab is main_data, msgView is text).
 */
public final class MainScreenBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FragmentContainerView fab;

    @NonNull
    public final LinearLayoutCompat mainContainer;

    @NonNull
    public final TextView msgView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialToolbar topContainer;

    private MainScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
                              @NonNull FragmentContainerView fab, @NonNull LinearLayoutCompat mainContainer,
                              @NonNull TextView msgView, @NonNull NestedScrollView scrollView,
                              @NonNull MaterialToolbar topContainer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.fab = fab;
        this.mainContainer = mainContainer;
        this.msgView = msgView;
        this.scrollView = scrollView;
        this.topContainer = topContainer;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and attached afterwards, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.main_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break names the first view that was not found.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.main_data;
            FragmentContainerView fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.main_container;
            LinearLayoutCompat mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.id.text;
            TextView msgView = ViewBindings.findChildViewById(rootView, id);
            if (msgView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout root is not a CoordinatorLayout.
            return new MainScreenBinding((CoordinatorLayout) rootView, appBar, fab, mainContainer, msgView,
                                         scrollView, topContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
