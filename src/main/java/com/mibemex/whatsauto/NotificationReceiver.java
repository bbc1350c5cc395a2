package com.mibemex.whatsauto;

import app.ui.LogUtil;
import app.ui.PrefsStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Turns auto reply on or off: the "service" preference that the listener reads. Senders: the home
 * switch (ACTION_ENABLE/ACTION_DISABLE with EXTRA_FROM_APP), WakeUp after a boot (ACTION_TURN_ON with
 * EXTRA_RESTART), the daily schedule through AutomaticTurnReceiver (ACTION_AUTOMATIC_TURN_ON or
 * ACTION_TURN_OFF with EXTRA_FROM_AUTOMATIC) and the phone-idle worker (ACTION_TURN_ON). The on actions
 * are one action, and so are the off actions. The new state goes back to HomeFragment by local
 * broadcast (HomeFragment.FRAGMENT_ACTION, the action in HomeFragment.STATE_EXTRA).
 */
public class NotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_ENABLE = "com.mibemex.whatsauto.ACTION_ENABLE";
    public static final String ACTION_DISABLE = "com.mibemex.whatsauto.ACTION_DISABLE";
    public static final String ACTION_TURN_ON = ACTION_ENABLE;
    public static final String ACTION_TURN_OFF = ACTION_DISABLE;
    public static final String ACTION_AUTOMATIC_TURN_ON = ACTION_ENABLE;
    public static final String EXTRA_FROM_APP = "from_app";
    public static final String EXTRA_FROM_AUTOMATIC = "from_automatic";
    public static final String EXTRA_SCHEDULED = "scheduled";
    public static final String EXTRA_RESTART = "restart";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!ACTION_ENABLE.equals(action) && !ACTION_DISABLE.equals(action)) {
            return;
        }
        boolean on = ACTION_ENABLE.equals(action);
        PrefsStore.putBoolean(context, "service", on);
        String by = intent.getBooleanExtra(EXTRA_FROM_AUTOMATIC, false) ? " by schedule"
                : intent.getBooleanExtra(EXTRA_RESTART, false) ? " after restart"
                : intent.getBooleanExtra(EXTRA_FROM_APP, false) ? " from the app" : "";
        LogUtil.log(context, true, "Auto reply turned " + (on ? "ON" : "OFF") + by);
        Intent state = new Intent("com.mibemex.whatsauto.fragmenthome");
        state.putExtra("AutoReply_state", action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(state);
    }
}
