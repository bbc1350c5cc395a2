/*
 * Wraps the fragment_compat_list layout, a NestedScrollView that contains a RecyclerView.
 * inflateInto inflates it and attaches it to target when asked. bind resolves the list by id, so
 * the returned instance exposes both the scroll container and its list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

public final class ScrollRecyclerBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    private ScrollRecyclerBinding(@NonNull NestedScrollView rootView,
                            @NonNull NestedScrollView scrollView,
                            @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ScrollRecyclerBinding inflateInto(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup target,
                                                boolean attachToTarget) {
        View view = inflater.inflate(R.layout.fragment_compat_list, target, false);
        // A true attachToTarget requires a non-null target, otherwise addView throws
        // NullPointerException.
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ScrollRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // scrollView is rootView itself, cast rather than looked up, so scrollView and getRoot()
        // return the same object; a root of another type fails here first with ClassCastException.
        NestedScrollView scrollView = (NestedScrollView) rootView;
        id = R.id.recycler_view;
        // recycler_view is the only id looked up; if it is absent, a NullPointerException with the
        // resource name is thrown.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new ScrollRecyclerBinding((NestedScrollView) rootView, 
                scrollView, recyclerView);
    }

    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    private final NestedScrollView root;
}
