package com.mibemex.whatsauto.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service WakeUp starts after a boot when "is_bluetooth_activated" is set. Nothing in the app
 * tells what it did, so it is the plainest started service: it runs and binds nothing.
 */
public class BluetoothService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
