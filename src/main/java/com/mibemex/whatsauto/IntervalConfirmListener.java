/*
 * Handles the OK button of the resend-interval dialog. It takes the index that
 * IntervalSelectListener last stored on the activity and shows the matching label in the summary
 * text. It then saves that label, its day count and the index to preferences.
 */
package com.mibemex.whatsauto;

import app.ui.PrefsStore;

import android.content.DialogInterface;

class IntervalConfirmListener implements DialogInterface.OnClickListener {
    final WelcomeMessageActivity activity;

    IntervalConfirmListener(WelcomeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.intervalText
                .setText(String.format(this.activity.getString(R.string.resend_message_to_data_contacts_after),
                        this.activity.intervalOptions.get(this.activity.intervalIndex)));
        // Save the selections
        PrefsStore.putString(this.activity.context, "welcome_message_interval_days_string",
                this.activity.intervalOptions.get(this.activity.intervalIndex));
        // The day count is read from intervalDays at the same index as the label, because
        // intervalOptions is built from intervalDays in order.
        PrefsStore.putInt(this.activity.context, "welcome_message_interval_days",
                this.activity.intervalDays[this.activity.intervalIndex]);
        PrefsStore.putInt(this.activity.context, "welcome_message_interval_index", this.activity.intervalIndex);

    }
}
