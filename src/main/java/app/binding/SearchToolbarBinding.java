/*
 * Wraps the dialog_progress layout, a ConstraintLayout holding a toolbar, a search view, a list,
 * title, subtitle and footer texts, two image views, a nested container and a placeholder view.
 * inflate and inflateInto inflate it, optionally attach it to a parent, and pass the root to bind.
 * bind resolves ten children by id in field order and throws NullPointerException naming the first
 * missing id, so every field of a returned instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import com.mibemex.whatsauto.R;

public final class SearchToolbarBinding {
    private final ConstraintLayout root;

    /**
     * Typed as plain View, so any widget class may carry placeholder_view; only its presence is
     * checked.
     */
    @NonNull
    public final View placeholderView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * container is looked up by its own id rather than taken from the root by cast as in
     * ImageTextItemBinding, so it is a separate reference from getRoot().
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * iconView and iconImage are two image views with ids icon_view and icon_image; iconImage must
     * be an AppCompatImageView, while iconView may be any ImageView.
     */
    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView footerText;

    private SearchToolbarBinding(@NonNull ConstraintLayout rootView,
                                @NonNull View placeholderView,
                                @NonNull AppCompatTextView titleText,
                                @NonNull ConstraintLayout container,
                                @NonNull ImageView iconView,
                                @NonNull TextView subtitleText,
                                @NonNull AppCompatImageView iconImage,
                                @NonNull RecyclerView recyclerView,
                                @NonNull SearchView searchView,
                                @NonNull MaterialToolbar toolbar,
                                @NonNull TextView footerText) {
        this.root = rootView;
        this.placeholderView = placeholderView;
        this.titleText = titleText;
        this.container = container;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    @NonNull
    public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static SearchToolbarBinding inflateInto(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup target,
                                                  boolean attachToTarget) {
        // attachToRoot is false; attaching is done below and requires a non-null target when
        // attachToTarget is true.
        View view = inflater.inflate(R.layout.dialog_progress, target, false);
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SearchToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups follow in field order; when several ids are missing, the earliest in this
        // sequence is the one reported.
        id = R.id.placeholder_view;
        View placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.title_text;
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.container;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.icon_view;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.icon_image;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.search_view;
        // The field type is the androidx.appcompat SearchView, so a framework
        // android.widget.SearchView under search_view throws ClassCastException at this
        // assignment.
        SearchView searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.footer_text;
        TextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout, only after all
        // ten lookups have succeeded.
        return new SearchToolbarBinding((ConstraintLayout) rootView, placeholderView, titleText,
                container, iconView, subtitleText, iconImage, recyclerView, searchView, toolbar, footerText);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
