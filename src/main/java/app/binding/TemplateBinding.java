/*
 * Binds the template layout, whose ConstraintLayout root holds one TemplateView, and exposes that
 * view as a typed field. The one-argument inflate delegates with no parent and no attach. inflate
 * passes the new tree to bind, which throws with the resource name if the template child is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

import com.google.android.ads.nativetemplates.TemplateView;

public final class TemplateBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TemplateView template;

  private TemplateBinding(@NonNull ConstraintLayout rootView, @NonNull TemplateView template) {
    this.rootView = rootView;
    this.template = template;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not matched to any container, and the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBinding bind(@NonNull View rootView) {
    int id = R.id.template;
    TemplateView template = ViewBindings.findChildViewById(rootView, id);
    if (template == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
    return new TemplateBinding((ConstraintLayout) rootView, template);
  }
}
