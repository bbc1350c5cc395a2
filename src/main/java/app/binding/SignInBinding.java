/*
 * Binds the layout_sign_in layout, a ConstraintLayout holding a Play services SignInButton
 * alongside a progress bar, message and title texts, close, back and icon images, two containers
 * and a ViewSwitcher. The three-argument inflate hands the inflated root to bind. bind looks up
 * the eleven children by ID and returns a binding only when every one is found, throwing
 * otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.SignInButton;

import androidx.viewbinding.ViewBindings;

/**
 * A class that represents a binding for a layout with a Google sign-in button.
 */
public final class SignInBinding {

    private final ConstraintLayout rootView;

    /**
     * SignInButton comes from Play services, so the view under sign_in_button must be that class.
     * A plain button with the same ID makes bind throw a ClassCastException.
     */
    public final SignInButton signInButton;

    public final LinearLayout buttonLayout;

    public final ConstraintLayout contentLayout;

    public final FrameLayout containerFrame;

    public final ImageView closeImage;

    public final ImageView backImage;

    public final ProgressBar progressBar;

    public final TextView messageText;

    /**
     * Found under sign_in_switcher, which is the last lookup, so it is checked only after all ten
     * others succeed.
     */
    public final ViewSwitcher viewSwitcher;

    public final ImageView iconImage;

    public final TextView titleText;

    /**
     * The only inflate overload. parent is used only for the root's LayoutParams during inflation,
     * and a true attachToParent needs it to be non-null.
     */
    public static SignInBinding inflate(final LayoutInflater inflater, 
                                        final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignInBinding bind(final View view) {
        // Holds the ID being searched for, so the exception names the first missing one in the
        // order sign_in_icon, progress_bar, message_text, container_frame, close_image,
        // back_image, content_layout, sign_in_button, button_layout, sign_in_title,
        // sign_in_switcher.
        int id;
        missingId: {
            // IDs and field names differ here: sign_in_icon feeds iconImage, sign_in_title feeds
            // titleText and sign_in_switcher feeds viewSwitcher.
            id = R.id.sign_in_icon;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.message_text;
                    TextView messageText = ViewBindings.findChildViewById(view, id);
                    if (messageText != null) {
                        id = R.id.container_frame;
                        FrameLayout containerFrame = ViewBindings.findChildViewById(view, id);
                        if (containerFrame != null) {
                            id = R.id.close_image;
                            ImageView closeImage = ViewBindings.findChildViewById(view, id);
                            if (closeImage != null) {
                                id = R.id.back_image;
                                ImageView backImage = ViewBindings.findChildViewById(view, id);
                                if (backImage != null) {
                                    id = R.id.content_layout;
                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                                    if (contentLayout != null) {
                                        id = R.id.sign_in_button;
                                        SignInButton signInButton = ViewBindings.findChildViewById(view, id);
                                        if (signInButton != null) {
                                            id = R.id.button_layout;
                                            LinearLayout buttonLayout = ViewBindings.findChildViewById(view, id);
                                            if (buttonLayout != null) {
                                                id = R.id.sign_in_title;
                                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                                if (titleText != null) {
                                                    id = R.id.sign_in_switcher;
                                                    ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(view, id);
                                                    if (viewSwitcher != null) {
                                                        // Constructor arguments follow field order, not
                                                        // lookup order, so iconImage and titleText, found
                                                        // first and tenth, are passed last. Three ImageView
                                                        // arguments (closeImage, backImage, iconImage) share
                                                        // a type, so reordering them would compile but bind
                                                        // the wrong images.
                                                        return new SignInBinding((ConstraintLayout) view, signInButton, buttonLayout,
                                                                                 contentLayout, containerFrame, closeImage, backImage,
                                                                                 progressBar, messageText, viewSwitcher, iconImage, titleText);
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

        // Reached when any lookup is null. A layout without the progress bar, for example, is
        // reported as id/progress_bar even if later IDs are also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(id)));
    }

    private SignInBinding(ConstraintLayout rootView, SignInButton signInButton,
                          LinearLayout buttonLayout, ConstraintLayout contentLayout,
                          FrameLayout containerFrame, ImageView closeImage, ImageView backImage,
                          ProgressBar progressBar, TextView messageText,
                          ViewSwitcher viewSwitcher, ImageView iconImage, TextView titleText) {
        this.rootView = rootView;
        this.signInButton = signInButton;
        this.buttonLayout = buttonLayout;
        this.contentLayout = contentLayout;
        this.containerFrame = containerFrame;
        this.closeImage = closeImage;
        this.backImage = backImage;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.viewSwitcher = viewSwitcher;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * Returns the ConstraintLayout that was passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
