/*
 * Binds the switch_settings layout: a coordinator root with an app bar and toolbar, a scroll view,
 * a material switch, an icon, five text views and three divider views. The inflate overloads
 * create that tree and pass its root to bind. bind resolves the thirteen children by id in a fixed
 * order and throws, naming the first absent child, if any lookup fails. Otherwise it builds the
 * binding, whose final fields keep those views for its lifetime, and getRoot returns the
 * coordinator root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.mibemex.whatsauto.R;

public final class SwitchSettingsBinding {
  /**
   * Private, so the root is reached only through getRoot; bind's cast fixes its type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialSwitch toggleSwitch;

  /**
   * The three divider fields use the plain View type, so bind accepts whatever view class carries
   * these ids and needs no specific type for them.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView captionText;

  /**
   * Five AppCompatTextView handles are told apart only by their ids, so each must come from its
   * own lookup in bind.
   */
  @NonNull
  public final AppCompatTextView headlineText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * The constructor lists the dividers right after the switch, while bind looks them up last, and
   * its single call passes arguments by position. With five AppCompatTextView and three View
   * parameters side by side, swapped arguments would still compile and bind the wrong views.
   * Changes must keep the fields, this list and the call in bind in step.
   */
  private SwitchSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialSwitch toggleSwitch, @NonNull View dividerBottom,
      @NonNull View dividerMiddle, @NonNull View dividerTop, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView headlineText,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView footerText,
      @NonNull AppCompatTextView summaryText, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toggleSwitch = toggleSwitch;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.dividerTop = dividerTop;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.headlineText = headlineText;
    this.toolbar = toolbar;
    this.footerText = footerText;
    this.summaryText = summaryText;
    this.scrollView = scrollView;
    this.valueText = valueText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters, so the returned view is the layout root that bind
    // expects. A true attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.switch_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchSettingsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order sets which id is reported. If valueText and dividerTop are both missing, the
      // block breaks at valueText, the eighth lookup, and the dividers are never searched.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      MaterialSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.captionText;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.headlineText;
      AppCompatTextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      // Any view carrying this id satisfies the check, whatever its class.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerMiddle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views. The cast requires a
      // CoordinatorLayout root and throws ClassCastException for any other type.
      return new SwitchSettingsBinding((CoordinatorLayout) rootView, appBar, toggleSwitch,
          dividerBottom, dividerMiddle, dividerTop, iconImage, captionText, headlineText, toolbar,
          footerText, summaryText, scrollView, valueText);
    }
    // At a break, id holds the last id tried, so a missing top divider yields a message ending in
    // id/dividerTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
