package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import model.DetailViewModel;

/**
 * Data-binding base for one row of the reply-messages statistics: how often a reply was sent, to
 * how many senders, and the reply itself.
 */
public abstract class DetailBinding extends ViewDataBinding {
  /**
   * executeBindings in the subclass fills label1 from the count, label2 from the sender count and
   * label3 from the reply message.
   */
  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  @Bindable
  protected DetailViewModel mModel;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label1, TextView label2, TextView label3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. They do not write the
   * views directly.
   */
  public abstract void setModel(DetailViewModel model);
}
