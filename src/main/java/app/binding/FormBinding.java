/*
 * Data binding that ties a ReplyViewModel to a form's checkboxes, radio buttons, text inputs and
 * two text labels. setModel and the observable-field handlers reached through onFieldChange only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits,
 * and writes fresh values only into the views whose mask matches. Clicks on six checkboxes come
 * back through _internalCallbackOnClick keyed by callback id and go to the current model. Radio
 * group changes go through one reused CheckedChangeListener. After construction, each read or
 * write of mDirtyFlags happens under the instance lock.
 */
package app.binding;

import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.mibemex.whatsauto.generated.callback.OnClickListener;
import app.ui.ReplyViewModel;
import com.mibemex.whatsauto.BR;
import com.mibemex.whatsauto.R;

@SuppressWarnings("unchecked")
public class FormBinding extends MainScreenBinding2 implements OnClickListener.Listener {

    /**
     * Maps layout ids to slots 14 through 21 of the array that mapBindings fills; slots 0 through
     * 13 hold the bound views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * One callback per checkbox; the number given to each OnClickListener is the sourceId that
     * _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    /**
     * Created on the first rebind that has a model and reused after that; withModel points it at
     * each new model.
     */
    private CheckedChangeListener mModelOnSelectedChanCheckedChangeListener;
    /**
     * Pending-work bits: 0x1 through 0x80 mark changes in the observables with local ids 0 to 7,
     * 0x2 also marks a newly set model, 0x100 marks the model's field 6, and 0x200 forces a full
     * pass.
     */
    private long mDirtyFlags = -0x1L;

    /**
     * Kept here because the base constructor takes no RadioGroup; executeBindings installs its
     * change listener.
     */
    private final RadioGroup radioGroup;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.upper_tab_switcher, 15);
        sViewsWithIds.put(R.id.top_checkbox, 16);
        sViewsWithIds.put(R.id.show_text, 17);
        sViewsWithIds.put(R.id.upper_interval, 18);
        sViewsWithIds.put(R.id.upper, 19);
        sViewsWithIds.put(R.id.show_switch, 20);
        sViewsWithIds.put(R.id.show_checkBox, 21);
    }

    public FormBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the size of the bindings array and covers slots 0 to 21, which the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22,
                                                 null, sViewsWithIds));
    }

    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable local ids, matching cases 0 to 7 in onFieldChange; the
        // array slots are cast in the order of the base class's view parameters.
        super(bindingComponent, root, 8,

              (CheckBox) bindings[6], (CheckBox) bindings[9],
              (AppCompatCheckBox) bindings[13], (CheckBox) bindings[7],
              (TextInputEditText) bindings[3], (TextView) bindings[1],
              (LinearLayout) bindings[16], (RadioButton) bindings[12],
              (RadioButton) bindings[11], (AppCompatTextView) bindings[20],
              (CheckBox) bindings[5], (AppCompatTextView) bindings[21],
              (TextInputEditText) bindings[4], (TextView) bindings[2],
              (ConstraintLayout) bindings[0], (ScrollView) bindings[15],
              (CheckBox) bindings[8], (TemplateView) bindings[17],
              (TextInputLayout) bindings[18], (TextInputLayout) bindings[19],
              (MaterialToolbar) bindings[14]);

        // Clears the binding tags that the layout placed on bound views; setRootTag then links the
        // root view to this binding.
        agreeCheckBox.setTag(null);
        optionCheckBox.setTag(null);
        rememberCheckBox.setTag(null);
        notifyCheckBox.setTag(null);
        emailInput.setTag(null);
        errorText.setTag(null);
        secondRadio.setTag(null);
        firstRadio.setTag(null);
        radioGroup = (RadioGroup) bindings[10];
        radioGroup.setTag(null);
        subscribeCheckBox.setTag(null);
        passwordInput.setTag(null);
        descriptionText.setTag(null);
        this.formLayout.setTag(null);
        termsCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 =
                new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full pass; without it the views keep their layout defaults until
        // some field changes.
        invalidateAll();
    }

    /**
     * Each handler below is reached through onFieldChange. fieldId 0 means the whole observable
     * changed: the handler records it as one dirty bit and returns true, so a rebind follows.
     */
    private boolean onNameChanged(ObservableField<String> name, int fieldId) {
        if (fieldId == 0x0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 of the model sets 0x2, which refreshes everything that depends on the model. Field 6
     * sets only 0x100, which appears in no view mask but 0x302, so only the radio pair is rebound.
     */
    private boolean onModelChanged(ReplyViewModel model, int fieldId) {
        if (fieldId == 0x0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x2L;
            }
            return true;
        }
        if (fieldId == 0x6) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailChanged(ObservableField<String> email, int fieldId) {
        if (fieldId == 0x0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 3, the field registered from getReplyOnceLive; its bit 0x8 appears only in
     * mask 0x20a, which sets subscribeCheckBox.
     */
    private boolean onModeChanged(ObservableField<Boolean> mode, int fieldId) {
        if (fieldId == 0x0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 4, the field from getTimeDelayLive; bit 0x10 drives mask 0x212 and
     * optionCheckBox.
     */
    private boolean onTimeDelayChanged(ObservableField<Boolean> timeDelay, int fieldId) {
        if (fieldId == 0x0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 5, the field from getDontDelayLive; bit 0x20 drives mask 0x222 and
     * agreeCheckBox.
     */
    private boolean onDontDelayChanged(ObservableField<Boolean> dontDelay, int fieldId) {
        if (fieldId == 0x0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 6, the field from getDontDelayChecked; bit 0x40 drives mask 0x242 and
     * termsCheckBox.
     */
    private boolean onDontDelayChecked(ObservableField<Boolean> dontDelay, int fieldId) {
        if (fieldId == 0x0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local id 7, the field from getDelayReplyLive; bit 0x80 drives mask 0x282 and
     * notifyCheckBox.
     */
    private boolean onIntervalChanged(ObservableField<Boolean> interval, int fieldId) {
        if (fieldId == 0x0) {
            synchronized (this) {
                mDirtyFlags |= (long) 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(ReplyViewModel model) {
        // Registers the model under local id 1, replacing any earlier registration, so its
        // property changes reach onModelChanged.
        updateRegistration(1, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= (long) 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the model variable is accepted; any other id returns false so the caller knows
        // nothing was set.
        if (BR.model == variableId) {
            setModel((ReplyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the first argument given to updateRegistration for that observable, so
        // these cases must stay in step with the registrations in setModel and executeBindings.
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onModelChanged((ReplyViewModel) object, fieldId);
            case 2:
                return onEmailChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onModeChanged((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onTimeDelayChanged((ObservableField<Boolean>) object, fieldId);
            case 5:
                return onDontDelayChanged((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onDontDelayChecked((ObservableField<Boolean>) object, fieldId);
            case 7:
                return onIntervalChanged((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 6: {
                // Each case reads mModel once and does nothing while no model is set.
                ReplyViewModel model = mModel;
                if (model != null) {
                    // Source 6 is the only one routed to onSpecialChecked; sources 1 to 5 each
                    // pass their own checkbox, together with passwordInput, to onCheckChanged.
                    model.onSpecialChecked(rememberCheckBox);
                }
                break;
            }
            case 2: {
                ReplyViewModel model = mModel;
                if (model != null) {
                    model.onCheckChanged(agreeCheckBox, passwordInput);
                }
                break;
            }
            case 3: {
                ReplyViewModel model = mModel;
                if (model != null) {
                    model.onCheckChanged(notifyCheckBox, passwordInput);
                }
                break;
            }
            case 4: {
                ReplyViewModel model = mModel;
                if (model != null) {
                    model.onCheckChanged(termsCheckBox, passwordInput);
                }
                break;
            }
            case 5: {
                ReplyViewModel model = mModel;
                if (model != null) {
                    model.onCheckChanged(optionCheckBox, passwordInput);
                }
                break;
            }
            case 1: {
                ReplyViewModel model = mModel;
                if (model != null) {
                    model.onCheckChanged(subscribeCheckBox, passwordInput);
                }
                break;
            }
        }
    }

    public static class CheckedChangeListener
            implements RadioGroup.OnCheckedChangeListener {
        private ReplyViewModel viewModel;

        public CheckedChangeListener withModel(ReplyViewModel model) {
            this.viewModel = model;
            // Returning null for a null model lets setListeners clear the radio group's listener
            // instead of installing one that has no model.
            return (model == null ? null : this);
        }

        /**
         * Forwards with no null check; executeBindings calls withModel only with a non-null model,
         * so viewModel is set whenever this listener is installed.
         */
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            (viewModel).onReplyModeChanged(radioGroup, i);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock keeps bits set by a change during this pass
        // for the next pass, so they are not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0;
        }
        ReplyViewModel model = mModel;
        String upperValue;
        SpannableStringBuilder titleValue;
        boolean specialChecked;
        TextWatcher titleWatcher;
        String errorTextValue;
        TextWatcher upperWatcher;
        boolean showChecked;
        boolean modeNotZero;
        boolean intervalChecked;
        String statusText;
        boolean notifyChecked;
        CheckedChangeListener modelOnSelectedChanCheckedChangeListener;
        boolean messageChecked;
        boolean upperChecked;
        boolean titleEnabled;
        boolean modeZero;
        // 0x3ff covers every bit from 0x1 to 0x200; when none is set, all values keep their
        // defaults and every view step below is skipped.
        if ((dirtyFlags & 0x3ffL) != 0x0) {
            // With no model these fall back to null or false, so a rebind after setModel(null)
            // writes null text, unchecks the remember box and removes the radio listener.
            if ((dirtyFlags & 0x202L) != 0x0 && model != null) {
                upperValue = model.messageText;
                titleValue = model.spannableText;
                upperWatcher = model.nameWatcher;
                if (mModelOnSelectedChanCheckedChangeListener == null) {
                    mModelOnSelectedChanCheckedChangeListener = new CheckedChangeListener();
                }
                modelOnSelectedChanCheckedChangeListener =
                        mModelOnSelectedChanCheckedChangeListener.withModel(model);
                specialChecked = model.isPinned();
                titleEnabled = model.isFirstLoad();
                titleWatcher = model.textWatcher;
            } else {
                upperValue = null;
                titleValue = null;
                upperWatcher = null;
                modelOnSelectedChanCheckedChangeListener = null;
                specialChecked = false;
                titleWatcher = null;
                titleEnabled = false;
            }
            if ((dirtyFlags & 0x203L) != 0x0) {
                ObservableField<String> status = model != null ? model.getNameError() : null;
                // Moves local id 0 onto the current name-error field, or drops it when there is
                // none, so later edits come back through onNameChanged as bit 0x1.
                updateRegistration(0, status);
                statusText = status != null ? status.get() : null;
            } else {
                statusText = null;
            }
            long modeFlags = dirtyFlags & 0x302L;
            if (modeFlags != 0x0) {
                // A null model counts as mode 0, which checks radio and unchecks secondRadio.
                modeZero = (model != null ? model.getReplyMode() : 0) == 0;
                if (modeFlags != 0x0) {
                    dirtyFlags |= modeZero ? 10240L : 5120L;
                }
                modeNotZero = !modeZero;
            } else {
                modeZero = false;
                modeNotZero = false;
            }
            if ((dirtyFlags & 0x206L) != 0x0) {
                ObservableField<String> text = model != null ? model.getTextError() : null;
                updateRegistration(0x2, text);
                errorTextValue = text != null ? text.get() : null;
            } else {
                errorTextValue = null;
            }
            // Example: a change to the reply-once field sets 0x8. Since 0x8 & 0x20a is non-zero,
            // that field is read again here. Since 0x8 & 0x212 is zero, messageChecked stays at
            // its default and the optionCheckBox step is skipped.
            if ((dirtyFlags & 0x20aL) != 0x0) {
                ObservableField<Boolean> message = model != null ? model.getReplyOnceLive() : null;
                updateRegistration(0x3, message);
                // safeUnbox turns a null Boolean into false, so a missing field or missing value
                // leaves the box unchecked.
                showChecked = safeUnbox(message != null ? message.get() : null);
            } else {
                showChecked = false;
            }
            if ((dirtyFlags & 0x212L) != 0x0) {
                ObservableField<Boolean> modeB = model != null ? model.getTimeDelayLive() : null;
                updateRegistration(0x4, modeB);
                messageChecked = safeUnbox(modeB != null ? modeB.get() : null);
            } else {
                messageChecked = false;
            }
            if ((dirtyFlags & 0x222L) != 0x0) {
                ObservableField<Boolean> interval = model != null ? model.getDontDelayLive() : null;
                updateRegistration(0x5, interval);
                intervalChecked = safeUnbox(interval != null ? interval.get() : null);
            } else {
                intervalChecked = false;
            }
            if ((dirtyFlags & 0x242L) != 0x0) {
                ObservableField<Boolean> upper = model != null ? model.getDontDelayChecked() : null;
                updateRegistration(0x6, upper);
                upperChecked = safeUnbox(upper != null ? upper.get() : null);
            } else {
                upperChecked = false;
            }
            if ((dirtyFlags & 0x282L) != 0x0) {
                ObservableField<Boolean> notify = model != null ? model.getDelayReplyLive() : null;
                updateRegistration(0x7, notify);
                notifyChecked = safeUnbox(notify != null ? notify.get() : null);
            } else {
                notifyChecked = false;
            }
        } else {
            messageChecked = false;
            titleEnabled = false;
            notifyChecked = false;
            upperValue = null;
            titleValue = null;
            intervalChecked = false;
            modeNotZero = false;
            modeZero = false;
            specialChecked = false;
            titleWatcher = null;
            modelOnSelectedChanCheckedChangeListener = null;
            statusText = null;
            upperWatcher = null;
            upperChecked = false;
            errorTextValue = null;
            showChecked = false;
        }
        if ((dirtyFlags & 0x222L) != 0x0) {
            CompoundButtonBindingAdapter.setChecked(agreeCheckBox, intervalChecked);
        }
        if ((dirtyFlags & 0x200L) != 0x0) {
            // Click callbacks are set only on a full pass (0x200), because they never change after
            // construction.
            agreeCheckBox.setOnClickListener(mCallback2);
            optionCheckBox.setOnClickListener(mCallback5);
            rememberCheckBox.setOnClickListener(mCallback6);
            notifyCheckBox.setOnClickListener(mCallback3);
            subscribeCheckBox.setOnClickListener(mCallback1);
            termsCheckBox.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x212L) != 0x0) {
            CompoundButtonBindingAdapter.setChecked(optionCheckBox, messageChecked);
        }
        // Runs whenever the model is new or a full pass is due: the model's watchers are added to
        // the two inputs and their text is written, and passwordInput is enabled only while
        // isFirstLoad returns true.
        if ((dirtyFlags & 0x202L) != 0x0) {
            CompoundButtonBindingAdapter.setChecked(rememberCheckBox, specialChecked);
            emailInput.addTextChangedListener(upperWatcher);
            TextViewBindingAdapter.setText(emailInput, upperValue);
            RadioGroupBindingAdapter.setListeners(radioGroup, modelOnSelectedChanCheckedChangeListener, null);
            passwordInput.addTextChangedListener(titleWatcher);
            passwordInput.setEnabled(titleEnabled);
            TextViewBindingAdapter.setText(passwordInput, titleValue);
        }
        if ((dirtyFlags & 0x282L) != 0x0) {
            CompoundButtonBindingAdapter.setChecked(notifyCheckBox, notifyChecked);
        }
        if ((dirtyFlags & 0x203L) != 0x0) {
            // statusText goes to errorText and errorTextValue goes to descriptionText; the masks 0x203
            // and 0x206 follow the source fields, not the view names.
            TextViewBindingAdapter.setText(errorText, statusText);
        }
        if ((dirtyFlags & 0x302L) != 0x0) {
            // A non-zero reply mode, say 2, gives modeZero false, so secondRadio is checked and
            // firstRadio unchecked.
            CompoundButtonBindingAdapter.setChecked(secondRadio, modeNotZero);
            CompoundButtonBindingAdapter.setChecked(firstRadio, modeZero);
        }
        if ((dirtyFlags & 0x20aL) != 0x0) {
            CompoundButtonBindingAdapter.setChecked(subscribeCheckBox, showChecked);
        }
        if ((dirtyFlags & 0x206L) != 0x0) {
            TextViewBindingAdapter.setText(descriptionText, errorTextValue);
        }
        if ((dirtyFlags & 0x242L) != 0x0) {
            CompoundButtonBindingAdapter.setChecked(termsCheckBox, upperChecked);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setModel, field change or invalidateAll until the executeBindings pass
            // that clears the bits.
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }

}
