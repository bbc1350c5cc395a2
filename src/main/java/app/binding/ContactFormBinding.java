/*
 * Binds the contact_form layout, whose coordinator root holds an app bar and toolbar, a nested
 * scroll view, two cards, two text-input layouts, a text field, a dropdown, many labels and
 * images, and three buttons. The inflate overloads create this tree and hand its root to bind,
 * while bind alone serves callers that already have the root. bind resolves the twenty-six
 * children by id in a fixed order and stops at the first one that is missing. Only when every
 * child is found does it build the binding through the private constructor. The public final
 * fields then point at the same views for the life of the binding, so callers read them directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mibemex.whatsauto.R;

public final class ContactFormBinding {
  /**
   * Private, so callers reach the root only through getRoot; its type is fixed by the cast in
   * bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Three MaterialButton handles are kept apart by id alone: confirmButton, negativeButton and
   * positiveButton.
   */
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final FrameLayout wrapperFrame;

  @NonNull
  public final TextInputEditText inputEdit;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText1;

  @NonNull
  public final TextView footerText2;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final MaterialCardView secondCardView;

  @NonNull
  public final AutoCompleteTextView dropdownInput;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * rowText1 to rowText3 share one type and differ only by id, so their lookups in bind and their
   * constructor positions must stay matched by hand.
   */
  @NonNull
  public final AppCompatTextView rowText1;

  @NonNull
  public final AppCompatTextView rowText2;

  @NonNull
  public final AppCompatTextView rowText3;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView headerText;

  /**
   * The parameter order here differs from the order in which bind looks the views up, and bind
   * passes them by position. Several neighbouring parameters share a type (the three row texts,
   * the two footer texts, the negative and positive buttons), so a swapped argument would still
   * compile and silently bind the wrong view. Adding or reordering a view means editing the
   * fields, this list and the call in bind together.
   */
  private ContactFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton confirmButton,
      @NonNull AppCompatImageView closeImage, @NonNull LinearLayout containerLayout,
      @NonNull TextView counterText, @NonNull FrameLayout wrapperFrame,
      @NonNull TextInputEditText inputEdit, @NonNull TextInputLayout inputLayout,
      @NonNull AppCompatTextView labelText, @NonNull TextView messageText,
      @NonNull TextView footerText1, @NonNull TextView footerText2,
      @NonNull MaterialButton negativeButton, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialButton positiveButton, @NonNull TextInputLayout secondInputLayout,
      @NonNull MaterialCardView secondCardView, @NonNull AutoCompleteTextView dropdownInput,
      @NonNull AppCompatImageView logoImage, @NonNull AppCompatTextView rowText1,
      @NonNull AppCompatTextView rowText2, @NonNull AppCompatTextView rowText3,
      @NonNull MaterialToolbar toolbar, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView headerText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardView = cardView;
    this.confirmButton = confirmButton;
    this.closeImage = closeImage;
    this.containerLayout = containerLayout;
    this.counterText = counterText;
    this.wrapperFrame = wrapperFrame;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.labelText = labelText;
    this.messageText = messageText;
    this.footerText1 = footerText1;
    this.footerText2 = footerText2;
    this.negativeButton = negativeButton;
    this.nestedScrollView = nestedScrollView;
    this.positiveButton = positiveButton;
    this.secondInputLayout = secondInputLayout;
    this.secondCardView = secondCardView;
    this.dropdownInput = dropdownInput;
    this.logoImage = logoImage;
    this.rowText1 = rowText1;
    this.rowText2 = rowText2;
    this.rowText3 = rowText3;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.headerText = headerText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: no layout parameters from a container and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters, so the returned view is the layout root that bind
    // needs. parent must be non-null when attachToParent is true, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.contact_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. If closeImage and
      // toolbar are both absent, the block breaks at closeImage, the first lookup, and toolbar is
      // never searched.
      id = R.id.closeImage;
      // findChildViewById searches beneath rootView, so an id carried only by the root itself
      // would not be found here.
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputEdit;
      TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // Each step overwrites id before it searches, so at a break id always holds the id whose
      // view came back null. Here, an absent appBar after seven successful lookups makes id equal
      // R.id.appBar.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.dropdownInput;
      AutoCompleteTextView dropdownInput = ViewBindings.findChildViewById(rootView, id);
      if (dropdownInput == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rowText1;
      AppCompatTextView rowText1 = ViewBindings.findChildViewById(rootView, id);
      if (rowText1 == null) {
        break missingId;
      }

      id = R.id.rowText2;
      AppCompatTextView rowText2 = ViewBindings.findChildViewById(rootView, id);
      if (rowText2 == null) {
        break missingId;
      }

      id = R.id.rowText3;
      AppCompatTextView rowText3 = ViewBindings.findChildViewById(rootView, id);
      if (rowText3 == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.secondCardView;
      MaterialCardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = R.id.footerText1;
      TextView footerText1 = ViewBindings.findChildViewById(rootView, id);
      if (footerText1 == null) {
        break missingId;
      }

      id = R.id.footerText2;
      TextView footerText2 = ViewBindings.findChildViewById(rootView, id);
      if (footerText2 == null) {
        break missingId;
      }

      // toolbar and wrapperFrame are the last two lookups, so either is reported only when the
      // twenty-four lookups before it all succeeded.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wrapperFrame;
      FrameLayout wrapperFrame = ViewBindings.findChildViewById(rootView, id);
      if (wrapperFrame == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups returned views. The cast requires rootView to be
      // a CoordinatorLayout and throws ClassCastException otherwise.
      return new ContactFormBinding((CoordinatorLayout) rootView, appBar, cardView, confirmButton,
          closeImage, containerLayout, counterText, wrapperFrame, inputEdit, inputLayout, labelText,
          messageText, footerText1, footerText2, negativeButton, nestedScrollView, positiveButton,
          secondInputLayout, secondCardView, dropdownInput, logoImage, rowText1, rowText2, rowText3,
          toolbar, subtitleText, headerText);
    }
    // getResourceName gives the full name in the form package:type/entry, so a missing closeImage
    // yields a message ending in id/closeImage.
    String missingId = rootView.getResources().getResourceName(id);
    // The error type is NullPointerException even though no null was dereferenced; the message
    // carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
