/*
 * Base class for a data-bound list screen: an info line, a container layout, a progress bar and
 * the recycler view. It declares no bindable variables or setters; subclasses only supply the
 * views through this constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.InfoTextView;

/**
 * Data-binding base for the custom-reply list: an info line, the list and its progress bar; no
 * variables.
 */
public abstract class ListBinding extends ViewDataBinding {
  @NonNull
  public final InfoTextView infoTextView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the four views exactly as passed; no checks are made here.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InfoTextView infoTextView, LinearLayout itemLayout, ProgressBar progressBar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoTextView = infoTextView;
    this.itemLayout = itemLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
