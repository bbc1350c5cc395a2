/*
 * Records the row tapped in the interval dialog into the activity's intervalIndex; nothing is
 * saved until the OK listener runs.
 */
package com.mibemex.whatsauto;

import android.content.DialogInterface;

class IntervalSelectListener implements DialogInterface.OnClickListener {
    final WelcomeMessageActivity activity;

    IntervalSelectListener(WelcomeMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.intervalIndex = i;
    }
}
