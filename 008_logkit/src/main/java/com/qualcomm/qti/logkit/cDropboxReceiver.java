/*
 * Registers itself with the owning service for dropbox entry-added broadcasts as soon as it is
 * constructed, and passes the tag of each new entry to the service's HandleDropboxEvent. Entries
 * whose tag has no dropbox config are ignored. Unregister detaches the receiver, and the finalizer
 * also calls it.
 */
package com.qualcomm.qti.logkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.DropBoxManager;
import android.util.Log;

public class cDropboxReceiver extends BroadcastReceiver {
  public static final String TAG = new String("qti-logkit.cDropboxReceiver");
  protected cService mService = null;

  public cDropboxReceiver(cService parentObj) {
    Log.i(TAG, "constructor run");
    mService = parentObj;
    IntentFilter dropBoxFilter = new IntentFilter(DropBoxManager.ACTION_DROPBOX_ENTRY_ADDED);
    mService.registerReceiver(this, dropBoxFilter);
  }

  public void Unregister() {
    Log.i(TAG, "Unregister() run");
    mService.unregisterReceiver(this);
  }

  // destructor
  @Override
  protected void finalize() throws Throwable {
    Unregister();
    super.finalize();
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Log.i(TAG, "onReceive() intent " + intent);
    String action = intent.getAction();
    // Broadcasts that carry no action are dropped before any lookup.
    if (action == null) return;

    if (action.equals(DropBoxManager.ACTION_DROPBOX_ENTRY_ADDED)) {
      String tag = intent.getStringExtra(DropBoxManager.EXTRA_TAG);
      // The config lookup acts as the filter: a null result means this tag is not of interest.
      if (mService.mConfig.GetDropboxConfig(tag) == null) return;
      mService.HandleDropboxEvent(tag);
    }
  }
}
