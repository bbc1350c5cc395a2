/*
 * When the "service" preference is off and the keyguard is locked, broadcasts ACTION_TURN_ON to
 * NotificationReceiver to switch auto reply on, logging either outcome.
 */
package com.mibemex.whatsauto.Worker;

import helper.AppLogger;
import helper.Prefs;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.mibemex.whatsauto.NotificationReceiver;

public class Lockscreen extends Worker {

    private Context context;

    public Lockscreen(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        // Does nothing when the service is already enabled.
        if(!Prefs.isEnabled(context, "service")) {
            KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (myKM.isKeyguardLocked()) {
                Intent StartIntent = new Intent(context, NotificationReceiver.class);
                StartIntent.setAction(NotificationReceiver.ACTION_TURN_ON);
                context.sendBroadcast(StartIntent);
                AppLogger.log(context, true, "Auto reply turned ON from phone idle mode");
            } else {
                AppLogger.log(context, true, "Phone idle keyguard is not locked.");
            }

        }
        return Result.d();
    }
}
