/*
 * Binds the activity_profile layout, whose root is a ConstraintLayout, to typed fields for a
 * header frame, an info panel, three text views and the toolbar. inflate builds the tree and
 * defers to bind, which resolves the children one id at a time. bind throws a NullPointerException
 * naming the first id that has no view, so a layout that drops a required id fails when bound
 * rather than on first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

public final class ActivityProfileBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final LinearLayout infoPanel;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView emailView;

    @NonNull
    public final TextView phoneView;

    /**
     * getRoot and this field return the same object, so changes made through either one apply to
     * the root.
     */
    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout headerFrame, @NonNull LinearLayout infoPanel,
            @NonNull TextView nameView, @NonNull TextView emailView, @NonNull TextView phoneView,
            @NonNull ConstraintLayout bodyLayout, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.headerFrame = headerFrame;
        this.infoPanel = infoPanel;
        this.nameView = nameView;
        this.emailView = emailView;
        this.phoneView = phoneView;
        this.bodyLayout = bodyLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent; the caller must attach the returned root itself.
     */
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent for addView. The inflater is always told
     * not to attach, so the root is added at most once.
     */
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, leaving id set to the view that could not
        // be found.
        missingId: {
            id = R.id.headerFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.infoPanel;
            LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.emailView;
            TextView emailView = ViewBindings.findChildViewById(rootView, id);
            if (emailView == null) {
                break missingId;
            }

            id = R.id.phoneView;
            TextView phoneView = ViewBindings.findChildViewById(rootView, id);
            if (phoneView == null) {
                break missingId;
            }

            // The root view itself doubles as the body layout.
            ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

            // The toolbar is looked up after the bodyLayout step, which does no lookup and so
            // never changes id or breaks out.
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root and bodyLayout arguments are the same rootView under the same cast, so a
            // root of another type throws ClassCastException.
            return new ActivityProfileBinding((ConstraintLayout) rootView, headerFrame, infoPanel,
                    nameView, emailView, phoneView, bodyLayout, toolbar);
        }
        // Builds the message from the resource name of the last id tried, which is the first
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
