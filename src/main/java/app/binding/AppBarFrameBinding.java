/*
 * Gives callers typed handles to the views of the app_bar_frame layout: a coordinator root that
 * holds an app bar, a toolbar and a content frame. The inflate overloads build the view tree and
 * pass its root to bind. Callers that already have that root call bind directly. Both paths end in
 * the private constructor, so each handle is found once and then kept in a final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mibemex.whatsauto.R;

public final class AppBarFrameBinding {
  /**
   * Kept private and reached only through getRoot, which returns the view to place on screen or in
   * a container.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppBarFrameBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout parameters and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout parameters; with attach set to false it
    // returns the layout's own root, which is the view bind expects. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.app_bar_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarFrameBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run appBar, then content_frame, then toolbar. If appBar is present but
      // content_frame is not, the block breaks with id still set to content_frame, and toolbar is
      // never searched.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast requires the bound view to be a
      // CoordinatorLayout and throws ClassCastException for any other root type.
      return new AppBarFrameBinding((CoordinatorLayout) rootView, appBar, contentFrame, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
