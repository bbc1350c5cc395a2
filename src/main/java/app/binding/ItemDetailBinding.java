/*
 * Binds an existing view tree with a ConstraintLayout root to seventeen typed fields: text views,
 * some paired with icons, three dividers, an action button with its label, and a footer with a
 * label and a value. Only bind is offered, so the caller supplies an already inflated root. bind
 * passes the root and one id at a time to a_2.a, in the order of the fields, and a null result
 * ends the lookups and raises a NullPointerException naming that id. Several fields come from ids
 * that differ from their names, so renaming a field and renaming a layout id are separate changes.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import b1.a_2;

public final class ItemDetailBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final AppCompatImageView titleIcon;

    @NonNull
    public final TextView subtitleView;

    /**
     * The three dividers are held as plain View, so the layout may use any view class for these
     * ids.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatTextView actionLabel;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final AppCompatImageView detailIcon;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final AppCompatImageView valueIcon;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final AppCompatTextView footerLabel;

    @NonNull
    public final AppCompatTextView footerValue;

    private ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
            @NonNull AppCompatImageView titleIcon, @NonNull TextView subtitleView,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull MaterialButton actionButton, @NonNull AppCompatTextView actionLabel,
            @NonNull TextView detailView, @NonNull AppCompatImageView detailIcon,
            @NonNull TextView valueView, @NonNull AppCompatImageView valueIcon,
            @NonNull TextView statusView, @NonNull AppCompatImageView statusIcon,
            @NonNull TextView footerView, @NonNull AppCompatTextView footerLabel,
            @NonNull AppCompatTextView footerValue) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.titleIcon = titleIcon;
        this.subtitleView = subtitleView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.actionButton = actionButton;
        this.actionLabel = actionLabel;
        this.detailView = detailView;
        this.detailIcon = detailIcon;
        this.valueView = valueView;
        this.valueIcon = valueIcon;
        this.statusView = statusView;
        this.statusIcon = statusIcon;
        this.footerView = footerView;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be a ConstraintLayout that already holds every listed id; nothing is
     * inflated here.
     */
    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // titleView comes from the headerTitleView id, not from a titleView id.
            id = R.id.headerTitleView;
            TextView titleView = a_2.a(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.titleIcon;
            AppCompatImageView titleIcon = a_2.a(rootView, id);
            if (titleIcon == null) {
                break missingId;
            }

            // subtitleView likewise comes from the headerSubtitleView id.
            id = R.id.headerSubtitleView;
            TextView subtitleView = a_2.a(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = a_2.a(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = a_2.a(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = a_2.a(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            // The action button and its label are resolved back to back, so a missing label is
            // only reported once the button was found.
            id = R.id.actionButton;
            MaterialButton actionButton = a_2.a(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.actionLabel;
            AppCompatTextView actionLabel = a_2.a(rootView, id);
            if (actionLabel == null) {
                break missingId;
            }

            id = R.id.detailView;
            TextView detailView = a_2.a(rootView, id);
            if (detailView == null) {
                break missingId;
            }

            id = R.id.detailIcon;
            AppCompatImageView detailIcon = a_2.a(rootView, id);
            if (detailIcon == null) {
                break missingId;
            }

            id = R.id.valueView;
            TextView valueView = a_2.a(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = R.id.valueIcon;
            AppCompatImageView valueIcon = a_2.a(rootView, id);
            if (valueIcon == null) {
                break missingId;
            }

            id = R.id.statusView;
            TextView statusView = a_2.a(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            AppCompatImageView statusIcon = a_2.a(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.footerView;
            TextView footerView = a_2.a(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // footerLabel is read from the titleText id, the same id that feeds text fields in the
            // main, rating dialog and icon bindings.
            id = R.id.titleText;
            AppCompatTextView footerLabel = a_2.a(rootView, id);
            if (footerLabel == null) {
                break missingId;
            }

            id = R.id.footerValue;
            AppCompatTextView footerValue = a_2.a(rootView, id);
            if (footerValue == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups succeed; the root is then cast to
            // ConstraintLayout.
            return new ItemDetailBinding((ConstraintLayout) rootView, titleView, titleIcon,
                    subtitleView, divider1, divider2, divider3, actionButton, actionLabel,
                    detailView, detailIcon, valueView, valueIcon, statusView, statusIcon,
                    footerView, footerLabel, footerValue);
        }
        // Example: with divider2 missing, id is R.id.divider2 here, and the views after it in the
        // order are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
