/*
 * Binds the view_item_card layout, whose root must be a ConstraintLayout, and exposes seven
 * required children: a button, an info container, a divider, the card, two icons and a title text.
 * Only the three-argument inflate is offered, so every inflation names a parent argument, which
 * may be null. bind can also be applied directly to an item that has already been inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

/**
 * A class that represents a binding for a card item layout.
 */
public final class ItemCardBinding3 {

    private final ConstraintLayout rootView;

    public final MaterialButton actionButton;

    /**
     * Declared as a plain View, so bind accepts any view type under divider_view, and callers get
     * no subclass-specific methods through this field.
     */
    public final View dividerView;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final LinearLayout infoLayout;

    public final MaterialCardView cardView;

    public final TextView titleText;

    /**
     * The only inflate overload. parent may be null when attachToParent is false, but then the
     * inflater cannot give the root parent-specific LayoutParams.
     */
    public static ItemCardBinding3 inflate(final LayoutInflater inflater, 
                                           final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCardBinding3 bind(final View view) {
        int id;
        missingId: {
            // Lookup order is button, info_layout, divider_view, card_view, options, right_icon,
            // label_text. The first absent ID in this order is the one named in the exception.
            id = R.id.button;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = R.id.info_layout;
                LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
                if (infoLayout != null) {
                    id = R.id.divider_view;
                    View dividerView = ViewBindings.findChildViewById(view, id);
                    if (dividerView != null) {
                        id = R.id.card_view;
                        MaterialCardView cardView = ViewBindings.findChildViewById(view, id);
                        if (cardView != null) {
                            // Several IDs differ from their field names. options becomes leftIcon,
                            // label_text becomes titleText, and button became actionButton above.
                            // Layout edits must keep these IDs even though the field names do not
                            // match them.
                            id = R.id.options;
                            AppCompatImageView leftIcon = ViewBindings.findChildViewById(view, id);
                            if (leftIcon != null) {
                                id = R.id.right_icon;
                                AppCompatImageView rightIcon = ViewBindings.findChildViewById(view, id);
                                if (rightIcon != null) {
                                    id = R.id.label_text;
                                    TextView titleText = ViewBindings.findChildViewById(view, id);
                                    if (titleText != null) {
                                        // The root cast comes after every child is found. A
                                        // ConstraintLayout mismatch therefore surfaces as a
                                        // ClassCastException only for a tree that otherwise
                                        // matches.
                                        return new ItemCardBinding3((ConstraintLayout) view, actionButton, 
                                                                    infoLayout, dividerView, cardView, 
                                                                    leftIcon, rightIcon, titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(id)));
    }

    private ItemCardBinding3(ConstraintLayout rootView, MaterialButton actionButton, 
                             LinearLayout infoLayout, View dividerView, MaterialCardView cardView,
                             AppCompatImageView leftIcon, AppCompatImageView rightIcon, 
                             TextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.infoLayout = infoLayout;
        this.dividerView = dividerView;
        this.cardView = cardView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

}
