/*
 * Wraps an inflated editor screen and gives typed references to its nineteen required child views
 * plus its CoordinatorLayout root. Callers either inflate the activity_editor layout through one
 * of the inflate overloads, which then hand the result to bind, or call bind on a view tree that
 * already exists. bind looks up every child by ID in a fixed sequence. It either builds the
 * binding with all of them or throws, so a returned binding never holds a null view. The
 * constructor is private and every reference is final, so none can be reassigned after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

/**
 * A class that represents a binding for a layout rooted at a CoordinatorLayout.
 */
public final class EditorScreenBinding {

    /**
     * Holds the same view object that was given to bind, cast to CoordinatorLayout. It is private
     * and is reached only through getRoot.
     */
    private final CoordinatorLayout rootView;

    /**
     * Each public view field below is set once by the constructor and is non-null in any instance,
     * because bind checks every lookup. The order of the fields here differs from the order in
     * which bind searches for the views.
     */
    public final MaterialButton actionButton;

    public final TextInputLayout dropdownLayout;

    public final TextInputLayout inputLayout;

    public final TextInputEditText inputText;

    public final NestedScrollView scrollView;

    public final TextView subtitleText;

    public final MaterialButton primaryButton;

    public final AutoCompleteTextView dropdownField;

    public final MaterialCardView summaryCard;

    public final TextView titleText;

    public final MaterialToolbar toolbar;

    public final AppCompatImageView iconImage;

    public final AppBarLayout appBar;

    public final LinearLayout detailsLayout;

    public final TextView priceText;

    public final LinearLayout footerLayout;

    public final MaterialButton secondaryButton;

    public final FrameLayout contentFrame;

    public final TextView statusText;

    /**
     * Convenience form with no parent. The layout is inflated on its own, so its root gets no
     * LayoutParams from a parent and is not attached anywhere. The caller must add getRoot() to a
     * container itself, for example by passing it to an activity's setContentView.
     */
    public static EditorScreenBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. A true attachToParent needs a non-null parent,
     * because a null parent reaches parent.addView and throws a NullPointerException.
     */
    public static EditorScreenBinding inflate(final LayoutInflater inflater, 
                                              final ViewGroup parent, final boolean attachToParent) {
        // The inflater is always told not to attach, so it uses parent (when one is given) only to
        // build matching LayoutParams for the root. Attaching happens separately below, so bind
        // always receives the layout's own root rather than the parent that the inflater would
        // otherwise return.
        View root = inflater.inflate(R.layout.activity_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an existing view tree whose root is the layout's CoordinatorLayout. Each required
     * child is looked up by ID among the root's descendants, and the binding is built only when
     * all nineteen are found. A tree inflated from a different layout ends in a
     * NullPointerException naming the first absent ID, or in a ClassCastException if every ID is
     * found but the root is not a CoordinatorLayout.
     */
    public static EditorScreenBinding bind(final View view) {
        // id is reassigned before every lookup. When a lookup returns null and control falls out
        // of the nested block, id still holds the ID that failed, so the exception can name it.
        int id;
        missingId: {
            // Lookups run in this fixed order, and that order decides which ID is reported when
            // several are absent. If both action_button and toolbar are missing, the message names
            // action_button, because the search stops at the first null.
            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = R.id.input_text;
                TextInputEditText inputText = ViewBindings.findChildViewById(view, id);
                if (inputText != null) {
                    id = R.id.input_layout;
                    TextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
                    if (inputLayout != null) {
                        id = R.id.title_text;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = R.id.app_bar;
                            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
                            if (appBar != null) {
                                id = R.id.content_frame;
                                FrameLayout contentFrame = ViewBindings.findChildViewById(view, id);
                                if (contentFrame != null) {
                                    id = R.id.icon_image;
                                    AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
                                    if (iconImage != null) {
                                        id = R.id.footer_layout;
                                        LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
                                        if (footerLayout != null) {
                                            id = R.id.dropdown_field;
                                            AutoCompleteTextView dropdownField = ViewBindings.findChildViewById(view, id);
                                            if (dropdownField != null) {
                                                id = R.id.dropdown_layout;
                                                TextInputLayout dropdownLayout = ViewBindings.findChildViewById(view, id);
                                                if (dropdownLayout != null) {
                                                    id = R.id.subtitle_text;
                                                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                    if (subtitleText != null) {
                                                        id = R.id.scroll_view;
                                                        NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
                                                        if (scrollView != null) {
                                                            id = R.id.primary_button;
                                                            MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
                                                            if (primaryButton != null) {
                                                                id = R.id.secondary_button;
                                                                MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
                                                                if (secondaryButton != null) {
                                                                    id = R.id.summary_card;
                                                                    MaterialCardView summaryCard = ViewBindings.findChildViewById(view, id);
                                                                    if (summaryCard != null) {
                                                                        id = R.id.details_layout;
                                                                        LinearLayout detailsLayout = ViewBindings.findChildViewById(view, id);
                                                                        if (detailsLayout != null) {
                                                                            id = R.id.price_text;
                                                                            TextView priceText = ViewBindings.findChildViewById(view, id);
                                                                            if (priceText != null) {
                                                                                id = R.id.status_text;
                                                                                TextView statusText = ViewBindings.findChildViewById(view, id);
                                                                                if (statusText != null) {
                                                                                    id = R.id.toolbar;
                                                                                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                                                    if (toolbar != null) {
                                                                                        // Reached only after all nineteen lookups succeed,
                                                                                        // which makes the root cast the last check. The
                                                                                        // constructor takes the views in this lookup order,
                                                                                        // not in field order.
                                                                                        return new EditorScreenBinding((CoordinatorLayout) view, actionButton,
                                                                                                                       inputText, inputLayout, titleText, appBar,
                                                                                                                       contentFrame, iconImage, footerLayout,
                                                                                                                       dropdownField, dropdownLayout, 
                                                                                                                       subtitleText, scrollView, primaryButton, 
                                                                                                                       secondaryButton, summaryCard, detailsLayout,
                                                                                                                       priceText, statusText, toolbar);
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
                        }
                    }
                }
            }
        }

        // Reached whenever any lookup above returned null. getResourceName turns the integer ID
        // into its package:type/entry form, so a missing toolbar yields a message ending in
        // id/toolbar. If the ID is unknown to the view's resources, getResourceName itself throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(id)));
    }

    /**
     * Only bind calls this, so every argument has already been checked for null. Parameters arrive
     * in bind's lookup order and are stored one field at a time.
     */
    private EditorScreenBinding(CoordinatorLayout rootView, MaterialButton actionButton,
                                TextInputEditText inputText, TextInputLayout inputLayout,
                                TextView titleText, AppBarLayout appBar, FrameLayout contentFrame,
                                AppCompatImageView iconImage, LinearLayout footerLayout,
                                AutoCompleteTextView dropdownField, TextInputLayout dropdownLayout,
                                TextView subtitleText, NestedScrollView scrollView, 
                                MaterialButton primaryButton, MaterialButton secondaryButton,
                                MaterialCardView summaryCard, LinearLayout detailsLayout, 
                                TextView priceText, TextView statusText, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.inputText = inputText;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.appBar = appBar;
        this.contentFrame = contentFrame;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.dropdownField = dropdownField;
        this.dropdownLayout = dropdownLayout;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.summaryCard = summaryCard;
        this.detailsLayout = detailsLayout;
        this.priceText = priceText;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root that was passed to bind. This is the view to hand to a container or an
     * activity, and it is the same object that inflate attached to parent when asked to.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

}
