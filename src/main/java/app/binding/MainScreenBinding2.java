/*
 * Declares an abstract data-binding class for a form screen that extends ViewDataBinding and holds
 * a view model reference plus twenty-one final view references. A concrete subclass passes the
 * views to the protected constructor. That constructor forwards the binding component, root and
 * local field count to ViewDataBinding before storing each view, and the subclass implements
 * setModel.
 */
package app.binding;

/**
 * Data binding base for a form layout; the generated subclass implements the view model setter.
 */
public abstract class MainScreenBinding2 extends androidx.databinding.ViewDataBinding {
    /**
     * Model slot for the binding. It is protected so a subclass's setModel can store the model
     * here, and it stays null until a subclass assigns it.
     */
    protected app.ui.ReplyViewModel mModel;

    public final android.widget.CheckBox agreeCheckBox;

    public final android.widget.CheckBox notifyCheckBox;

    public final androidx.appcompat.widget.AppCompatCheckBox rememberCheckBox;

    public final android.widget.CheckBox optionCheckBox;

    public final com.google.android.material.textfield.TextInputEditText emailInput;

    public final android.widget.TextView descriptionText;

    public final android.widget.LinearLayout actionsLayout;

    public final android.widget.RadioButton firstRadio;

    /**
     * A TemplateView from the native ad templates library, held like any other view reference.
     */
    public final com.google.android.ads.nativetemplates.TemplateView adView;

    public final android.widget.RadioButton secondRadio;

    public final androidx.appcompat.widget.AppCompatTextView linkText;

    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;

    public final com.google.android.material.textfield.TextInputLayout emailLayout;

    public final com.google.android.material.textfield.TextInputLayout passwordLayout;

    public final android.widget.ScrollView scrollView;

    public final android.widget.CheckBox subscribeCheckBox;

    public final com.google.android.material.appbar.MaterialToolbar toolbar;

    public final androidx.appcompat.widget.AppCompatTextView footerText;

    public final com.google.android.material.textfield.TextInputEditText passwordInput;

    public final android.widget.TextView errorText;

    public final android.widget.CheckBox termsCheckBox;

    /**
     * Parameter order differs from field declaration order. Five parameters share the CheckBox
     * type, and others come in TextInputEditText, TextInputLayout, RadioButton and
     * AppCompatTextView pairs. A subclass must pass views in exactly this sequence, because a swap
     * compiles but binds the wrong view.
     */
    protected MainScreenBinding2(java.lang.Object bindingComponent,
            android.view.View root,
            int localFieldCount,
            android.widget.CheckBox agreeCheckBox,
            android.widget.CheckBox notifyCheckBox,
            androidx.appcompat.widget.AppCompatCheckBox rememberCheckBox,
            android.widget.CheckBox optionCheckBox,
            com.google.android.material.textfield.TextInputEditText emailInput,
            android.widget.TextView descriptionText,
            android.widget.LinearLayout actionsLayout,
            android.widget.RadioButton firstRadio,
            android.widget.RadioButton secondRadio,
            androidx.appcompat.widget.AppCompatTextView linkText,
            android.widget.CheckBox subscribeCheckBox,
            androidx.appcompat.widget.AppCompatTextView footerText,
            com.google.android.material.textfield.TextInputEditText passwordInput,
            android.widget.TextView errorText,
            androidx.constraintlayout.widget.ConstraintLayout formLayout,
            android.widget.ScrollView scrollView,
            android.widget.CheckBox termsCheckBox,
            com.google.android.ads.nativetemplates.TemplateView adView,
            com.google.android.material.textfield.TextInputLayout emailLayout,
            com.google.android.material.textfield.TextInputLayout passwordLayout,
            com.google.android.material.appbar.MaterialToolbar toolbar) {
        // ViewDataBinding is initialised first with the binding component, the root view and
        // localFieldCount, the number of observable fields the subclass tracks. The view
        // references are stored only after that.
        super(bindingComponent, root, localFieldCount);
        this.agreeCheckBox = agreeCheckBox;
        this.notifyCheckBox = notifyCheckBox;
        this.rememberCheckBox = rememberCheckBox;
        this.optionCheckBox = optionCheckBox;
        this.emailInput = emailInput;
        this.descriptionText = descriptionText;
        this.actionsLayout = actionsLayout;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.linkText = linkText;
        this.subscribeCheckBox = subscribeCheckBox;
        this.footerText = footerText;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.termsCheckBox = termsCheckBox;
        this.adView = adView;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.toolbar = toolbar;
    }

    /**
     * Each concrete subclass supplies this method. The base class keeps only the protected mModel
     * slot for it.
     */
    public abstract void setModel(app.ui.ReplyViewModel model);
}
