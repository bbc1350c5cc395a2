/*
 * Inflates item_reply_limit and looks up its four child views with findViewById in the
 * constructor. No view is checked, so any field whose id is absent stays null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibemex.whatsauto.R;

/**
 * View binding of item_reply_limit: one sender of the reply-limit list (ContactAdapter).
 */
public final class ItemCardBinding2 {
    private final View rootView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView thumbnailView;

    private ItemCardBinding2(View rootView) {
        this.rootView = rootView;
        iconView = rootView.findViewById(R.id.iconView);
        subtitleView = rootView.findViewById(R.id.subtitleView);
        // These lookups run from rootView. When attachToParent is true, LayoutInflater returns the
        // parent, so rootView and the searches start from that parent.
        titleView = rootView.findViewById(R.id.titleView);
        thumbnailView = rootView.findViewById(R.id.thumbnailView);
    }

    public View getRoot() {
        return rootView;
    }

    public static ItemCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to the inflater, unlike the other bindings here, which
        // always inflate unattached.
        return new ItemCardBinding2(inflater.inflate(R.layout.item_reply_limit, parent, attachToParent));
    }
}
