/*
 * Gives typed access to a horizontally scrolling layout that holds a linear container and an icon.
 * inflate builds the view tree and passes it to bind, which finds both children by id and throws
 * with the absent id's resource name if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

public final class HorizontalListBinding {

    private final HorizontalScrollView rootView;

    public final LinearLayout container;

    public final ImageView icon;

    private HorizontalListBinding(HorizontalScrollView rootView,
            LinearLayout container, ImageView icon) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
    }

    public HorizontalScrollView getRoot() {
        return rootView;
    }

    public static HorizontalListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so a null parent together with
        // attachToParent true fails at addView.
        View root = inflater.inflate(2131558586, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HorizontalListBinding bind(View rootView) {
        // Each required child is looked up in turn; a missing one leaves its id for the error.
        int id;
        missingId: {
            id = 2131362010;
            // The container is looked up first, so if both children are missing the error names
            // the container's id.
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131362220;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The root itself must be a HorizontalScrollView; any other root type fails this cast.
            return new HorizontalListBinding((HorizontalScrollView) rootView, container, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
