/*
 * Binds item_radio, whose root is itself the radio button. bind casts the root, and the same
 * object serves as both root and radio field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the item_radio layout, whose root is the radio button itself.
 */
public final class RadioItemBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton radio;

  private RadioItemBinding(@NonNull RadioButton rootView, @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.radio = radio;
  }

  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the button itself rather than the parent.
    View root = inflater.inflate(com.mibemex.whatsauto.R.layout.item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // Checks for null explicitly so a null root gives a NullPointerException carrying the word
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed, but a root that is not a RadioButton throws ClassCastException
    // here.
    RadioButton radio = (RadioButton) rootView;
    return new RadioItemBinding(radio, radio);
  }
}
