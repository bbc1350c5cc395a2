/*
 * Data-binding implementation of the settings screen that keeps its views in step with a
 * DirectMessageViewModel. It observes the view model in slot 0 and the ObservableField returned by
 * getPhoneField in slot 1. A change to either, a setViewModel call or invalidateAll sets dirty
 * bits and requests a rebind. executeBindings then colours the card, updates the spinner, fills
 * descInput and installs the fab listener, according to which bits were set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mibemex.whatsauto.DirectMessageViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mibemex.whatsauto.generated.callback.OnClickListener;
import com.mibemex.whatsauto.BR;

public class SettingsBindingImpl extends AbstractSettingsBinding implements OnClickListener.Listener {

    /**
     * Maps view ids to binding slots 5 to 15 for views located by id; slots 0 to 4 are the tagged
     * views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362735, 5);
        sViewsWithIds.put(2131362680, 6);
        sViewsWithIds.put(2131362434, 7);
        sViewsWithIds.put(2131362669, 8);
        sViewsWithIds.put(2131362301, 9);
        sViewsWithIds.put(2131362469, 10);
        sViewsWithIds.put(2131362470, 11);
        sViewsWithIds.put(2131362471, 12);
        sViewsWithIds.put(2131361873, 13);
        sViewsWithIds.put(2131362061, 14);
        sViewsWithIds.put(2131362479, 15);
    }
    /**
     * Created once; it routes clicks to _internalCallbackOnClick with source id 1. It reads
     * mViewModel only at click time, so it keeps working across later setViewModel calls.
     */
    private final android.view.View.OnClickListener mCallback1;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots registered through updateRegistration: 0 for the
        // view model and 1 for its observed field.
        super(bindingComponent, root, 2
            , (com.google.android.ads.nativetemplates.TemplateView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[14]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[11]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.Spinner) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            );
        this.cardView.setTag(null);
        this.rootLayout.setTag(null);
        this.fab.setTag(null);
        this.descInput.setTag(null);
        this.countrySpinner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still forces a full pass. The bit lies inside both masks 0xb
                // and 0x9, and it is the only bit that installs the fab listener, so every bound
                // view is written.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.mibemex.whatsauto.DirectMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. The return value tells the library
        // whether the binding became dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.mibemex.whatsauto.DirectMessageViewModel) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.mibemex.whatsauto.DirectMessageViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the view model dirty; notifications carrying any other property id
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // A change on the observed field sets bit 0x2. That bit re-reads the field and rewrites
        // descInput, but skips the card and spinner work guarded by 0x9.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.mibemex.whatsauto.DirectMessageViewModel ViewModel) {
        // Registering slot 0 makes later change notifications from this view model mark the
        // binding dirty; passing null drops the previous registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelIsValidViewModelColorCardGreenParamCardViewColorCardRedParamCardView = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelDialCode = null;
        boolean viewModelIsValid = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mibemex.whatsauto.DirectMessageViewModel viewModel = mViewModel;
        java.lang.String viewModelTitleF = null;

        // Worked cases: after setViewModel, flag 0x1 passes both masks, so every bound view
        // updates. After only the field changes, 0x2 passes 0xb but not 0x9, so just descInput is
        // rewritten.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                // A null view model leaves isValid false and the dial code null. Those defaults
                // are still applied: isValid picks which of two colour resources colours the card,
                // and the spinner receives null.
                if (viewModel != null) {
                    // read viewModel.isValid()
                    viewModelIsValid = viewModel.isValid();
                    // read viewModel.dialCode
                    viewModelDialCode = viewModel.getDialCode();
                }


                if((dirtyFlags & 0x9L) != 0) {
                    if(viewModelIsValid) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // card color depends on viewModel.isValid()
                viewModelIsValidViewModelColorCardGreenParamCardViewColorCardRedParamCardView = ((viewModelIsValid) ? (ViewDataBinding.getColorFromResource(cardView, 2131099717)) : (ViewDataBinding.getColorFromResource(cardView, 2131099703)));
            }

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getPhoneField();
                }
                // Re-registered on every pass, so if getPhoneField returns a different
                // ObservableField, the old one stops and the new one starts marking slot 1; a null
                // result just unregisters.
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleF = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.cardView.setCardBackgroundColor(viewModelIsValidViewModelColorCardGreenParamCardViewColorCardRedParamCardView);
            com.mibemex.whatsauto.DirectMessageViewModel.bindCountrySpinner(this.countrySpinner, viewModelDialCode);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only on a pass carrying bit 0x8, which the constructor triggers through
            // invalidateAll.
            this.fab.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.descInput, viewModelTitleF);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.mibemex.whatsauto.DirectMessageViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Passes the view objects themselves rather than extracted strings, so sendMessage
            // receives the inputs and the radio group as they stand at click time.
            viewModel.sendMessage(descInput, titleInput, radioGroup);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.isValid() is false
        flag 5 (0x20L): viewModel.isValid() is true
    flag mapping end*/
}
