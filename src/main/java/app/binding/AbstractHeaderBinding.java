/*
 * Data-binding base for a header that shows a title and a subtitle. A subclass receives the two
 * views through the constructor and implements setModel to render a DetailItem.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import model.DetailItem;

public abstract class AbstractHeaderBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final TextView subtitleText;

  /**
   * Set by setModel and read again on each rebind.
   */
  protected DetailItem mModel;

  protected AbstractHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setModel(DetailItem model);
}
