/*
 * Wraps the recycler_card layout: a NestedScrollView root holding a MaterialCardView, a
 * RecyclerView, and title and subtitle text views, all resolved by bind and kept in final fields.
 * inflate always ends in bind, which throws if any of the four views is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.mibemex.whatsauto.R;

import androidx.viewbinding.ViewBindings;

public final class RecyclerCardBinding {
    private final NestedScrollView rootView;

    public final MaterialCardView cardView;

    public final RecyclerView recyclerView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView titleView;

    private RecyclerCardBinding(NestedScrollView rootView,
                                MaterialCardView cardView,
                                RecyclerView recyclerView,
                                AppCompatTextView subtitleView,
                                AppCompatTextView titleView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Returns the NestedScrollView that bind cast the root to.
     */
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static RecyclerCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. The root is added to parent here only when attachToParent is
     * true, which then needs a non-null parent.
     */
    public static RecyclerCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerCardBinding bind(View rootView) {
        int id;
        // Lookups run card, recycler, subtitle, title, and a break leaves id at the first missing
        // one. For example, if card_subtitle is absent the exception names card_subtitle and
        // card_title is not searched.
        missingId: {
            id = R.id.card_view;
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.card_subtitle;
            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.card_title;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root view must itself be a NestedScrollView, or this cast throws
            // ClassCastException after all four lookups succeeded.
            return new RecyclerCardBinding((NestedScrollView) rootView, cardView, recyclerView, subtitleView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
