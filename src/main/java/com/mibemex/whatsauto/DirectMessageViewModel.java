/*
 * Backs the direct-message screen with data-binding state: a phone field, a dial code built from
 * the region passed in, and a spinner adapter holding only that dial code. sendMessage reads the
 * typed number and message, and adds the dial code when the number has no "+". It then reports the
 * number to the listener and opens a chooser for a chat link aimed at the app package picked by
 * the radio group. Finally it logs an analytics event.
 */
package com.mibemex.whatsauto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class DirectMessageViewModel extends BaseObservable {

    private OnPhoneNumberEnteredListener listener;
    /**
     * This adapter is static, so every instance and bindCountrySpinner share one. Each constructor
     * replaces it, so a ViewModel must be built before a spinner is bound.
     */
    public static ArrayAdapter<String> countryAdapter;
    private boolean selectionMade = false;
    private boolean isValid;
    private String regionCode;
    private Context context;
    private String dialCode;
    private String initialPhone;
    private PhoneNumberUtil phoneUtil;
    ObservableField<String> phoneField;

    public DirectMessageViewModel(Context context, String regionCode, String initialPhone, OnPhoneNumberEnteredListener listener) {

        this.context = context;
        this.regionCode = regionCode;
        this.initialPhone = initialPhone;
        this.listener = listener;

        phoneUtil = PhoneNumberUtil.getInstance();

        // The region code maps to its calling code, e.g. "IN" becomes "+91".
        dialCode = String.format("+%s", phoneUtil.getCountryCodeForRegion(regionCode));
        phoneField = new ObservableField<>();
        phoneField.set(initialPhone);

        countryAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);

        setDialCode(dialCode);
    }

    public static void bindCountrySpinner(Spinner spinner, String dialCode) {
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(countryAdapter);
    }

    /**
     * Clears the adapter and adds only this code, so the spinner always shows one entry equal to
     * the stored dial code.
     */
    public void setDialCode(String dialCode) {

        countryAdapter.clear();
        countryAdapter.add(dialCode);
        countryAdapter.notifyDataSetChanged();

        this.dialCode = dialCode;
    }

    public String getDialCode() {
        return dialCode;
    }

    public ObservableField<String> getPhoneField() {
        return phoneField;
    }

    public boolean isValid() {
        return isValid;
    }

    public void sendMessage(TextInputEditText editPhone, TextInputEditText editMessage, RadioGroup typeRadioGroup) {

        // The view's context is used for strings and for starting the activity, not the context
        // stored by the constructor.
        Context context = editPhone.getContext();

        String enteredPhoneNumber = editPhone.getText().toString();
        String messageText = editMessage.getText().toString();

        // Only an empty field is rejected; any other text goes into the link as typed.
        if (enteredPhoneNumber.isEmpty()) {
            editPhone.setError(context.getString(R.string.error_invalid_phone));
            return;
        }

        String url;

        // A number containing "+" is taken as already international. Otherwise, with dial code
        // "+91" and entry "9876543210", the link path is "+919876543210" while the listener gets
        // "+91 9876543210" with a space.
        if (enteredPhoneNumber.contains("+")) {
            url = String.format("https://wa.me/%s", enteredPhoneNumber);
            listener.onPhoneNumberEntered(enteredPhoneNumber);
        } else {
            url = String.format("https://wa.me/%s", dialCode + enteredPhoneNumber);
            listener.onPhoneNumberEntered(dialCode + " " + enteredPhoneNumber);
        }

        // Encode the message so characters like '&' or '#' stay part of the text
        if (!messageText.isEmpty()) url += "?text=" + Uri.encode(messageText);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The business radio button selects the business package. Any other checked state,
        // including none, selects the standard one.
        String waClone = typeRadioGroup.getCheckedRadioButtonId() == R.id.businessRadioBtn ? "com.whatsapp.w4b" : "com.whatsapp";
        // Restricting the intent to one package means only that app can handle the link, even
        // inside the chooser.
        intent.setPackage(waClone);
        intent.setData(Uri.parse(url));

        context.startActivity(Intent.createChooser(intent, context.getString(R.string.select_whatsApp_clone)));

        // Logged after the activity is started, with no event parameters.
        FirebaseAnalytics.getInstance(context).logEvent("direct_message", null);
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    interface OnPhoneNumberEnteredListener {
        void onPhoneNumberEntered(String number);
    }
}
