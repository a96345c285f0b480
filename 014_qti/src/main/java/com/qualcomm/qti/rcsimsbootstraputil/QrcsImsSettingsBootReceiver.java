/*
 * Starts QrcsImsSettingsService once the system reports that boot has completed, so the service
 * runs without any client binding to it first; the receiver keeps no state of its own.
 */
package com.qualcomm.qti.rcsimsbootstraputil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qualcomm.qti.rcsimssettings.QrcsImsSettingsService;

public class QrcsImsSettingsBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
       Log.d("AIDL"," QrcsImsSettingsBootReceiver START RCS SERVICE ON BOOTUP");
       // The first log line runs for every broadcast delivered here, but only the boot-completed
       // action starts the service; any other action is ignored.
       if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
             Log.d("QrcsImsSettingsBootReceiver", "Start Service on Boot Up call");
             Intent serviceIntent = new Intent(context, QrcsImsSettingsService.class);
             context.startService(serviceIntent);
             Log.d("QrcsImsSettingsBootReceiver", "End Service on Boot Up call");
         }
    }
}
