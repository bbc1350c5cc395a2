package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import model.DetailItem;

/**
 * Data-binding base for the reply bubble in the Test-Reply chat log: the reply text and its time.
 */
public abstract class DetailBindingBase extends ViewDataBinding {
  /**
   * titleText is written through DetailItem.setTitleText, and subtitleText through a plain
   * setText.
   */
  public final AppCompatTextView titleText;

  public final TextView subtitleText;

  @Bindable
  protected DetailItem mModel;

  protected DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. A null model clears both
   * texts.
   */
  public abstract void setModel(DetailItem model);
}
