/*
 * Data-binding base for a settings screen that holds final references to its inflated views: an ad
 * template, a card, text inputs, radio buttons, a list, a spinner and a toolbar. A subclass maps
 * the layout's views and hands them to the constructor in its fixed parameter order. It also
 * implements setViewModel, which attaches a DirectMessageViewModel that drives rebinding.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.mibemex.whatsauto.DirectMessageViewModel;

public abstract class AbstractSettingsBinding extends ViewDataBinding {
  public final TemplateView templateAd;

  public final CardView cardView;

  public final ConstraintLayout rootLayout;

  public final View separator;

  public final FloatingActionButton fab;

  public final TextInputEditText titleInput;

  public final TextInputLayout titleLayout;

  public final TextInputEditText descInput;

  public final MaterialRadioButton firstRadio;

  public final MaterialRadioButton secondRadio;

  public final RadioGroup radioGroup;

  public final RecyclerView recyclerView;

  public final Spinner countrySpinner;

  public final TextInputLayout descLayout;

  public final TextView emptyText;

  public final MaterialToolbar toolbar;

  /**
   * View model given to setViewModel; the subclass reads it when rebinding and when the floating
   * action button is clicked.
   */
  protected DirectMessageViewModel mViewModel;

  /**
   * Views are passed by position, so the subclass's casts must match this order exactly. Swapping
   * two arguments of the same type, such as titleInput and descInput or titleLayout and
   * descLayout, still compiles but binds the wrong view. _localFieldCount is the number of
   * observable slots the subclass registers.
   */
  protected AbstractSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TemplateView templateAd, CardView cardView,
      ConstraintLayout rootLayout, View separator, FloatingActionButton fab,
      TextInputEditText titleInput, TextInputLayout titleLayout,
      TextInputEditText descInput, MaterialRadioButton firstRadio,
      MaterialRadioButton secondRadio, RadioGroup radioGroup,
      RecyclerView recyclerView, Spinner countrySpinner,
      TextInputLayout descLayout, TextView emptyText,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.templateAd = templateAd;
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.fab = fab;
    this.titleInput = titleInput;
    this.titleLayout = titleLayout;
    this.descInput = descInput;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.countrySpinner = countrySpinner;
    this.descLayout = descLayout;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(DirectMessageViewModel viewModel);
}
