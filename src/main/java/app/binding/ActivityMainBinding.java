/*
 * Gives typed access to the nine child views of the activity_main layout, rooted in a
 * CoordinatorLayout. The inflate overloads create the tree and pass it to bind, which calls a_2.a
 * with the root and one id at a time, in field order. It fails fast on the first null result with
 * a NullPointerException carrying that id's resource name. Once built, every field is final, so a
 * binding stays tied to the one view tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import b1.a_2;

public final class ActivityMainBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton fab;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final AppCompatImageView avatarView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ViewSwitcher switcher;

    private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ExtendedFloatingActionButton fab, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
            @NonNull AppCompatImageView avatarView, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView subtitleView, @NonNull MaterialToolbar toolbar,
            @NonNull ViewSwitcher switcher) {
        this.rootView = rootView;
        this.fab = fab;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.avatarView = avatarView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.toolbar = toolbar;
        this.switcher = switcher;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent; the returned root is not attached anywhere.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, which receives the root through addView after
     * inflation. The inflater is always passed false, so it never attaches on its own.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so the error path after it can still read the
        // id whose lookup returned null.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing, the exception reports
            // the fab first, then the app bar, and so on down the list.
            id = R.id.fab;
            ExtendedFloatingActionButton fab = a_2.a(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = a_2.a(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = a_2.a(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.bodyLayout;
            ConstraintLayout bodyLayout = a_2.a(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.avatarView;
            AppCompatImageView avatarView = a_2.a(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = a_2.a(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The text view stored as subtitleView comes from the titleText id, so edits to
            // titleText in the layout affect this field.
            id = R.id.titleText;
            AppCompatTextView subtitleView = a_2.a(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = a_2.a(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.switcher;
            ViewSwitcher switcher = a_2.a(rootView, id);
            if (switcher == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null. The root cast throws
            // ClassCastException if the layout root is not a CoordinatorLayout.
            return new ActivityMainBinding((CoordinatorLayout) rootView, fab, appBar, headerLayout,
                    bodyLayout, avatarView, recyclerView, subtitleView, toolbar, switcher);
        }
        // Example: if avatarView is absent, id still holds R.id.avatarView here, and the message
        // ends with that id's full resource name. The recycler view and every later view are never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
