package com.mibemex.whatsauto;

import app.ui.DatabaseHelper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by a tap on the pending-replies summary notification, with the messaging app's package as
 * the intent action: the stored pending replies are cleared and that app is opened.
 */
public class NotificationClickService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new DatabaseHelper(this).clearNotificationMessages();
        String packageName = intent != null ? intent.getAction() : null;
        Intent launch = packageName != null ? getPackageManager().getLaunchIntentForPackage(packageName) : null;
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
