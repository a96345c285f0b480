/*
 * Receives automation broadcasts on two actions and turns them into calls on the owning cService.
 * The AutomationList action logs the IDs a client can send: visible config options and settings as
 * "Configs/heading/name" or "Settings/heading/name", split into button and switch IDs, plus two
 * picker IDs. The Automation action reads extras in a fixed order (Logging, SwitchOn/SwitchOff,
 * Button, Picker, Package), and the first one present is handled and returns. Package is the
 * exception: it falls through to a scan of every extra, which handles Discard and GetState and
 * logs the rest. The receiver registers itself for both actions in its constructor, and Unregister
 * releases it.
 */
package com.qualcomm.qti.logkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is responsible for handling broadcasts for Automation. Client application can send
 * commands to start and stop the logging and switch on and off features, storage path etc.
 *
 */

public class cAutomation extends BroadcastReceiver
{

    /**
     * The service that owns this receiver; every lookup and change goes through it, and it is also
     * the Context used to register and unregister.
     */
    protected cService mService = null;

    public static final String TAG = new String("qti-logkit.cAutomation");

    /**
     * One receiver object is registered twice, once per action filter, so onReceive has to branch
     * on the action. Registration happens inside the constructor, so broadcasts can arrive as soon
     * as it returns.
     */
    public cAutomation(cService service)
    {
        Log.i(TAG, "constructor run");
        mService = service;

        IntentFilter filter1 = new IntentFilter("com.qualcomm.qti.logkit.intent.action." +
                                                "cAutomation.Automation");
        mService.registerReceiver(this, filter1);

        IntentFilter filter2 = new IntentFilter("com.qualcomm.qti.logkit.intent.action." +
                                                "cAutomation.AutomationList");
        mService.registerReceiver(this, filter2);
    }

    public void Unregister()
    {
        Log.i(TAG, "Unregister() run");

        // unregisterReceiver drops every registration of this receiver, covering both filters at
        // once; calling Unregister a second time makes the platform throw IllegalArgumentException
        // because the receiver is no longer registered.
        mService.unregisterReceiver(this);
    }

    public void onReceive(Context context, Intent intent)
    {
        Log.i(TAG, "onReceive() intent " + intent);

        List<String> SwitchIDs = null;
        List<String> ButtonIDs = null;


        String action = intent.getAction();
        // An intent without an action matches neither branch and is ignored.
        if (action == null)
        {
            return;
        }

        if (
                (action.equals("com.qualcomm.qti.logkit.intent.action." +
                               "cAutomation.AutomationList")))
        {
            // The IDs built here are the exact strings the Automation action expects back;
            // matching there is exact and case-sensitive, and invisible options are neither listed
            // nor accepted.
            SwitchIDs = new ArrayList<String>();
            ButtonIDs = new ArrayList<String>();

            List<cConfig.cConfigOption> opts = mService.GetConfigLogOptions();
            for (int i = 0; i < opts.size(); i++)
            {
                if (opts.get(i).mbVisible)
                {
                    String id = "Configs/" +
                                opts.get(i).mHeading +
                                "/" +
                                opts.get(i).mName;
                    // Any type other than "Button" is listed as a switch, while the
                    // SwitchOn/SwitchOff handler below accepts only options whose type is exactly
                    // "Switch".
                    if (opts.get(i).mType.equals("Button"))
                    {
                        ButtonIDs.add(id);
                    }
                    else
                    {
                        SwitchIDs.add(id);
                    }
                }
            }


            List<cConfig.cConfigOption> settings = mService.GetConfigSettings();
            for (int i = 0; i < settings.size(); i++)
            {
                if (settings.get(i).mbVisible)
                {
                    String id = "Settings/" +
                                settings.get(i).mHeading +
                                "/" +
                                settings.get(i).mName;
                    if (settings.get(i).mType.equals("Button"))
                    {
                        ButtonIDs.add(id);
                    }
                    else
                    {
                        SwitchIDs.add(id);
                    }
                }
            }

            Log.i(TAG, "Found " +
                       ButtonIDs.size() +
                       " Button automation-IDs:");
            for (int i = 0; i < ButtonIDs.size(); i++)
            {
                Log.i(TAG, "   automation-ButtonID: " +
                           ButtonIDs.get(i));
            }

            Log.i(TAG, "Found " +
                       SwitchIDs.size() +
                       " Switch automation-IDs:");
            for (int i = 0; i < SwitchIDs.size(); i++)
            {
                Log.i(TAG, "   automation-SwitchID: " +
                           SwitchIDs.get(i));
            }

            // The two picker names are read from string resources, the same resources the Picker
            // handler compares the second token against.
            Log.i(TAG, "Found 2 Picker automation-IDs:");
            Log.i(TAG, "   automation-PickerID: Settings/" +
                       mService.getResources().getString(R.string.storage));
            Log.i(TAG, "   automation-PickerID: Settings/" +
                       mService.getResources().getString(R.string.max_log_sizes));

            return;
        }

        if (action.equals("com.qualcomm.qti.logkit.intent.action." +
                          "cAutomation.Automation"))
        {
            /*
             * Possible keys (see below about case sensitivity):
             * Logging:   values: Start/Stop/Pause
             * Button:    values: SwitchID (from Logkit)
             * SwitchOn:  values: SwitchID (from Logkit)
             * SwitchOff: values: SwitchID (from Logkit)
             * Picker:    values: PickerID-Item (from Logkit)
             * Discard:   values: <don't care>
             * Package:   values: Name-StorageOption
             * GetState:  values: <don't care>
             */

            String logging_val = intent.getStringExtra("Logging");
            // Start and Stop/Pause check the session state first, so repeating a command changes
            // nothing; Pause is handled exactly like Stop. Any Logging extra ends handling, even
            // one with an unknown value, so other extras in the same intent are ignored.
            if (logging_val != null)
            {
                if (logging_val.equals("Start"))
                {
                    Log.i(TAG,
                          "automation broadcast received Logging Start");
                    if (!mService.IsSessionRunning())
                    {
                        mService.StartLoggingSession();
                    }
                }
                else if (logging_val.equals("Stop") || logging_val.equals("Pause"))
                {
                    Log.i(TAG,
                          "automation broadcast received Logging Stop/Pause");
                    if (mService.IsSessionRunning())
                    {
                        mService.StopLoggingSession();
                    }
                }
                else
                {
                    Log.i(TAG,
                          "automation Logging value not found - " +
                          logging_val);
                }
                return;
            }

            /*
             * The intent parameters above are case sensitive. This also means that all
             * PickerID's and SwitchID's (the keys to id our target variables) must also
             * match, including case sensitivity.
             */

            String switch_val = intent.getStringExtra("SwitchOn");
            String SwitchID = intent.getStringExtra("SwitchOff");
            // If both SwitchOn and SwitchOff are given, SwitchOn wins; the target state is true
            // exactly when SwitchOn was present.
            if ((switch_val != null) || (SwitchID != null))
            {
                if (switch_val != null)
                {
                    SwitchID = switch_val;
                }

                Log.i(TAG,
                      "automation broadcast received Switch " +
                      SwitchID +
                      " " +
                      (switch_val == null ? "false" : "true"));


                String delims = "/";
                List<String> tokens = new ArrayList<>();
                // Splits on every slash by hand, so "Configs/Audio/Debug" yields ["Configs",
                // "Audio", "Debug"]; a heading or name that contains a slash produces more than
                // three tokens and matches nothing.
                int idx = SwitchID.indexOf(delims);
                while (idx != -1)
                {
                    tokens.add(SwitchID.substring(0, idx));
                    SwitchID = SwitchID.substring(idx + 1);
                    idx = SwitchID.indexOf(delims);
                }
                tokens.add(SwitchID);

                if (tokens.size() == 3 && tokens.get(0).equals("Configs"))
                {
                    List<cConfig.cConfigOption> opts = mService.GetConfigLogOptions();
                    for (int i = 0; i < opts.size(); i++)
                    {
                        if (opts.get(i).mbVisible && opts.get(i).mType.equals("Switch") &&
                            opts.get(i).mHeading.equals(tokens.get(1)) &&
                            opts.get(i).mName.equals(tokens.get(2)))
                        {
                            // i is the position in the full list returned by GetConfigLogOptions,
                            // with invisible entries counted, and only the first matching option
                            // is changed.
                            mService.SetConfigLogOption(i, (switch_val == null ? false : true));
                            return;
                        }
                    }
                }
                else if (tokens.size() == 3 && tokens.get(0).equals("Settings"))
                {
                    List<cConfig.cConfigOption> settings = mService.GetConfigSettings();
                    for (int i = 0; i < settings.size(); i++)
                    {
                        if (settings.get(i).mbVisible && settings.get(i).mType.equals("Switch") &&
                            settings.get(i).mHeading.equals(tokens.get(1)) &&
                            settings.get(i).mName.equals(tokens.get(2)))
                        {
                            mService.SetConfigSetting(i, (switch_val == null ? false : true));
                            return;
                        }
                    }
                }

                // After the splitting loop SwitchID holds only the last token, so this log shows
                // the name part rather than the full ID.
                Log.i(TAG,
                      "automation Logging SwitchID not found " +
                      SwitchID);
                return;
            }

            String ButtonID = intent.getStringExtra("Button");
            if (ButtonID != null)
            {
                String delims = "/";
                List<String> tokens = new ArrayList<>();
                int idx = ButtonID.indexOf(delims);
                while (idx != -1)
                {
                    tokens.add(ButtonID.substring(0, idx));
                    ButtonID = ButtonID.substring(idx + 1);
                    idx = ButtonID.indexOf(delims);
                }
                tokens.add(ButtonID);

                if (tokens.size() == 3 && tokens.get(0).equals("Configs"))
                {
                    List<cConfig.cConfigOption> opts = mService.GetConfigLogOptions();
                    for (int i = 0; i < opts.size(); i++)
                    {
                        if (opts.get(i).mbVisible && opts.get(i).mType.equals("Button") &&
                            opts.get(i).mHeading.equals(tokens.get(1)) &&
                            opts.get(i).mName.equals(tokens.get(2)))
                        {
                            // The index passed is the option's position in the full config option
                            // list, with invisible entries counted.
                            mService.HandleButtonPress(i);
                            return;
                        }
                    }
                }
                else if (tokens.size() == 3 && tokens.get(0).equals("Settings"))
                {
                    List<cConfig.cConfigOption> settings = mService.GetConfigSettings();
                    for (int i = 0; i < settings.size(); i++)
                    {
                        if (settings.get(i).mbVisible && settings.get(i).mType.equals("Button") &&
                            settings.get(i).mHeading.equals(tokens.get(1)) &&
                            settings.get(i).mName.equals(tokens.get(2)))
                        {
                            mService.HandleButtonPress(i);
                            return;
                        }
                    }
                }

                // An unmatched button ID returns without a log line, unlike an unmatched switch.
                return;
            }


            switch_val = intent.getStringExtra("Picker");
            if (switch_val != null)
            {
                String delim = "-";
                // The value is split at its first hyphen: "Settings/X-Y-Z" gives picker
                // "Settings/X" and item "Y-Z", so hyphens after the first stay in the item.
                int ii = switch_val.indexOf(delim);
                if (ii == -1)
                {
                    Log.i(TAG, "cannot find hyphen in " + switch_val);
                    return;
                }
                String item = switch_val.substring(ii + 1);
                String picker = switch_val.substring(0, ii);

                String delims = "/";
                List<String> tokens = new ArrayList<>();
                int idx = picker.indexOf(delims);
                while (idx != -1)
                {
                    tokens.add(picker.substring(0, idx));
                    picker = picker.substring(idx + 1);
                    idx = picker.indexOf(delims);
                }
                tokens.add(picker);

                // The split loop always adds at least one token, so get(0) cannot fail; only the
                // second token is compared, so any further tokens after it are ignored.
                if (tokens.get(0).equals("Settings"))
                {
                    if (tokens.size() >= 2 &&
                        tokens.get(1).equals(mService.getResources().getString(R.string.storage)))
                    {
                        // Storage items match on cPath.mName, and the first match is passed whole
                        // to SetSelectedStorage; log sizes below match on mSize and are selected
                        // by their index.
                        List<cConfig.cPath> list = mService.GetStorageOptions();
                        for (int ii2 = 0; ii2 < list.size(); ii2++)
                        {
                            cConfig.cPath path = list.get(ii2);
                            if (path.mName.equals(item))
                            {
                                mService.SetSelectedStorage(path);
                                return;
                            }
                        }
                        Log.i(TAG,
                              "Cannot find matching storage - " +
                              item);
                        return;
                    }
                    else if (tokens.size() >= 2 && tokens.get(1).equals(
                            mService.getResources().getString(R.string.max_log_sizes)))
                    {
                        List<cConfig.cLogSize> sizes = mService.GetLogSizeOptions();
                        for (int ii2 = 0; ii2 < sizes.size(); ii2++)
                        {
                            if (sizes.get(ii2).mSize.equals(item))
                            {
                                mService.SetSelectedLogSizeIndex(ii2);
                                return;
                            }
                        }
                        Log.i(TAG,
                              "Cannot find matching log size - " + item);
                        return;
                    }
                }

                Log.i(TAG, "Cannot find picker item " + tokens);
                return;
            }

            switch_val = intent.getStringExtra("Package");
            if (switch_val != null)
            {
                Log.i(TAG,
                      "Package " +
                      switch_val);
                // The value is "name-storageOption" split at its first hyphen: "trace1-Internal
                // memory" gives name "trace1" and option "Internal memory", so the name cannot
                // contain a hyphen but the option can.
                int ii = switch_val.indexOf("-");
                if (ii == -1)
                {
                    Log.i(TAG, "cannot find hyphen in " + switch_val);
                    return;
                }
                String storageOption = switch_val.substring(ii + 1);
                String name = switch_val.substring(0, ii);
                String path = null;

                List<cConfig.cPath> list = mService.GetStorageOptions();
                // The loop does not break, so if several storage options share a name, the last
                // one supplies the path.
                for (int ii2 = 0; ii2 < list.size(); ii2++)
                {
                    cConfig.cPath temp = list.get(ii2);
                    if (temp.mName.equals(storageOption))
                    {
                        path = temp.mPath;
                    }
                }
                if (path == null)
                {
                    Log.i(TAG,
                          "cannot find matching path for " +
                          storageOption);
                    return;
                }

                // Packaging needs pending session details; the name goes into the returned
                // cSessionInfo before PackageSession is called with the chosen path, and
                // afterwards control continues into the extras scan below.
                cService.cSessionInfo sInfo = mService.GetPrePackageDetails();
                if (sInfo == null)
                {
                    Log.i(TAG, "no package dialog present");
                    return;
                }

                sInfo.mName = name;
                mService.PackageSession(path);
            }

            // Reached when no earlier branch returned, either because none of its extras were
            // present or after a Package request. Every key is visited, so Discard and GetState in
            // one intent are both handled, in the Bundle's key order.
            Bundle myBundle = intent.getExtras();
            if (myBundle != null)
            {
                Set<String> keys = myBundle.keySet();
                if (keys != null)
                {
                    Iterator<String> itr = keys.iterator();
                    while (itr.hasNext())
                    {
                        String key = itr.next();
                        // getString returns null for a value that is not a String, so such keys
                        // fall into the key-only log branch.
                        String value = myBundle.getString(key);
                        if (key.equals("Discard"))
                        {
                            Log.i(TAG, "Discard");
                            mService.DiscardSession();
                        }
                        else if (key.equals("GetState"))
                        {
                            //from another java app, when the GetState action is used
                            //this is to retrieve the state of the Logkit service
                            String state = mService.GetState().name();
                            Log.i(TAG, "GetState " + state);
                            Bundle res = new Bundle();
                            res.putString("State", state);
                            // The result extras reach the sender only for an ordered broadcast,
                            // such as one sent with sendOrderedBroadcast and a result receiver;
                            // for a plain broadcast the state shows up only in the log.
                            setResultExtras(res);
                        }
                        else if ((value == null) || (value.equals("")))
                        {
                            Log.i(TAG,
                                  "automation broadcast received " +
                                  "Key: " +
                                  key);
                        }
                        else
                        {
                            Log.i(TAG, "automation broadcast received " +
                                "Key: " + key + " Value " + value);
                        }
                    }
                }
            }
        }

    }
}
