/*
 * Wraps activity_ai_add_text_prompt. inflate builds the tree, and bind looks up the app bar,
 * toolbar, input layout, input field and button by id, then keeps them with the root. The lookups
 * stop at the first null and throw a NullPointerException naming that id, so a returned binding
 * has all five views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mibemex.whatsauto.R;

/**
 * View binding of activity_ai_add_text_prompt, the AI text prompt editor: toolbar, the prompt field and
 * the sample-prompt button.
 */
public final class ScrollFormBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final MaterialButton button;

  private ScrollFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText input, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.inputLayout = inputLayout;
    this.input = input;
    this.button = button;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the CoordinatorLayout root, not the parent.
    // Attaching happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_ai_add_text_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out here with id set to that view's id, and the return
    // is skipped.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ScrollFormBinding((CoordinatorLayout) rootView, appBar, toolbar, inputLayout, input,
          button);
    }
    // Resolves the missing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
