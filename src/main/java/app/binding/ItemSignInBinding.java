/*
 * Binds the item_sign_in layout, a ConstraintLayout holding a material button, a SignInButton from
 * Google Play services and a hint text view. inflate requires a parent and forwards to bind. bind
 * passes the root and one id at a time to a_2.a and throws a NullPointerException naming the first
 * id that yields null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;

import b1.a_2;

public final class ItemSignInBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final SignInButton signInButton;

    @NonNull
    public final TextView hintView;

    private ItemSignInBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton actionButton, @NonNull SignInButton signInButton,
            @NonNull TextView hintView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.signInButton = signInButton;
        this.hintView = hintView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSignInBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the view is added at most once, through
        // addView.
        View root = inflater.inflate(R.layout.item_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignInBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // actionButton is resolved from the positiveButton id, which DialogRatingBinding also
            // uses.
            id = R.id.positiveButton;
            MaterialButton actionButton = a_2.a(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.signInButton;
            SignInButton signInButton = a_2.a(rootView, id);
            if (signInButton == null) {
                break missingId;
            }

            id = R.id.hintView;
            TextView hintView = a_2.a(rootView, id);
            if (hintView == null) {
                break missingId;
            }

            // Built only when all three lookups succeed; the root must be a ConstraintLayout for
            // the cast to pass.
            return new ItemSignInBinding((ConstraintLayout) rootView, actionButton, signInButton,
                    hintView);
        }
        // The reported name is that of the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
