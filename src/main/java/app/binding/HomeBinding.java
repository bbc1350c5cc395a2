/*
 * Builds the activity_statistics_detailed_pdf view tree and checks it. inflate creates the views,
 * and bind finds emptyView, headerView and listView by id and keeps them with the root. The first
 * missing id stops the lookups and raises a NullPointerException naming it, so a returned binding
 * always has all three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

/**
 * View binding of activity_statistics_detailed_pdf, the page StatisticsDetailedPDFActivity draws:
 * the reply (emptyView), the date (headerView) and the recipients (listView).
 */
public final class HomeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final RecyclerView listView;

  private HomeBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull TextView headerView, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.headerView = headerView;
    this.listView = listView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent instead of this
    // layout's root. The optional addView attaches the root afterwards.
    View root = inflater.inflate(R.layout.activity_statistics_detailed_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block with id set to the view that was missing.
    // The lookups run in a fixed order: emptyView, headerView, then listView.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new HomeBinding((LinearLayout) rootView, emptyView, headerView, listView);
    }
    // getResourceName resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
