/*
 * Wraps the dialog_choose_radius layout, a ConstraintLayout with two buttons, a radio group, three
 * radio options and a label. inflate and inflateInto inflate it, optionally attach it to a parent,
 * and pass the root to bind. bind resolves seven children by id and throws NullPointerException
 * naming the first missing one. The radio buttons are exposed individually beside their group, so
 * callers can read either the group's selection or each option.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.mibemex.whatsauto.R;

public final class RadioGroupBinding {
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final RadioButton optionOne;

    @NonNull
    public final RadioButton optionTwo;

    @NonNull
    public final RadioButton optionThree;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final TextView label;

    private RadioGroupBinding(@NonNull ConstraintLayout root,
                              @NonNull MaterialButton button,
                              @NonNull RadioButton optionOne,
                              @NonNull RadioButton optionTwo,
                              @NonNull RadioButton optionThree,
                              @NonNull MaterialButton submitButton,
                              @NonNull RadioGroup optionGroup,
                              @NonNull TextView label) {
        this.root = root;
        this.button = button;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.submitButton = submitButton;
        this.optionGroup = optionGroup;
        this.label = label;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container; use
     * inflateInto to supply one.
     */
    @NonNull
    public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static RadioGroupBinding inflateInto(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup target,
                                               boolean attachToTarget) {
        // The parent, if any, only informs layout params; attaching is controlled by
        // attachToTarget and needs a non-null target.
        View view = inflater.inflate(R.layout.dialog_choose_radius, target, false);
        if (attachToTarget) {
            target.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RadioGroupBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is button, option_one, option_two, option_three, submit_button,
        // option_group, text_view; that order decides which missing id is reported.
        id = R.id.button;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Each option is found by id from rootView directly; nothing here checks that option_one
        // to option_three sit inside option_group.
        id = R.id.option_one;
        RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
        if (optionOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_two;
        RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
        if (optionTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.option_three;
        RadioButton optionThree = ViewBindings.findChildViewById(rootView, id);
        if (optionThree == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.submit_button;
        MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Resolved after the options, so a missing group is reported only when all three options
        // exist.
        id = R.id.option_group;
        RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
        if (optionGroup == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.text_view;
        // The field label is bound to the text_view id, the same id the other bindings here use
        // for their text views.
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        return new RadioGroupBinding((ConstraintLayout) rootView, button, optionOne, optionTwo, optionThree,
                submitButton, optionGroup, label);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
