/*
 * Binds the icon_label_item layout: a constraint-layout root holding an image, a linear layout and
 * a text view. Both inflate overloads funnel into bind, which checks the three ids in turn and
 * builds the binding only when all three views are present. Otherwise it throws, naming the first
 * absent id. The fields it sets never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mibemex.whatsauto.R;

public final class IconLabelItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  /**
   * The parameters follow bind's lookup order (image, layout, text) rather than the field order.
   * All three have different types, so a misplaced argument fails to compile.
   */
  private IconLabelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemImage,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. When attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.icon_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLabelItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If both itemImage and itemText are missing, the break happens here and the message names
      // itemImage.
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new IconLabelItemBinding((ConstraintLayout) rootView, itemImage, itemLayout,
          itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
