/*
 * Reacts to broadcasts by branching on the intent action. On boot it starts cService if the
 * "bStartOnBoot" preference is set. On an outgoing call that matches the dial sequence it opens
 * cActivity and clears the call's result data. A START_SERVICE action calls
 * cSocketThread.StartService, and a controller action picks a command from its "Action" extra. On
 * a time change it stores the wall-clock boot time and the system process PID in the default
 * preferences. The static mbControlled flag is the only state other code in the process can read
 * from here.
 */
package com.qualcomm.qti.logkit;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

public class cBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = "qti-logkit." + cBroadcastReceiver.class.getSimpleName();

    /**
     * Code compared with the dialed number when startup.txt is absent, unreadable or empty.
     */
    protected final String DEF_DIAL_SEQ = "1*553";
    protected final File DIAL_FILE = new File("/system/vendor/etc/qti-logkit/startup.txt");
    /**
     * Holds the first line of DIAL_FILE once it has been read; while it is still null the file is
     * tried again on each outgoing call.
     */
    protected String mDialSeq = null;

    // set by an external controller
    public static boolean mbControlled = false;

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.i(TAG, "onReceive() intent " + intent.getAction());

        String intent_action = intent.getAction();
        if (intent_action == null) {
            return;
        }
        // For the ordered outgoing-call broadcast the result data carries the number as left by
        // earlier receivers; the intent extra is used only when no result has been set.
        String str_number = getResultData();
        if (str_number == null) {
            str_number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        }

        if (intent_action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            try {
                // Reading a value stored with another type throws, which is caught below, so the
                // service is not started.
                boolean bStart = prefs.getBoolean("bStartOnBoot", false);
                if (bStart == true) {
                    Intent serv = new Intent(context, cService.class);
                    serv.setAction("BOOT_COMPLETED");
                    context.startService(serv);
                }
            }
            catch (Exception exc) {
                Log.i(TAG, "exception " + exc);
                return;
            }
        }
        else if (intent_action.equals(Intent.ACTION_NEW_OUTGOING_CALL) && str_number != null) {

            // read the dial sequence from the dial file, if present
            String s = DEF_DIAL_SEQ;
            // Only the first line of the file is used, with no trimming. For example, with no file
            // present, dialing "1*553" opens the UI, while "1*554" falls through and the call goes
            // ahead.
            if (mDialSeq == null) {
                try {
                    if (DIAL_FILE.exists()) {
                        FileInputStream fis = new FileInputStream(DIAL_FILE);
                        BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                        mDialSeq = br.readLine();
                        Log.i(TAG, "Read dial file, value " + mDialSeq);
                        br.close();
                        fis.close();
                    }
                }
                catch (Exception exc2) {
                    Log.i(TAG, "Could not read dial file exception " + exc2);
                }
            }

            if (mDialSeq != null) {
                s = mDialSeq;
            }

            // Exact string match, so a number with extra spaces or dashes does not open the UI.
            if (str_number.equals(s)) {

                Log.i(TAG, "Launch LogKit dialed");

                // launch the UI
                Intent it = new Intent(context, cActivity.class);
                it.setAction(Intent.ACTION_MAIN);
                it.addCategory(Intent.CATEGORY_LAUNCHER);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);

                // null out the new outgoing phone number so that nothing else happens
                setResultData(null);
                return;
            }

        }
        else if (intent_action.equals("com.qualcomm.qti.logkit.START_SERVICE")) {
            Log.i(TAG, "starting LKCore");

            // This action starts the core through cSocketThread, not through cService.
            cSocketThread.StartService(context);
        }
        else if (intent_action.equals("com.qualcomm.qti.logkit.intent.action.Controller")) {
            // Without an "Action" extra the broadcast is ignored.
            String command = intent.getStringExtra("Action");
            if (command == null) {
                return;
            }
            if (command.equals("RefreshConfigs")) {
                Intent it = new Intent(context, cService.class);
                // The command name itself becomes the service intent's action, so cService
                // receives "RefreshConfigs".
                it.setAction(command);
                context.startService(it);
            }
            else if (command.equals("SetControlledMode")) {
                // true = external controller
                mbControlled = intent.getBooleanExtra("Controlled", false);
                Log.i(TAG, "controlled mode " + mbControlled);
            }
            else if (command.equals("LaunchUI")) {
                // launch the UI
                Intent it = new Intent(context, cActivity.class);
                it.setAction(Intent.ACTION_MAIN);
                it.addCategory(Intent.CATEGORY_LAUNCHER);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        }
        else if (intent_action.equals("android.intent.action.TIME_SET")) {
            Log.i(TAG, "FWR time updated");
            // Boot time is the current wall clock minus time since boot. For example, 1,000,000 ms
            // now and 250,000 ms elapsed store 750,000 ms as "FWRBootTime".
            long cur = System.currentTimeMillis();
            long mono = SystemClock.elapsedRealtime();

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putLong("FWRBootTime", cur - mono).commit();

            // find the PID of the "system" process and store it
            prefs.edit().remove("FWRSystemPID").commit();
            ActivityManager mng = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every entry; the first service whose process is named
            // "system" gives the PID, and the loop stops there.
            List<ActivityManager.RunningServiceInfo> lst = mng.getRunningServices(Integer.MAX_VALUE/* max # entries*/);
            for (int i = 0; i < lst.size(); i++) {
                ActivityManager.RunningServiceInfo ri = lst.get(i);
                if ("system".equals(ri.process)) {
                    Log.i(TAG, "system pid " + ri.pid);
                    prefs.edit().putLong("FWRSystemPID", ri.pid).commit();
                    break;
                }
            }
        }
    }
}
