package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.mibemex.whatsauto.R;

/**
 * Holds the views of one inflated main-screen layout. bind() checks every field, so all of them
 * are non-null once an instance exists.
 */
public final class MainScreenBinding {
  private final CoordinatorLayout rootView;

  public final TemplateView adView;

  public final AppCompatRadioButton option1;

  public final AppBarLayout appBar;

  public final ConstraintLayout contentLayout;

  public final AppCompatRadioButton option2;

  public final TextInputEditText inputText;

  public final AppCompatRadioButton option3;

  public final AppCompatRadioButton option4;

  public final RadioGroup radioGroup;

  public final TextView titleText;

  public final AppCompatTextView subtitleText;

  public final LinearLayoutCompat linearLayout;

  public final AppCompatTextView emptyText;

  public final CoordinatorLayout coordinator;

  public final NestedScrollView scrollView;

  public final AppCompatRadioButton option5;

  public final AppCompatRadioButton option6;

  public final TextInputLayout inputLayout;

  public final MaterialToolbar toolbar;

  /**
   * Private so that instances come only from bind(), after each view has been found.
   */
  private MainScreenBinding(CoordinatorLayout rootView, TemplateView adView,
      AppCompatRadioButton option1, AppBarLayout appBar,
      ConstraintLayout contentLayout, AppCompatRadioButton option2,
      TextInputEditText inputText, AppCompatRadioButton option3,
      AppCompatRadioButton option4, RadioGroup radioGroup,
      TextView titleText, AppCompatTextView subtitleText,
      LinearLayoutCompat linearLayout, AppCompatTextView emptyText,
      CoordinatorLayout coordinator, NestedScrollView scrollView,
      AppCompatRadioButton option5, AppCompatRadioButton option6,
      TextInputLayout inputLayout, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.option1 = option1;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.option2 = option2;
    this.inputText = inputText;
    this.option3 = option3;
    this.option4 = option4;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.linearLayout = linearLayout;
    this.emptyText = emptyText;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.option5 = option5;
    this.option6 = option6;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result; the caller adds getRoot() to a
   * hierarchy.
   */
  public static MainScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. inflate() then returns
    // the new root rather than the parent, and bind() searches that root.
    View root = inflater.inflate(2131558440, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainScreenBinding bind(View rootView) {
    // Before each lookup, id is set to the view about to be searched for. A break therefore leaves
    // it naming the first view that is missing.
    int id;
    // Leaving this block by a break skips the constructor and goes to the exception below. The
    // checks run in field order, so only the first absent view is reported.
    missingId: {
      id = R.id.adView;
      TemplateView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.option1;
      AppCompatRadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.option2;
      AppCompatRadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.inputText;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.option3;
      AppCompatRadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      AppCompatRadioButton option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The coordinator field is the root view itself, not a child. A root that is not a
      // CoordinatorLayout fails here with ClassCastException before the remaining lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.option5;
      AppCompatRadioButton option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option6;
      AppCompatRadioButton option6 = ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MainScreenBinding((CoordinatorLayout) rootView, adView, option1, appBar,
          contentLayout, option2, inputText, option3, option4, radioGroup, titleText, subtitleText,
          linearLayout, emptyText, coordinator, scrollView, option5, option6, inputLayout, toolbar);
    }
    // getResourceName turns the failing id into its resource name, for example
    // "package:id/toolbar", so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
