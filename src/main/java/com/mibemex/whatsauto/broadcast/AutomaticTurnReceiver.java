/*
 * Forwards a scheduled turn-on or turn-off action to NotificationReceiver, but only on weekdays
 * the user selected. The incoming action picks which saved day set to consult. The forwarded
 * intent keeps that action and is marked as coming from automatic scheduling.
 */
package com.mibemex.whatsauto.broadcast;

import app.ui.LogUtil;
import app.ui.PrefsStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mibemex.whatsauto.NotificationReceiver;

import java.util.Calendar;
import java.util.Set;

public class AutomaticTurnReceiver extends BroadcastReceiver {

    private final String tag = AutomaticTurnReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log(context, true, tag, "onReceive()");
        String action = intent.getAction();
        // Calendar numbers days 1 to 7 from Sunday, so subtracting one gives 0 to 6. On a
        // Wednesday, DAY_OF_WEEK is 4, so the stored set must contain "3".
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        Intent automaticIntent = new Intent(context, NotificationReceiver.class);
        automaticIntent.putExtra(NotificationReceiver.EXTRA_FROM_AUTOMATIC, true);
        automaticIntent.setAction(action);

        // Any action other than ACTION_TURN_ON reads the turn-off day set.
        Set<String> automaticDays = PrefsStore.getStringSet2(
                context,
                intent.getAction().equals(NotificationReceiver.ACTION_TURN_ON) ? "automatic_turn_on_days" : "automatic_turn_off_days"
        );

        // Sets hold day indexes as strings, so the int is converted before the lookup. Nothing is
        // sent on an unselected day.
        if(automaticDays.contains(String.valueOf(currentDay)))
            context.sendBroadcast(automaticIntent);
    }
}
