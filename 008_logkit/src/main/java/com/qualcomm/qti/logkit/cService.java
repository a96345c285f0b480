/*
 * Runs as a long-lived background service that drives log collection. At creation it reads device
 * identity and configuration and starts two diag socket threads. Once a client UI and both sockets
 * are ready, it sets up storage, boot logs, continuous logs, periodic tickers and a media
 * receiver. Most public entry points post an eMsgType message to one HandlerThread, whose handler
 * calls the matching Internal method, so session start and stop, button presses, events, crash
 * checks and packaging run one at a time on that thread. A stopped session or fired event becomes
 * a pending cSessionInfo through GenerateSessionInfo, which is then packaged at once or left for
 * the UI. mSessionStartTime (non-zero while a session runs), mSessionInfo (non-null while a
 * package is pending) and mStreamingThreads are the shared state most methods read.
 */
package com.qualcomm.qti.logkit;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import com.qualcomm.qti.logkit.cActivity.cDiskStats;
import com.qualcomm.qti.logkit.cConfig.cAnalyticsCommand;
import com.qualcomm.qti.logkit.cConfig.cCommand;
import com.qualcomm.qti.logkit.cConfig.cConfigCmd;
import com.qualcomm.qti.logkit.cConfig.cConfigDMC;
import com.qualcomm.qti.logkit.cConfig.cConfigHeading;
import com.qualcomm.qti.logkit.cConfig.cConfigOption;
import com.qualcomm.qti.logkit.cConfig.cConfigView;
import com.qualcomm.qti.logkit.cConfig.cCrashMode;
import com.qualcomm.qti.logkit.cConfig.cDiagSendCommand;
import com.qualcomm.qti.logkit.cConfig.cEnumeratedCommand;
import com.qualcomm.qti.logkit.cConfig.cHLOSCommand;
import com.qualcomm.qti.logkit.cConfig.cLogCount;
import com.qualcomm.qti.logkit.cConfig.cLogSize;
import com.qualcomm.qti.logkit.cConfig.cModemFormat;
import com.qualcomm.qti.logkit.cConfig.cMonitorForEvent;
import com.qualcomm.qti.logkit.cConfig.cPath;
import com.qualcomm.qti.logkit.cConfig.cScenario;
import com.qualcomm.qti.logkit.cConfig.eAutoPackage;
import com.qualcomm.qti.logkit.cConfig.eCommandType;
import com.qualcomm.qti.logkit.cConfig.eConfigType;
import com.qualcomm.qti.logkit.cConfig.eConfigViews;
import com.qualcomm.qti.logkit.cConfig.eCrashModes;

public class cService extends Service {
    public static final String TAG = new String("qti-logkit.cService");
    /**
     * Message payload for ThreadError: carries the service so the handler can call back into it,
     * plus the error kind and the name of the thread that failed.
     */
    public class cThreadErrorData {
        cService mData;
        eThreadError mType;
        String mName;
    }

    /**
     * Message payload for PackageStateChanged, holding the package and the state it reached so
     * InternalPackageStateChanged can log history and update the UI on the handler thread.
     */
    class cPackageStateChangedData {
        cService mData;
        cPackage mPkg;
        cPackage.eState mState;
    }

    /**
     * Message payload for PackageSession; mPath is the storage root that InternalPackageSession
     * extends with "logdata/" and the package name.
     */
    public class cPackageSessionData {
        cService mData;
        String mPath;
    }

    /**
     * Message payload for ButtonPress; mIndex indexes GetConfigSettings(), not the log options
     * list.
     */
    public class cButtonPressData {
        cService mData;
        int mIndex;
    }

    /**
     * Message payload for DropboxEventFired; mTag is looked up with mConfig.GetDropboxConfig, and
     * an unknown tag is ignored.
     */
    public class cDropboxEventData {
        cService mData;
        String mTag;
    }

    /**
     * Message payload for MonitorEventFired: the file or directory that changed and the monitor
     * command that saw it.
     */
    public class cMonitorEventData {
        cService mData;
        String mPath;
        cConfig.cMonitorForEvent mEvent;
    }

    /**
     * A stopped session or fired event waiting to be packaged or discarded. mEventID is a
     * wall-clock millisecond timestamp that also names per-event directories and the package;
     * mName stays null for a button stop until GetPrePackageDetails fills in a default;
     * mSessionFiles gathers every file that goes into the package.
     */
    public class cSessionInfo {
        long mEventID;
        String mName;
        String mDescription;
        String mTrigger;
        long mSessionDuration;
        List<File> mSessionFiles = new ArrayList<File>();
    }

    /**
     * Local binder that hands the bound client the service object itself, so the activity calls
     * these methods directly in the same process.
     */
    public class cServiceBinder extends Binder {
        cService getService() {
            return cService.this;
        }
    }

    /**
     * GetState derives Running or Stopped only from whether mSessionStartTime is non-zero.
     */
    enum eState {
        Running,
        Stopped,
        Error
    }

    /**
     * Begin and End bound the list; InternalThreadError acts on writeError, commandError and
     * readError and only logs any other value.
     */
    enum eThreadError {
        Begin,
        writeError,
        commandError,
        readError,
        End
    }

    /**
     * The ordinal of each constant is used as Message.what and compared against ordinals again in
     * the handler built in onCreate, so both sides stay consistent as long as they use this enum.
     * Begin and End are bounds and have no handler branch.
     */
    enum eMsgType {
        Begin,
        StartLogging,
        StopLogging,
        ButtonPress,
        OnSocketConnected,
        MonitorEventFired,
        ProcessContinuousLogs,
        PackageSession,
        DiscardSession,
        ThreadError,
        PackageStateChanged,
        DropboxEventFired,
        FlushQSHBuf,
        UpdateStorageStatusTicker,
        CheckForCrashes,
        CheckForSSR,
        End
    }

    /**
     * Keeps storage warnings from repeating: InternalStartLogging sets OK,
     * UpdateStorageStatusTicker moves OK to LowSpace once, and InternalThreadError moves to
     * NoSpace and ignores later write errors while it stays there.
     */
    enum eStorageNotifyStatus {
        Begin,
        OK,
        LowSpace,
        NoSpace,
        End
    }

    /**
     * Copies the whole source with a single FileChannel.transferFrom starting at position 0 and
     * running for the source size. It returns false only when an exception is thrown, after
     * closing whichever channels were opened; on the normal path it logs whether the destination
     * file now exists.
     */
    public static boolean CopyFile(File in, File out) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(in).getChannel();
            outChannel = new FileOutputStream(out).getChannel();

            outChannel.transferFrom(inChannel, 0, inChannel.size());

            inChannel.close();
            outChannel.close();
        } catch (Exception e) {
            Log.i(TAG, "exception", e);
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (Exception e1) {
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (Exception e1) {
                }
            }
            return false;
        }

        if (out.exists()) {
            Log.i(TAG, "copy to " + out.getPath() + " success");
        } else {
            Log.i(TAG, "copy to " + out.getPath() + " failed");
            return true;
        }

        return true;
    }

    /**
     * Current wall-clock time in milliseconds since the epoch. The value serves as event ID,
     * package timestamp and directory name, so two events created in the same millisecond share an
     * ID.
     */
    protected static long GenerateTimestamp() {
        Date now = new Date();
        return new Long(now.getTime());
    }


    /**
     * Created in OnSocketConnected; methods that add history entries run only after initialisation
     * has completed.
     */
    public cHistory mHistory = null;
    protected cNotify mNotify = null;

    /**
     * Identity strings default to "unknown", are filled in onCreate where possible, and are copied
     * into each cPackage this service creates.
     */
    public String mDeviceID = "unknown";
    public String mUsername = "unknown";
    public String mMetabuildID = "unknown";
    public String mClientName = "unknown";
    public String mClientVersion = "unknown";
    public String mSOCID = "unknown";
    public String mPlatformID = "unknown";

    /**
     * Created in OnSocketConnected and unregistered in onDestroy when present.
     */
    protected cAutomation mAutomation = null;

    /**
     * Two diag connections, "Diag" and "SecondDiag", each on its own thread; OnSocketConnected
     * waits until both report connected.
     */
    public cSocketThread mSocketClass = null;
    protected Thread mSocketThread = null;
    public cSocketThread mSecondSocketClass = null;
    protected Thread mSecondSocketThread = null;

    /**
     * mConfig is null when parsing failed, and mConfigErr then holds the exception message.
     * mbCommandParseErr stays true if ParseCommands failed and becomes false if only ParseConfigs
     * failed, which picks the notification RegisterClient sends.
     */
    protected cConfig mConfig = null;
    protected String mConfigErr = null;
    protected boolean mbCommandParseErr = true;

    /**
     * Compared and changed in the storage ticker, InternalStartLogging and InternalThreadError so
     * each warning is raised once per state change.
     */
    protected eStorageNotifyStatus mStorageNotifyStatus = eStorageNotifyStatus.Begin;
    protected SharedPreferences mSharedPrefs = null;
    /**
     * Elapsed-realtime mark of the last duration tick. Zero stops the duration ticker from adding
     * time; GenerateSessionInfo sets it to zero and InternalStartLogging sets it to now.
     */
    protected long mLastTimestamp = 0;

    protected cActivity mActivity = null;
    cPackageMonitor mPkgMonitor = null;
    /**
     * Rebuilt by UpdateSdcard from the configured storage options with the sdcard placeholders
     * replaced; readers and the rebuild both lock on the service.
     */
    protected List<cConfig.cPath> mStorageLocations = new ArrayList<cConfig.cPath>();
    /**
     * Last removable-storage root seen; a change, appearance or removal makes UpdateSdcard rescan
     * packages.
     */
    protected String mSdcard = null;
    /**
     * Defaults used until OnSocketConnected or SetSelectedStorage chooses a storage path. mStorage
     * is kept ending in "logdata/" and receives package directories; mTempStorage holds staging
     * files such as SSRFiles.txt, Heartbeat.txt, Description.xml and the per-event directories.
     */
    protected String mStorage = "/data/misc/qti-logkit/logdata/";

    public String mTempStorage = "/data/misc/qti-logkit/shared-privileged/";

    /**
     * Zero means no session is running. IsSessionRunning, GetState, GetLogChunkCount and the
     * notification all read it, and GenerateSessionInfo resets it to zero after a session has been
     * gathered.
     */
    protected long mSessionStartTime = 0;
    /**
     * Started in onCreate; its looper runs mHandler, which serialises every Internal method
     * reached through a posted message.
     */
    protected HandlerThread mHandlerThread = new HandlerThread("handler");
    protected Handler mHandler = null;

    /**
     * Files from the most recent one-shot logcat dumps taken by GenerateBootLogs. They are copied
     * into every session and pruned when their volume is ejected.
     */
    protected List<File> mBootLogs = new ArrayList<File>();

    /**
     * Set by the first complete OnSocketConnected so later connect notifications do nothing;
     * ExitService clears it.
     */
    protected boolean mbIsInitialized = false;
    private final IBinder mBinder = new cServiceBinder();
    /**
     * Non-null while a session waits to be packaged or discarded. While it is set,
     * GenerateSessionInfo, crash checks, dropbox and monitor events refuse to start another
     * session.
     */
    protected cSessionInfo mSessionInfo = null;
    /**
     * Every streaming thread the service owns. UpdateActiveLogs moves "Diag" to index 0, and
     * threads are found by name with a linear scan.
     */
    public List<cStreamingThread> mStreamingThreads = new ArrayList<cStreamingThread>();
    /**
     * Paths collected from SSRNotification monitor events. They are held for a short delay and
     * packaged together by InternalCheckForSSR.
     */
    protected List<File> mSSRFiles = new ArrayList<File>();
    /**
     * These Handlers are built with no looper argument while the service object is constructed, so
     * they post to that thread's looper. The tickers only send a message to mHandler, so the work
     * itself still runs on the handler thread.
     */
    protected Handler mStorageStatusHandler = new Handler();
    protected Runnable mStorageStatusTicker = new Runnable() {
        public void run() {
            Message msg = new Message();
            msg.what = eMsgType.UpdateStorageStatusTicker.ordinal();
            msg.obj = cService.this;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Posts CheckForSSR once; it is rescheduled only when InternalHandleMonitorEvent queues
     * another SSR file.
     */
    protected Handler mSSRHandler = new Handler();
    protected Runnable mSSRTicker = new Runnable() {
        public void run() {
            Message msg = new Message();
            msg.what = eMsgType.CheckForSSR.ordinal();
            msg.obj = cService.this;
            mHandler.sendMessage(msg);
        }
    };
    /**
     * Adds the time since the previous tick to the duration kept in shared preferences, so the
     * running total survives a restart of the process. For example a stored 5,000 ms with the last
     * mark at 100,000 and now at 101,000 becomes 6,000 ms.
     */
    protected Handler mSessionDurationHandler = new Handler();
    protected Runnable mSessionDurationTicker = new Runnable() {
        public void run() {
            if (mSessionStartTime != 0 && mLastTimestamp != 0) {
                long currentTime = SystemClock.elapsedRealtime();
                long sessionDuration = mSharedPrefs.getLong("qti-logkitDuration", 0);
                long lastTimestamp = mLastTimestamp;

                mLastTimestamp = currentTime;
                mSharedPrefs.edit()
                        .putLong("qti-logkitDuration", sessionDuration + (currentTime - lastTimestamp))
                        .commit();
            }

            // re-arm on the next whole second
            final long uptime = SystemClock.uptimeMillis();
            // With uptime at 12,345 ms the next run is posted for 13,000. It keeps rescheduling
            // itself until InternalStopLogging removes the callback.
            mSessionDurationHandler.postAtTime(mSessionDurationTicker,
                    uptime + (1000 - uptime % 1000));
        }
    };

    /**
     * Callable from any thread; the crash scan itself runs later on the handler thread.
     */
    public void CheckForCrashes() {
        Log.i(TAG, "CheckForCrashes");

        Message msg = new Message();
        msg.what = eMsgType.CheckForCrashes.ordinal();
        msg.obj = cService.this;
        mHandler.sendMessage(msg);
    }

    /**
     * Packages the queued SSR files as one session, but only while an enabled ConfigCmd option
     * holds a MonitorEvent command named SSRNotification. A text file listing the paths is written
     * first and placed ahead of the files themselves.
     */
    protected void InternalCheckForSSR() {
        Log.i(TAG, "CheckForSSR");

        boolean bActive = false;
        List<cConfig.cConfigOption> list = (mConfig != null) ? mConfig.GetConfigSettings()
                : new ArrayList<cConfig.cConfigOption>();

        for (int i = 0; i < list.size(); i++) {
            cConfig.cConfigOption opt = list.get(i);

            if (opt.mbEnabled && opt.mConfigType == cConfig.eConfigType.ConfigCmd) {
                cConfig.cCommand cmd = ((cConfig.cConfigCmd) opt).GetCommand();

                if (cmd.mCommandType == cConfig.eCommandType.MonitorEvent
                        && cmd.mName.equals("SSRNotification")) {
                    bActive = true;
                    break;
                }
            }
        }

        // With the trigger turned off, queued paths are dropped so they cannot leak into a later
        // batch.
        if (bActive == false) {
            mSSRFiles.clear();
            return;
        }

        if (mSSRFiles.isEmpty()) {
            Log.i(TAG, "No SSR files");
            return;
        }

        try {
            long eventID = GenerateTimestamp();
            Date date = new Date(eventID);
            DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            String title = "SubsystemReset: " + formatter.format(date);

            // The listing file has a fixed name and is overwritten on each batch.
            File file = new File(mTempStorage + "SSRFiles.txt");
            FileOutputStream fileStream = new FileOutputStream(file);

            try {
                for (int i = 0; i < mSSRFiles.size(); i++) {
                    Log.i(TAG, "SSRfile: " + mSSRFiles.get(i));
                    fileStream.write((mSSRFiles.get(i) + "\n").getBytes());
                }

                fileStream.flush();
            } finally {
                fileStream.close();
            }

            // The queue is cleared before GenerateSessionInfo, so these files are not offered
            // again even if that call returns early because another package is pending.
            List<File> list2 = new ArrayList<File>();
            list2.add(file);
            list2.addAll(mSSRFiles);
            mSSRFiles.clear();

            GenerateSessionInfo(eventID, title, list2, "qti-logkit.StartLog",
                    "qti-logkit.SSREvent", "SubsystemReset");
        } catch (Exception e) {
            Log.i(TAG, "SSR Exception", e);
        }
    }

    /**
     * Detects a restart of the framework's system process without a reboot. Boot time is taken as
     * wall clock minus elapsed realtime and compared with the stored value; a difference over one
     * second counts as a reboot and clears the stored PID. Then the PID of the first running
     * service in the "system" process is compared with the stored one, and only a changed PID on
     * the same boot counts as a restart.
     */
    public void CheckForFWR() {
        boolean found = false;

        // For example wall clock 1,000,500 ms with elapsed 500 gives a boot time of 1,000,000; a
        // later call that gives 1,000,400 is within the one-second tolerance and counts as the
        // same boot.
        long currentBootTime = ((System.currentTimeMillis() - SystemClock.elapsedRealtime()));
        long storedBootTime = mSharedPrefs.getLong("FWRBootTime", 0);

        if (storedBootTime == 0) {
            Log.i(TAG, "FWR no boot time stored");
            mSharedPrefs.edit().putLong("FWRBootTime", currentBootTime).commit();
            mSharedPrefs.edit().remove("FWRSystemPID").commit();
        } else if ((Math.abs(storedBootTime - currentBootTime) > 1000)) {
            Log.i(TAG, "FWR reboot detected");
            mSharedPrefs.edit().putLong("FWRBootTime", currentBootTime).commit();
            mSharedPrefs.edit().remove("FWRSystemPID").commit();
        }

        ActivityManager am = (ActivityManager) getBaseContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> procList = am.getRunningServices(Integer.MAX_VALUE);

        for (int i = 0; i < procList.size(); i++) {
            ActivityManager.RunningServiceInfo info = procList.get(i);

            // The PID is stored on every call, so a PID change is reported only once.
            if ("system".equals(info.process)) {
                Log.i(TAG, "system pid " + info.pid);

                long storedPID = mSharedPrefs.getLong("FWRSystemPID", 0);

                if (storedPID == 0) {
                    Log.i(TAG, "FWR no pid stored");
                } else if (storedPID != info.pid) {
                    Log.i(TAG, "FWR pid changed");
                    found = true;
                } else {
                    // Same boot and same PID means this service restarted, not the system process.
                    Log.i(TAG, "FWR no pid changed, LK3 restarted");
                }

                mSharedPrefs.edit().putLong("FWRSystemPID", info.pid).commit();
                break;
            }
        }

        if (found == false) {
            return;
        }

        // A detected restart becomes a session only when an enabled FWRNotification command is
        // configured.
        boolean active = false;
        List<cConfig.cConfigOption> list = mConfig.GetConfigSettings();

        for (int i = 0; i < list.size(); i++) {
            cConfig.cConfigOption opt = list.get(i);

            if (opt.mbEnabled && opt.mConfigType == cConfig.eConfigType.ConfigCmd) {
                cConfig.cCommand cmd = ((cConfig.cConfigCmd) opt).GetCommand();

                if (cmd.mCommandType == cConfig.eCommandType.FWRNotification) {
                    active = true;
                    break;
                }
            }
        }

        if (active) {
            if (mActivity != null) {
                mActivity.SessionStopping();
            }

            long eventID = GenerateTimestamp();
            Date date = new Date(eventID);
            DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            String title = "FrameworkReboot: " + formatter.format(date);
            // The file list starts empty; GenerateSessionInfo still adds the stopped thread logs,
            // the tagged segments and the boot logs.
            List<File> list2 = new ArrayList<File>();

            GenerateSessionInfo(eventID, title, list2, "qti-logkit.StartLog",
                    "qti-logkit.FWRNotification", "FrameworkReboot");
        }
    }

    /**
     * Order matters: preferences and the handler thread come first because later steps and any
     * early callers post to mHandler; the socket threads start last, after the configuration they
     * may read is in place.
     */
    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate service");

        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        mHandlerThread.start();
        // msg.obj is either the service itself or a payload object carrying it, depending on the
        // message type.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == eMsgType.StartLogging.ordinal()) {
                    ((cService) msg.obj).InternalStartLogging();
                } else if (msg.what == eMsgType.StopLogging.ordinal()) {
                    ((cService) msg.obj).InternalStopLogging();
                } else if (msg.what == eMsgType.ButtonPress.ordinal()) {
                    cButtonPressData obj = ((cButtonPressData) msg.obj);

                    obj.mData.InternalHandleButtonPress(obj.mIndex);
                } else if (msg.what == eMsgType.MonitorEventFired.ordinal()) {
                    cMonitorEventData obj = ((cMonitorEventData) msg.obj);

                    obj.mData.InternalHandleMonitorEvent(obj.mPath, obj.mEvent);
                } else if (msg.what == eMsgType.ProcessContinuousLogs.ordinal()) {
                    ((cService) msg.obj).ProcessContinuousLogs();
                } else if (msg.what == eMsgType.OnSocketConnected.ordinal()) {
                    ((cService) msg.obj).OnSocketConnected();
                } else if (msg.what == eMsgType.PackageSession.ordinal()) {
                    cPackageSessionData obj = ((cPackageSessionData) msg.obj);

                    obj.mData.InternalPackageSession(obj.mPath);
                } else if (msg.what == eMsgType.DiscardSession.ordinal()) {
                    ((cService) msg.obj).InternalDiscardSession();
                } else if (msg.what == eMsgType.ThreadError.ordinal()) {
                    cThreadErrorData obj = ((cThreadErrorData) msg.obj);

                    obj.mData.InternalThreadError(obj.mType, obj.mName);
                } else if (msg.what == eMsgType.PackageStateChanged.ordinal()) {
                    cPackageStateChangedData obj = ((cPackageStateChangedData) msg.obj);

                    obj.mData.InternalPackageStateChanged(obj.mPkg, obj.mState);
                } else if (msg.what == eMsgType.DropboxEventFired.ordinal()) {
                    cDropboxEventData obj = ((cDropboxEventData) msg.obj);

                    obj.mData.InternalHandleDropboxEvent(obj.mTag);
                } else if (msg.what == eMsgType.FlushQSHBuf.ordinal()) {
                    ((cService) msg.obj).InternalFlushQSHBuf();
                } else if (msg.what == eMsgType.UpdateStorageStatusTicker.ordinal()) {
                    ((cService) msg.obj).UpdateStorageStatusTicker();
                } else if (msg.what == eMsgType.CheckForCrashes.ordinal()) {
                    ((cService) msg.obj).InternalCheckForCrashes();
                } else if (msg.what == eMsgType.CheckForSSR.ordinal()) {
                    ((cService) msg.obj).InternalCheckForSSR();
                }
            }
        };

        // Version lookup failures only leave mClientVersion at "unknown".
        try {
            mClientName = this.getPackageName();
            PackageInfo info = null;

            info = this.getPackageManager().getPackageInfo(mClientName, 0);
            if (info != null) {
                mClientVersion = info.versionName;
                Log.i(TAG, "client version " + mClientName + " " + mClientVersion);
            }
        } catch (Exception e) {
            Log.e(TAG, "Error getting client version " + e);
        }

        // The first line is kept as a fallback build ID, then every line is concatenated and
        // parsed as JSON. On success the ID is replaced by Metabuild_Info.Meta_Build_ID; if
        // parsing fails the first line stays as the ID.
        try {
            File verfile = new File("/firmware/verinfo/ver_info.txt");

            if (verfile.exists()) {
                FileInputStream stream = new FileInputStream(verfile);
                BufferedReader r = new BufferedReader(new InputStreamReader(stream));
                mMetabuildID = r.readLine();
                String info = mMetabuildID;

                String line = "";

                while (line != null) {
                    line = r.readLine();
                    if (line != null) {
                        info += line;
                    }
                }

                stream.close();

                JSONObject obj = new JSONObject(info);

                Log.i(TAG, "verinfo file:\n" + obj.toString(3));

                obj = obj.getJSONObject("Metabuild_Info");
                mMetabuildID = obj.getString("Meta_Build_ID");
            }
        } catch (Exception e) {
            Log.i(TAG, "Could not read firmware file exception " + e);
        }

        Log.i(TAG, "MetabuildID " + mMetabuildID);

        // RunCommand returns only the first output line, or null when the process cannot start or
        // prints nothing.
        mDeviceID = RunCommand("getprop", "ro.serialno");
        if (mDeviceID == null) {
            mDeviceID = "unknown";
        }

        Log.i(TAG, "DeviceID " + mDeviceID);

        // A second sysfs path is tried when the first yields nothing.
        mSOCID = RunCommand("cat", "/sys/devices/soc0/soc_id");
        if (mSOCID == null) {
            mSOCID = RunCommand("cat", "/sys/devices/system/soc/soc0/id");
        }
        if (mSOCID == null) {
            mSOCID = "unknown";
        }

        mPlatformID = RunCommand("getprop", "ro.board.platform");
        if (mPlatformID == null) {
            mPlatformID = "unknown";
        }

        mPlatformID = mPlatformID.trim();
        Log.i(TAG, "PlatformID " + mPlatformID);

        mNotify = new cNotify(this);

        // The flag is cleared between the two parse steps so that, on failure, it tells whether
        // command parsing or config parsing threw.
        try {
            mConfig = new cConfig(this);

            mConfig.ParseCommands();
            mbCommandParseErr = false;
            mConfig.ParseConfigs();
        } catch (Exception e) {
            mConfig = null;
            mConfigErr = e.getMessage();
            Log.e(TAG, "Fatal error parsing configs " + mConfigErr, e);
        }

        if (mConfig != null) {
            String version = mConfig.GetVersion();
            Log.i(TAG, "cConfig version = " + version);

            String name = mConfig.GetName();
            Log.i(TAG, "cConfig name = " + name);
        }

        // The null checks keep a second onCreate on the same object from starting more socket
        // threads.
        if (mSocketClass == null) {
            mSocketClass = new cSocketThread(this, "Diag");

            mSocketThread = new Thread(mSocketClass, "socket");
            mSocketThread.start();
        }
        if (mSecondSocketClass == null) {
            mSecondSocketClass = new cSocketThread(this, "SecondDiag");

            mSecondSocketThread = new Thread(mSecondSocketClass, "SecondSocket");
            mSecondSocketThread.start();
        }
    }

    /**
     * An intent with an action other than BOOT_COMPLETED, or with no action, is a normal start;
     * "RefreshConfigs" only posts an UpdatedConfig notification. A null intent or BOOT_COMPLETED
     * takes the boot path, which may launch the activity when the config allows auto launch.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand service");

        // A null intent, as the system passes when restarting a sticky service, falls into the
        // boot path because bRunActivity needs a non-null intent.
        boolean bRunActivity = (intent != null && (intent.getAction() == null || !intent
                .getAction().equals("BOOT_COMPLETED")));

        if (bRunActivity) {
            if ("RefreshConfigs".equals(intent.getAction())) {
                Log.i(TAG, "RefresingConfigs");
                SendNotify(cNotify.eNotificationTypes.UpdatedConfig);
                return START_REDELIVER_INTENT;
            }
            return START_STICKY;
        }

        if (mConfig != null && mConfig.GetAutoLaunch()) {
            Intent nextintent = new Intent(this, cActivity.class);

            nextintent.setAction(Intent.ACTION_MAIN);
            nextintent.addCategory(Intent.CATEGORY_LAUNCHER);
            nextintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(nextintent);
        }

        return START_REDELIVER_INTENT;
    }

    /**
     * Shutdown order: tickers stop, the foreground notification is removed, each socket thread is
     * told to exit and given up to five seconds to join, every streaming thread is stopped,
     * automation is unregistered, the handler thread quits, and finally the process kills itself.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy service");

        mStorageStatusHandler.removeCallbacks(mStorageStatusTicker);
        mSSRHandler.removeCallbacks(mSSRTicker);
        mHeartbeatHandler.removeCallbacks(mHeartbeatTicker);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        stopForeground(true);
        mNotificationManager.cancel(-1);

        mActivity = null;

        mSocketClass.Exit();
        try {
            mSocketThread.join(5000);
        } catch (Exception e) {
            Log.i(TAG, "join exception", e);
        }
        mSecondSocketClass.Exit();
        try {
            mSecondSocketThread.join(5000);
        } catch (Exception e) {
            Log.i(TAG, "join exception", e);
        }

        for (int i = 0; i < mStreamingThreads.size(); i++) {
            cStreamingThread thread = mStreamingThreads.get(i);

            thread.StopLog();
        }

        if (mAutomation != null) {
            mAutomation.Unregister();
        }

        mHandlerThread.quit();
        android.os.Process.killProcess(android.os.Process.myPid());

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Deletes earlier "Bootup-" files in temp storage, then runs two one-shot logcat dumps (main
     * buffer and kernel buffer) in parallel and adds their files to mBootLogs. Nothing is produced
     * when the temp storage directory is missing.
     */
    protected void GenerateBootLogs() {
        File f = new File(mTempStorage);

        if (!(f.exists() && f.isDirectory())) {
            Log.i(TAG, "Cannot create boot logs, temp storage does not exist");
            return;
        }

        File[] list = f.listFiles();

        for (int i = 0; i < list.length; i++) {
            if (list[i].getName().startsWith("Bootup-")) {
                Log.i(TAG, "Deleting bootup log " + list[i].getName());
                list[i].delete();
            }
        }

        List<cStreamingThread> bootthreads = new ArrayList<cStreamingThread>();

        // The "-d" option makes logcat dump and exit, which lets WaitUntilDone return.
        bootthreads.add(new cStreamingThread("logcat -v time -d", "Bootup-logcat", ".txt", this, 0));
        bootthreads.add(new cStreamingThread("logcat -b kernel -v time -d", "Bootup-kmsg", ".txt",
                this, 0));

        // Both threads start before any wait, so the two dumps overlap instead of running back to
        // back.
        for (int i = 0; i < bootthreads.size(); i++) {
            cStreamingThread thread = bootthreads.get(i);

            thread.StartLog();
        }

        for (int i = 0; i < bootthreads.size(); i++) {
            cStreamingThread thread = bootthreads.get(i);

            thread.WaitUntilDone();
            thread.StopLog();

            mBootLogs.addAll(thread.GetLogs(null, null, false, null));
        }
    }

    /**
     * Counts uptime across restarts in shared preferences and emits a Heartbeat package for each
     * full hour. Each call adds uptime since the previous call; at one hour or more, an hour is
     * subtracted and a package is built directly rather than through GenerateSessionInfo, so a
     * pending session is not affected. For example a stored 3,595,000 ms plus a 10,000 ms tick
     * gives 3,605,000, a package, and a remainder of 5,000.
     */
    protected void CheckForHeartbeat() {
        synchronized (this) {
            if (mConfig == null || !mConfig.GetGenerateHeartbeat()) {
                return;
            }

            String storage = mStorage;

            // Normalises the base path the same way OnSocketConnected does, so the package lands
            // under "logdata/".
            if (!storage.endsWith("/logdata/")) {
                storage += "logdata/";
            }

            long currentUptime = mSharedPrefs.getLong("CurrentUptime", 0);
            long thisTick = SystemClock.uptimeMillis();

            // The first call in this process only sets the baseline, so time while the process was
            // not running is not counted.
            if (mLastUptime == 0) {
                mLastUptime = thisTick;
            }
            currentUptime += (thisTick - mLastUptime);
            mLastUptime = thisTick;

            if (currentUptime >= 3600000) {
                currentUptime -= 3600000;

                // back-date the event to the moment the hour of uptime was reached
                long eventID = GenerateTimestamp() - currentUptime;
                Date date = new Date(eventID);
                DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                String name = StripName("Heartbeat: " + formatter.format(date));
                String path = storage + name + "-" + Long.toString(eventID);
                String mpssver = null;
                String socketver = null;

                // Versions come from the main socket when it exists and stay null otherwise.
                if (mSocketClass != null) {
                    socketver = mSocketClass.GetVersion();
                    mpssver = mSocketClass.RequestMPSSVer(0);
                }

                List<File> files = new ArrayList<File>();

                try {
                    File f = new File(mTempStorage, "Heartbeat.txt");
                    FileOutputStream stream = new FileOutputStream(f);

                    try {
                        stream.write(Long.toString(eventID).getBytes());
                        stream.flush();
                    } finally {
                        stream.close();
                    }

                    files.add(f);
                } catch (Exception e) {
                    Log.i(TAG, "Exception generating heartbeat", e);
                }

                // The package list is shared with the package monitor, so it is locked while the
                // new package goes to the head and the list is re-sorted.
                synchronized (mPkgMonitor.GetPkgsPointer()) {
                    cPackage pkg = new cPackage(path, name, eventID, files, this, mDeviceID,
                            mUsername, mMetabuildID, mClientName, mClientVersion, mpssver,
                            mSOCID, mPlatformID, "Heartbeat", null, "NotQueued",
                            "0.9", socketver);

                    Log.i(TAG, "Package " + pkg.GetTimestamp() + " added");
                    mPkgMonitor.GetPkgsPointer().add(0, pkg);
                    cPackage.Sort(mPkgMonitor.GetPkgsPointer());
                }

                if (mActivity != null) {
                    mActivity.PackageStatusChanged();
                }
            }

            // The remainder is stored so the next hour continues from where this one left off.
            mSharedPrefs.edit().putLong("CurrentUptime", currentUptime).commit();
        }
    }

    /**
     * Runs CheckForHeartbeat on this Handler's looper and reschedules to a whole second about ten
     * seconds later, e.g. uptime 12,345 gives 22,000. CheckForHeartbeat locks on the service
     * because the first call comes from OnSocketConnected on the handler thread.
     */
    protected Handler mHeartbeatHandler = new Handler();
    protected Runnable mHeartbeatTicker = new Runnable() {
        public void run() {

            CheckForHeartbeat();


            final long uptime = SystemClock.uptimeMillis();
            mHeartbeatHandler.postAtTime(mHeartbeatTicker,
                    uptime + (10 * 1000 - uptime % 1000));
        }
    };
    /**
     * Uptime mark of the previous heartbeat check in this process; zero means no check has run
     * yet.
     */
    long mLastUptime = 0;

    /**
     * Uses the given event ID as the start time instead of a new timestamp, so
     * InternalStartLogging sees a running session and neither writes SessionStarted history nor
     * adds start tags. It runs on the caller's thread, not through the handler.
     */
    public void ReStartLogging(long eventID) {
        Log.i(TAG, "ReStartLogging");

        mSessionStartTime = eventID;

        if (mActivity != null) {
            String title = getResources().getString(R.string.title_restarting_logs);

            mActivity.GenProgressSpinner(title, title);
        }

        InternalStartLogging();
    }

    /**
     * Stores the UI and posts OnSocketConnected, since initialisation waits for a registered
     * activity as well as both sockets. A failed config is reported here because there was no UI
     * to show it during onCreate.
     */
    public void RegisterClient(Activity clientUI) {
        synchronized (this) {
            mActivity = (cActivity) clientUI;
            Log.i(TAG, "cActivity registered");
            Message msg = new Message();
            msg.what = eMsgType.OnSocketConnected.ordinal();
            msg.obj = cService.this;
            mHandler.sendMessage(msg);

            if (mConfig == null) {
                if (mbCommandParseErr) {
                    SendNotify(cNotify.eNotificationTypes.UnableToReadCommand, mConfigErr);
                } else {
                    SendNotify(cNotify.eNotificationTypes.UnableToReadConfig, mConfigErr);
                }
            }
        }
    }

    /**
     * Posts initialisation only when both socket threads report connected; the same check is
     * repeated in OnSocketConnected.
     */
    public void RegisterSocket() {
        synchronized (this) {
            boolean bConnected = (mSocketClass != null && mSocketClass.IsConnected());
            boolean bSecondConnected = (mSecondSocketClass != null && mSecondSocketClass
                    .IsConnected());
            if (bConnected && bSecondConnected) {
                Log.i(TAG, "socket registered");
                Message msg = new Message();
                msg.what = eMsgType.OnSocketConnected.ordinal();
                msg.obj = cService.this;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * One-time initialisation, reached only through the handler, that needs a parsed config, a
     * registered activity and both sockets connected. Storage paths are set before history, boot
     * logs and continuous logs because all of them write under mStorage or mTempStorage.
     */
    public void OnSocketConnected() {
        if (mbIsInitialized || mConfig == null) {
            Log.i(TAG, "Duplicate initialization attempt");
            return;
        }

        if (mActivity == null) {
            return;
        }
        if (mSocketClass == null || !mSocketClass.IsConnected()) {
            return;
        }
        if (mSecondSocketClass == null || !mSecondSocketClass.IsConnected()) {
            return;
        }

        mbIsInitialized = true;

        mActivity.Initialize();
        if (mConfig.GetCheckMPSSVer()) {
            mSocketClass.RequestMPSSVer(10);
        }

        // Prunes the deleted-package records to the configured maximum.
        cDeletedPackages.PruneDeletedPackages(this, (int) mConfig.mMaxDeletedPackages);
        // The forced refresh builds mStorageLocations and creates mPkgMonitor, which the
        // selected-storage lookup, heartbeat and packaging rely on.
        UpdateSdcard(true);

        cConfig.cPath path = GetSelectedStorageInfo();

        // For a selected path "/sdcard/lk/", mStorage becomes "/sdcard/lk/logdata/" and
        // mTempStorage "/sdcard/lk/temp/"; paths inside the app's /data/misc directory use the
        // shared-privileged directory for temp files instead.
        mStorage = path.mPath;
        if (!mStorage.endsWith("/logdata/")) {
            mStorage += "logdata/";
        }
        mTempStorage = path.mPath;
        if (mTempStorage.startsWith("/data/misc/qti-logkit/")) {
            mTempStorage = "/data/misc/qti-logkit/shared-privileged/";
        } else {
            mTempStorage += "temp/";
        }

        Log.i(TAG, "mStorage: " + mStorage);
        Log.i(TAG, "mTempStorage: " + mTempStorage);

        // mkdir creates only the last path element, so the parent directory must already exist.
        File f = new File(mStorage);
        f.mkdir();
        f = new File(mTempStorage);
        f.mkdir();

        mHistory = new cHistory(this);
        mHistory.RestoreState();

        GenerateBootLogs();

        ProcessContinuousLogs();

        mAutomation = new cAutomation(this);
        // The storage ticker posts a message that reschedules itself every few seconds; the SSR
        // ticker posts one check; the heartbeat ticker checks inline and then reschedules on its
        // own handler.
        mStorageStatusTicker.run();
        mSSRTicker.run();

        if (mConfig.GetGenerateHeartbeat()) {
            mHeartbeatTicker.run();
        }

        // Sends DateTooOld when the current time is earlier than a fixed cutoff parsed from a
        // string; a parse failure is only logged.
        try {
            Date currentDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date cutoffdate = sdf.parse("01/01/2016");
            if (currentDate.before(cutoffdate)) {
                SendNotify(cNotify.eNotificationTypes.DateTooOld);
            }
        } catch (Exception e) {
            Log.i(TAG, "Cannot get date", e);
        }

        // Media broadcasts carry a file: URI, so the filter needs the "file" data scheme to match
        // them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addDataScheme("file");

        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                Log.i(TAG, "Storage filter onReceive() intent " + intent);

                // On eject, the volume path from the intent is used to move temp storage back to
                // the shared-privileged directory if needed, stop threads writing there, drop
                // their logs and boot logs on that volume, and report a write error for a stopped
                // thread.
                if (intent.getAction().equals(Intent.ACTION_MEDIA_EJECT)) {
                    String path = null;

                    try {
                        File file = new File(new URI(intent.getDataString()));
                        path = file.getAbsolutePath();
                    } catch (Exception e) {
                        Log.i(TAG, "path exception", e);
                    }

                    if (path == null) {
                        Log.i(TAG, "cannot get path from " + intent.getDataString());
                        return;
                    }

                    // This is a substring test on the path strings, not a path-prefix comparison.
                    if (mTempStorage.contains(path)) {
                        mTempStorage = "/data/misc/qti-logkit/shared-privileged/";
                    }

                    String threadName = null;

                    // Only the name of the last matching thread is kept, so one writeError is
                    // reported however many threads were stopped.
                    for (int i = 0; i < mStreamingThreads.size(); i++) {
                        cStreamingThread thread = mStreamingThreads.get(i);
                        File file = thread.mCurFile;

                        if (file != null && file.getAbsolutePath().contains(path)) {
                            Log.i(TAG, "Force stopping thread " + thread.GetName());
                            threadName = thread.GetName();

                            thread.StopLog();
                        }

                        thread.DiscardLogsOn(path);
                    }

                    // Stepping i back after each removal keeps the next element from being
                    // skipped.
                    for (int i = 0; i < mBootLogs.size(); i++) {
                        File file = mBootLogs.get(i);

                        if (file == null) {
                            Log.i(TAG, "NULL boot file at index " + i);
                            mBootLogs.remove(i);
                            i--;
                            continue;
                        }

                        if (file.getAbsolutePath().contains(path)) {
                            Log.i(TAG, "Dropped file file " + file.getAbsolutePath());
                            mBootLogs.remove(i);
                            i--;
                        }
                    }

                    // Routing the eject through writeError reuses the no-space handling, which
                    // stops a running session and posts a notification.
                    if (threadName != null)
                        ThreadError(eThreadError.writeError, threadName);
                }

                // Runs for both eject and mount so the status notification is refreshed.
                UpdateStatusNotification();
            }
        };

        // Passing mHandler makes onReceive run on the handler thread, in order with the queued
        // Internal work.
        registerReceiver(receiver, filter, null, mHandler);

        // The crash check is posted, while the framework-restart check runs right away on this
        // thread.
        CheckForCrashes();
        CheckForFWR();
    }

    /**
     * Posts packaging of the pending session to the given storage root; InternalPackageSession
     * logs and does nothing when no session is pending.
     */
    public void PackageSession(String path) {
        Log.i(TAG, "Package logging Session");

        Message msg = new Message();
        msg.what = eMsgType.PackageSession.ordinal();
        cPackageSessionData data = new cPackageSessionData();

        data.mData = this;
        data.mPath = path;
        msg.obj = data;
        mHandler.sendMessage(msg);
    }

    /**
     * These posting wrappers return at once; the work runs later on the handler thread in the
     * order it was queued.
     */
    public void StartLoggingSession() {
        Log.i(TAG, "StartLoggingSession");

        Message msg = new Message();
        msg.what = eMsgType.StartLogging.ordinal();
        msg.obj = cService.this;
        mHandler.sendMessage(msg);
    }

    public void StopLoggingSession() {
        Log.i(TAG, "StopLoggingSession");

        Message msg = new Message();
        msg.what = eMsgType.StopLogging.ordinal();
        msg.obj = cService.this;
        mHandler.sendMessage(msg);
    }

    public void DiscardSession() {
        Log.i(TAG, "DiscardSession");

        Message msg = new Message();
        msg.what = eMsgType.DiscardSession.ordinal();
        msg.obj = cService.this;
        mHandler.sendMessage(msg);
    }

    public void FlushQSHBuf() {
        Log.i(TAG, "FlushQSHBuf");

        Message msg = new Message();
        msg.what = eMsgType.FlushQSHBuf.ordinal();
        msg.obj = cService.this;
        mHandler.sendMessage(msg);
    }

    /**
     * Runs on the caller's thread and then tells the UI to refresh its package list.
     */
    public void DeletePackage(cPackage pkg) {
        mPkgMonitor.DeletePackage(pkg);

        if (mActivity != null) {
            mActivity.PackageStatusChanged();
        }
    }

    /**
     * When a session is running, records it as stopped with a duration of "0" and discarded under
     * one timestamp, and stops and flushes every thread. Then clears the stored duration, posts a
     * discard of any pending session, deletes the boot logs, and clears the start-on-boot and
     * framework-restart keys so the next start is treated as fresh.
     */
    public void ExitService() {
        if (mSessionStartTime != 0) {
            long stopTS = GenerateTimestamp();
            List<String> list = new ArrayList<String>();

            list.add(Long.toString(stopTS));
            list.add("0");
            mHistory.AddHistory(cHistory.eTag.SessionStopped, list);
            mHistory.AddHistory(cHistory.eTag.SessionDiscarded, Long.toString(stopTS));

            for (int i = 0; i < mStreamingThreads.size(); i++) {
                cStreamingThread thread = mStreamingThreads.get(i);

                thread.StopLog();
                thread.FlushFiles();
            }
        }

        mSharedPrefs.edit().remove("qti-logkitDuration").commit();

        if (mSessionInfo != null) {
            DiscardSession();
        }

        for (int i = 0; i < mBootLogs.size(); i++) {
            mBootLogs.get(i).delete();
        }

        mSharedPrefs.edit().putBoolean("bStartOnBoot", false).commit();
        mSharedPrefs.edit().remove("FWRBootTime").commit();
        mSharedPrefs.edit().remove("FWRSystemPID").commit();

        stopForeground(true);
        stopSelf();
        mbIsInitialized = false;
    }

    /**
     * The getters and setters below call mConfig directly, so they need a successfully parsed
     * config.
     */
    protected String GetSelectedScenario() {
        return mConfig.GetSelectedScenario();
    }

    protected void SetSelectedScenario(String scenario) {
        mConfig.SetSelectedScenario(scenario);
    }

    protected void ClearSelectedScenario() {
        mConfig.ClearSelectedScenario();
    }

    protected eConfigViews GetSelectedConfigView() {
        return mConfig.GetSelectedConfigView();
    }

    protected void SetSelectedConfigView(eConfigViews view) {
        mConfig.SetSelectedConfigView(view);
    }

    public List<cConfigHeading> GetConfigSettingHeadings() {
        return mConfig.GetConfigSettingHeadings();
    }

    public List<cConfigOption> GetConfigSettings() {
        return mConfig.GetConfigSettings();
    }

    public List<cConfigHeading> GetConfigLogHeadings() {
        return mConfig.GetConfigLogHeadings();
    }

    public List<cConfigOption> GetConfigLogOptions() {
        return mConfig.GetConfigLogOptions();
    }

    public List<cCrashMode> GetCrashModeOptions() {
        return mConfig.GetCrashModeOptions();
    }

    protected List<cConfigView> GetConfigViews() {
        return mConfig.GetConfigViews();
    }

    protected List<cScenario> GetConfigScenarios() {
        return mConfig.GetConfigScenarios();
    }

    public boolean GetShowWarningsVisible() {
        return mConfig.GetShowWarningsVisible();
    }

    public boolean GetQSHCircularBufferVisible() {
        return mConfig.GetQSHCircularBufferVisible();
    }

    public boolean GetShowWarningsEnabled() {
        return mConfig.GetShowWarningsEnabled();
    }

    public boolean SetShowWarningsEnabled(boolean enabled) {
        return mConfig.SetShowWarningsEnabled(enabled);
    }

    public void SetConfigLogOption(int idx, boolean enableOption) {
        mConfig.SetConfigLogOption(idx, enableOption);
    }

    public int GetSelectedLogSizeIndex() {
        return mConfig.GetSelectedLogSizeIndex();
    }

    public boolean SetSelectedLogSizeIndex(int index) {
        return mConfig.SetSelectedLogSizeIndex(index);
    }

    public boolean SetIncludeQshrinkDB(boolean include) {
        return mConfig.SetIncludeQshrinkDB(include);
    }

    public boolean GetIncludeQshrinkDB() {
        return mConfig.GetIncludeQshrinkDB();
    }

    public boolean GetShowDeletedPackages() {
        return mConfig.GetShowDeletedPackages();
    }

    public boolean SetShowDeletedPackages(boolean bEnable) {
        return mConfig.SetShowDeletedPackages(bEnable);
    }

    public int GetSelectedCrashModeIndex() {
        return mConfig.GetSelectedCrashModeIndex();
    }

    public boolean SetSelectedCrashModeIndex(int index) {
        return mConfig.SetSelectedCrashModeIndex(index);
    }

    public int GetSelectedLogCountIndex() {
        return mConfig.GetSelectedLogCountIndex();
    }

    public boolean SetSelectedLogCountIndex(int index) {
        return mConfig.SetSelectedLogCountIndex(index);
    }

    public boolean SetQSHCircularBufferEnabled(boolean bEnabled) {
        return mConfig.SetQSHCircularBufferEnabled(bEnabled);
    }

    public boolean GetQSHCircularBufferEnabled() {
        return mConfig.GetQSHCircularBufferEnabled();
    }

    public List<cModemFormat> GetModemFormatOptions() {
        return mConfig.GetModemFormatOptions();
    }

    public int GetSelectedModemFormatIndex() {
        return mConfig.GetSelectedModemFormatIndex();
    }

    public boolean SetSelectedModemFormatIndex(int index) {
        return mConfig.SetSelectedModemFormatIndex(index);
    }

    public List<cLogCount> GetLogCountOptions() {
        return mConfig.GetLogCountOptions();
    }

    public List<cLogSize> GetLogSizeOptions() {
        return mConfig.GetLogSizeOptions();
    }

    /**
     * The selected size option is a decimal number of megabytes; "50" gives 50 × 1024 × 1024 =
     * 52,428,800 bytes. A non-numeric value throws NumberFormatException.
     */
    public long GetLogChunkSize() {
        String size = GetLogSizeOptions().get(GetSelectedLogSizeIndex()).mSize;

        return (Long.parseLong(size, 10) * 1024 * 1024);
    }

    /**
     * Returns 0 while a session runs; otherwise returns the selected count option parsed as a
     * decimal number.
     */
    public long GetLogChunkCount() {
        if (mSessionStartTime != 0) {
            return 0;
        }

        return (Long.parseLong(GetLogCountOptions().get(GetSelectedLogCountIndex()).mCount, 10));
    }

    /**
     * Saves the setting, then posts a continuous-log pass so threads and observers follow the new
     * enabled state.
     */
    public void SetConfigSetting(int idx, boolean toggleOption) {
        mConfig.SetConfigSetting(idx, toggleOption);

        Message msg = new Message();
        msg.what = eMsgType.ProcessContinuousLogs.ordinal();
        msg.obj = cService.this;
        mHandler.sendMessage(msg);
    }

    /**
     * Switches storage only if the config accepts the name, applies the same logdata/temp rules as
     * OnSocketConnected, tells the UI, and posts a continuous-log pass.
     */
    public void SetSelectedStorage(cPath path) {
        if (mConfig == null) {
            Log.i(TAG, "null config");
            return;
        }

        String name = path.mName;

        if (!mConfig.SetSelectedStorageName(name)) {
            return;
        }

        mStorage = path.mPath;
        if (!mStorage.endsWith("/logdata/")) {
            mStorage += "logdata/";
        }
        mTempStorage = path.mPath;
        if (mTempStorage.startsWith("/data/misc/qti-logkit/")) {
            mTempStorage = "/data/misc/qti-logkit/shared-privileged/";
        } else {
            mTempStorage += "temp/";
        }

        Log.i(TAG, "mStorage: " + mStorage);
        Log.i(TAG, "mTempStorage: " + mTempStorage);

        File f = new File(mStorage);
        f.mkdir();
        f = new File(mTempStorage);
        f.mkdir();

        mActivity.UpdateSelectedStorage(path.mPath);

        Message msg = new Message();
        msg.what = eMsgType.ProcessContinuousLogs.ordinal();
        msg.obj = cService.this;
        mHandler.sendMessage(msg);
    }

    /**
     * Falls back to index 0 both when there is no config and when no storage entry has the
     * selected name.
     */
    public int GetSelectedStorageIndex() {
        if (mConfig == null) {
            Log.i(TAG, "null config");
            return 0;
        }

        String name = mConfig.GetSelectedStorageName();

        for (int i = 0; i < mStorageLocations.size(); i++) {
            if (mStorageLocations.get(i).mName.equals(name)) {
                return i;
            }
        }

        Log.i(TAG, "cannot find matching storage index for " + name);

        return 0;
    }

    /**
     * Returns the entry from mStorageLocations whose name matches the selected one, or null when
     * none matches or the config is missing.
     */
    public cPath GetSelectedStorageInfo() {
        synchronized (this) {
            if (mConfig != null) {
                String name = mConfig.GetSelectedStorageName();

                for (int i = 0; i < mStorageLocations.size(); i++) {
                    if (mStorageLocations.get(i).mName.equals(name)) {
                        return mStorageLocations.get(i);
                    }
                }

                Log.i(TAG, "cannot find matching storage item for " + name);

                return null;
            } else {
                Log.i(TAG, "null config");
                return null;
            }
        }
    }

    /**
     * Returns the live list, not a copy; UpdateSdcard clears and refills it while holding the same
     * lock.
     */
    public List<cPath> GetStorageOptions() {
        synchronized (this) {
            if (mConfig != null) {
                return mStorageLocations;
            } else {
                Log.i(TAG, "null config");
                return null;
            }
        }
    }

    /**
     * The custom DMC choice lives in shared preferences; setting null removes the key, and
     * InternalStartLogging adds a non-null name as a diag command.
     */
    public String GetSelectedCustomDMCName() {
        synchronized (this) {
            String name = mSharedPrefs.getString("SelectedCustomDMCName", null);
            Log.i(TAG, "GetSelectedCustomDMCName " + name);
            return name;
        }
    }

    public void SetSelectedCustomDMCName(String name) {
        synchronized (this) {
            Log.i(TAG, "SetSelectedCustomDMCName " + name);

            if (name == null) {
                mSharedPrefs.edit().remove("SelectedCustomDMCName").commit();
            } else {
                mSharedPrefs.edit().putString("SelectedCustomDMCName", name).commit();
            }
        }
    }

    public eState GetState() {
        if (mSessionStartTime != 0) {
            return eState.Running;
        }

        return eState.Stopped;
    }

    /**
     * Returns the registered activity only while it reports itself active.
     */
    public cActivity GetActivity() {
        if (mActivity != null && mActivity.IsActive()) {
            return mActivity;
        }

        return null;
    }

    /**
     * A button stop passes a null name, so the default "Session: " plus the event time in MM-dd
     * HH:mm format, with an empty description, is filled in here before the UI or packaging reads
     * it.
     */
    public cSessionInfo GetPrePackageDetails() {
        synchronized (this) {
            if (mSessionInfo != null && mSessionInfo.mName == null) {
                Date date = new Date(mSessionInfo.mEventID);
                DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");

                mSessionInfo.mName = "Session: " + formatter.format(date);
                mSessionInfo.mDescription = "";
            }

            return mSessionInfo;
        }
    }

    /**
     * Puts back a session the UI had open and asks the activity to show the stopped-session screen
     * again.
     */
    public void RestorePackageDialog(cSessionInfo sessionInfo) {
        Log.i(TAG, "RestorePackageDialog");

        mSessionInfo = sessionInfo;

        if (mActivity != null) {
            mActivity.SessionStopped();
        }
    }

    public boolean IsSessionRunning() {
        if (mSessionStartTime != 0) {
            return true;
        }

        return false;
    }

    /**
     * Reads the total kept in preferences by the duration ticker; GenerateSessionInfo removes the
     * key and ExitService clears it.
     */
    public long GetSessionDuration() {
        return mSharedPrefs.getLong("qti-logkitDuration", 0);
    }

    /**
     * Returns the monitor's live list, or a new empty list before the monitor exists.
     */
    public List<cPackage> GetAllPackageInfo() {
        if (mPkgMonitor == null) {
            return new ArrayList<cPackage>();
        }
        Log.i(TAG, "GetAllPackageInfo size: " + mPkgMonitor.GetPkgsPointer().size());
        return mPkgMonitor.GetPkgsPointer();
    }

    protected void PackagesUpdated(List<cPackage> packages) {
        Log.i(TAG, "PackagesUpdated " + packages.size());

        if (mActivity != null) {
            mActivity.PackageStatusChanged();
        }
    }

    public void SendNotify(cNotify.eNotificationTypes type) {
        SendNotify(type, "");
    }

    /**
     * Only DiagTimeout is filtered, and only when a config is loaded and warnings are turned off;
     * every other type goes to cNotify.
     */
    public void SendNotify(cNotify.eNotificationTypes type, String str) {
        if (mConfig != null
                && !GetShowWarningsEnabled()
                && (
                type == cNotify.eNotificationTypes.DiagTimeout
                )) {
            Log.i(TAG, "Not showing warning for " + type);

            return;
        }

        mNotify.SendNotify(type, str);
    }

    public void ReplayUINotifications() {
        mNotify.ReplayUINotifications();
    }

    /**
     * Starts or resumes a session. Stopped threads are restarted, then each enabled start-time log
     * option (hidden options only in scenario view) either reuses or creates the thread named by
     * its command, or adds a DMC path to the primary or secondary diag list. A new session writes
     * SessionStarted history and tags threads; the method then starts the diag threads, waits for
     * every thread to finish initialising, may turn on the QSH circular buffer, and starts the
     * duration ticker.
     */
    protected void InternalStartLogging() {
        Log.i(TAG, "InternalStartLogging " + mClientVersion);

        boolean bAlreadyStarted = IsSessionRunning();

        // The duration baseline is reset even when resuming, so time before this call is not added
        // twice.
        mLastTimestamp = SystemClock.elapsedRealtime();

        if (bAlreadyStarted == false) {
            mSessionStartTime = GenerateTimestamp();
        }

        for (int i = 0; i < mStreamingThreads.size(); i++) {
            cStreamingThread thread = mStreamingThreads.get(i);

            if (thread.GetState() == cStreamingThread.eState.Stopped) {
                thread.StartLog();
            }
        }

        List<String> diagcommands = new ArrayList<String>();
        List<String> seconddiagcommands = new ArrayList<String>();
        List<cConfigOption> list = mConfig.GetConfigLogOptions();

        for (int i = 0; i < list.size(); i++) {
            cConfigOption opt = list.get(i);

            Log.i(TAG, "config " + opt.mName + " heading " + opt.mHeading + " enabled "
                    + opt.mbEnabled);

            if (!opt.mbEnabled) {
                continue;
            }
            if (!opt.mbOnStart) {
                continue;
            }
            // Hidden options still start when the scenario view is selected.
            if (opt.mbVisible == false && GetSelectedConfigView() != eConfigViews.ScenarioView) {
                continue;
            }

            if (opt.mConfigType == eConfigType.ConfigCmd) {
                cCommand cmd = ((cConfigCmd) opt).GetCommand();

                if (cmd != null) {
                    Log.i(TAG, "config " + cmd.mName + " type " + cmd.mCommandType);
                    if (cmd.mCommandType == eCommandType.HLOS) {
                        cHLOSCommand cmd2 = (cHLOSCommand) cmd;

                        Log.i(TAG, "HLOSCommand " + cmd.mName + " command " + cmd2.mCommand
                                + " type " + cmd2.mType + " ext " + cmd2.mExtension + " cond "
                                + cmd2.mCondition + " ui type " + opt.mType + " interval "
                                + opt.mOnInterval);

                        // Looking the thread up by name keeps one thread per command name across
                        // repeated starts.
                        cStreamingThread thread = null;
                        for (int j = 0; j < mStreamingThreads.size(); j++) {
                            if (mStreamingThreads.get(j).GetName().equals(cmd.mName)) {
                                thread = mStreamingThreads.get(j);
                                break;
                            }
                        }

                        if (thread == null) {
                            thread = new cStreamingThread(cmd2.mCommand, cmd.mName,
                                    cmd2.mExtension, opt.mOnInterval, this, opt.mCustomLogSize);
                            mStreamingThreads.add(thread);
                            UpdateActiveLogs();
                        }

                        thread.StartLog();
                    } else if (cmd.mCommandType == eCommandType.Enumerated) {
                        cEnumeratedCommand cmd2 = (cEnumeratedCommand) cmd;

                        Log.i(TAG, "EnumeratedCommand " + cmd.mName + " enum " + cmd2.mEnum.name()
                                + " ui type " + opt.mType);

                        cEnumStreamingThread thread = null;

                        for (int j = 0; j < mStreamingThreads.size(); j++) {
                            if (mStreamingThreads.get(j).GetName().equals(cmd.mName)) {
                                thread = (cEnumStreamingThread) mStreamingThreads.get(j);
                                break;
                            }
                        }

                        if (thread == null) {
                            thread = new cEnumStreamingThread(cmd.mName, cmd2.mEnum, this,
                                    opt.mCustomLogSize);
                            mStreamingThreads.add(thread);
                            UpdateActiveLogs();
                        }

                        thread.StartLog();
                    } else if (cmd.mCommandType == eCommandType.Analytics) {
                        cAnalyticsCommand cmd2 = (cAnalyticsCommand) cmd;

                        Log.i(TAG, "AnalyticsCommand " + cmd.mName + " enum " + cmd2.mEnum.name()
                                + " frequency " + cmd2.mFrequency + " ui type " + opt.mType);

                        cAnalyticsStreamingThread thread = null;

                        for (int j = 0; j < mStreamingThreads.size(); j++) {
                            if (mStreamingThreads.get(j).GetName().equals(cmd.mName)) {
                                thread = (cAnalyticsStreamingThread) mStreamingThreads.get(j);
                                break;
                            }
                        }

                        if (thread == null) {
                            thread = new cAnalyticsStreamingThread(cmd.mName, cmd2.mEnum,
                                    Long.parseLong(cmd2.mFrequency), this);
                            mStreamingThreads.add(thread);
                            UpdateActiveLogs();
                        }

                        thread.StartLog();
                    }
                }
            } else if (opt.mConfigType == eConfigType.ConfigDMC) {
                cConfigDMC cmd = ((cConfigDMC) opt);

                diagcommands.add(cmd.mPath);
            } else if (opt.mConfigType == eConfigType.ConfigSecondaryDMC) {
                cConfigDMC cmd = ((cConfigDMC) opt);

                seconddiagcommands.add(cmd.mPath);
            } else if (opt.mConfigType == eConfigType.ConfigCustomDMCPath) {
                String name = GetSelectedCustomDMCName();
                if (name != null) {
                    diagcommands.add(name);
                }
            }
        }

        // Names come from threads already in the list, plus Diag and SecondDiag when their command
        // lists are non-empty, because those threads may only be created further down. The start
        // time is inserted at the front.
        if (bAlreadyStarted == false) {
            List<String> threadlist = new ArrayList<String>();

            for (int i = 0; i < mStreamingThreads.size(); i++) {
                cStreamingThread thread = mStreamingThreads.get(i);

                threadlist.add(thread.GetName());
            }
            if (diagcommands.size() != 0) {
                threadlist.add("Diag");
            }
            if (seconddiagcommands.size() != 0) {
                threadlist.add("SecondDiag");
            }

            threadlist.add(0, Long.toString(mSessionStartTime));
            mHistory.AddHistory(cHistory.eTag.SessionStarted, threadlist);
        }

        cDiagStreamingThread diagThread = null;
        cDiagStreamingThread secondDiagThread = null;

        for (int i = 0; i < mStreamingThreads.size(); i++) {
            cStreamingThread thread = mStreamingThreads.get(i);

            // The start tag is added only for a new session; GenerateSessionInfo later passes the
            // same tag as startTag when it cuts a segment from threads that keep running.
            if (bAlreadyStarted == false) {
                thread.AddTag("qti-logkit.StartLog");
            }

            if (thread.GetName().equals("Diag")) {
                diagThread = (cDiagStreamingThread) thread;
            }
            if (thread.GetName().equals("SecondDiag")) {
                secondDiagThread = (cDiagStreamingThread) thread;
            }
        }

        if (diagcommands.size() != 0) {
            if (diagThread == null) {
                diagThread = new cDiagStreamingThread("Diag", diagcommands, this, mSocketClass);
                mStreamingThreads.add(diagThread);
                UpdateActiveLogs();
            }

            diagThread.StartLog();
        }
        if (seconddiagcommands.size() != 0) {
            if (secondDiagThread == null) {
                secondDiagThread = new cDiagStreamingThread("SecondDiag", seconddiagcommands, this,
                        mSecondSocketClass);
                mStreamingThreads.add(secondDiagThread);
                UpdateActiveLogs();
            }

            secondDiagThread.StartLog();
        }

        mStorageNotifyStatus = eStorageNotifyStatus.OK;

        // Setting i to -1 makes the loop restart at index 0 after each 100 ms sleep, so it ends
        // only when every thread reports its init done in one pass, or when a sleep is
        // interrupted.
        for (int i = 0; i < mStreamingThreads.size(); i++) {
            cStreamingThread thread = mStreamingThreads.get(i);

            if (!thread.InitCompleted()) {
                Log.i(TAG, "sleeping waiting for thread " + thread.GetName());
                try {
                    Thread.sleep(100);
                    i = -1;
                } catch (Exception e) {
                    Log.i(TAG, "sleep error " + e);
                    break;
                }
            }
        }
        // The two-second sleep blocks the handler thread before the circular buffer request is
        // sent to the primary diag thread.
        if (GetQSHCircularBufferEnabled() && diagThread != null) {
            try {
                Thread.sleep(2000);
            } catch (Exception e1) {
                Log.i(TAG, "sleep error " + e1);
            }

            diagThread.QSHSetCircularBufReq(true);
        }

        if (mActivity != null) {
            mActivity.SessionStarted();
        }

        UpdateStatusNotification();
        mSessionDurationTicker.run();
    }

    /**
     * Turns the pending session into a package. The path is the root plus "logdata/" plus the
     * stripped name and event ID, e.g. name "Manual test" and ID 123456 give
     * ".../logdata/Manual_test-123456". A non-empty description is written as Description.xml and
     * added. Duplicate files are dropped, the package goes to the head of the sorted list, the
     * session is cleared, crash checks run again and monitor observers follow their enabled state.
     */
    protected void InternalPackageSession(String path) {
        synchronized (this) {
            mSessionInfo = GetPrePackageDetails();

            if (mSessionInfo != null) {
                if (!path.endsWith("/logdata/")) {
                    path += "logdata/";
                }

                mSessionInfo.mName = StripName(mSessionInfo.mName);
                path += mSessionInfo.mName + "-" + Long.toString(mSessionInfo.mEventID);

                if (mSessionInfo.mDescription != null && !mSessionInfo.mDescription.equals("")) {
                    try {
                        File f = new File(mTempStorage, "Description.xml");
                        FileOutputStream stream = new FileOutputStream(f);

                        try {
                            stream.write(mSessionInfo.mDescription.getBytes());
                            stream.flush();
                        } finally {
                            stream.close();
                        }

                        mSessionInfo.mSessionFiles.add(f);
                    } catch (Exception e) {
                        Log.e(TAG, "Unable to write Description file: Exception " + e);
                    }
                }

                String mpssver = null;
                String socketver = null;

                if (mSocketClass != null) {
                    socketver = mSocketClass.GetVersion();
                    mpssver = mSocketClass.RequestMPSSVer(0);
                }

                synchronized (mPkgMonitor.GetPkgsPointer()) {
                    List<File> files = new ArrayList<File>();

                    // Duplicates are detected with File.equals, which compares paths, so the same
                    // path added twice appears once.
                    for (File file : mSessionInfo.mSessionFiles) {
                        if (files.contains(file)) {
                            Log.i(TAG, "Duplicate file in package " + file.getAbsolutePath());
                            continue;
                        }

                        files.add(file);
                    }

                    cPackage pkg = new cPackage(path, mSessionInfo.mName, mSessionInfo.mEventID,
                            files, this, mDeviceID, mUsername, mMetabuildID, mClientName,
                            mClientVersion, mpssver, mSOCID, mPlatformID, mSessionInfo.mTrigger,
                            null, "NotQueued", "0.9", socketver);

                    Log.i(TAG, "Package " + pkg.GetTimestamp() + " added");
                    mPkgMonitor.GetPkgsPointer().add(0, pkg);
                    cPackage.Sort(mPkgMonitor.GetPkgsPointer());
                }
                if (mActivity != null) {
                    mActivity.PackageStatusChanged();
                }

                mSessionInfo = null;

                if (mActivity != null) {
                    mActivity.DismissPackageDialog();
                }
                // Crash checks are skipped while a session is pending, so they are posted again
                // now that it is cleared.
                CheckForCrashes();

                List<cConfig.cConfigOption> list = mConfig.GetConfigSettings();

                for (int i = 0; i < list.size(); i++) {
                    cConfig.cConfigOption opt = list.get(i);

                    if (opt.mConfigType == eConfigType.ConfigCmd) {
                        cConfig.cCommand cmd = ((cConfig.cConfigCmd) opt).GetCommand();

                        if (cmd != null
                                && cmd.mCommandType == cConfig.eCommandType.MonitorEvent) {
                            cConfig.cMonitorForEvent monevent = (cConfig.cMonitorForEvent) cmd;

                            if (monevent != null) {
                                Log.i(TAG, "MonitorEvent " + monevent.mName + " path "
                                        + monevent.mPath);

                                if (opt.mbEnabled) {
                                    monevent.StartObserver(GetSDCardPath(true), GetSDCardPath(false));
                                } else {
                                    if (monevent.mObserve != null)
                                        monevent.mObserve.stopWatching();
                                }
                            }
                        }
                    }
                }
            }
            else {
                Log.i(TAG, "No active session");
            }
        }
    }

    /**
     * Flushes the QSH circular buffer on the primary diag thread if one exists, then clears the UI
     * spinner whose title matches the one used when the flush was requested.
     */
    protected void InternalFlushQSHBuf() {
        cDiagStreamingThread diagThread = null;

        for (int i = 0; i < mStreamingThreads.size(); i++) {
            cStreamingThread thread = mStreamingThreads.get(i);

            if (thread.GetName().equals("Diag")) {
                diagThread = (cDiagStreamingThread) thread;
            }
        }

        if (diagThread != null) {
            diagThread.QSHFlushCircularBufReq();
        }

        if (mActivity != null) {
            String title = getResources().getString(R.string.flushing_qsh_buffer);

            mActivity.ClearProgressSpinner(title);
        }
    }

    /**
     * Moves the dump file into a sibling directory named after a new event ID and packages it. The
     * trigger is "Crash" plus the crash mode name, e.g. mode InternalMini gives
     * "CrashInternalMini". If the rename fails the session still starts, with no dump file in it.
     */
    public void PackageInternalCrashes(String filename) {
        Log.i(TAG, "PackageInternalCrashes " + filename);

        if (mActivity != null) {
            mActivity.SessionStopped();
        }

        try {
            File file = new File(filename);
            List<File> files = new ArrayList<File>();

            long eventID = GenerateTimestamp();
            String stringEventID = Long.toString(eventID);

            String directoryPath = file.getParent();
            File directory = new File(directoryPath, stringEventID);

            if (!directory.exists() && !directory.mkdirs()) {
                Log.i(TAG, "failure to create directory for eventID");
            } else {
                directoryPath = directory.getAbsolutePath();
            }

            File outFile = new File(directoryPath + "/" + file.getName());

            boolean result = file.renameTo(outFile);
            if (result) {
                files.add(outFile);
            } else {
                Log.i(TAG, "Rename failed. " + outFile.getAbsolutePath());
            }

            Date date = new Date(eventID);
            DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
            String title;
            eCrashModes mode = mConfig.GetCrashMode();
            String trigger = "Crash" + mode.name();

            title = trigger + ": " + formatter.format(date);

            GenerateSessionInfo(eventID, title, files, "qti-logkit.StartLog",
                    "qti-logkit.CrashCollection", trigger);
        } catch (Exception e) {
            Log.i(TAG, "Exception ", e);
            return;
        }

    }

    /**
     * Packages an existing dump only in the two internal modes. The request on the main socket is
     * sent on every call, whatever the mode.
     */
    public void InternalCheckForInternalCrashes() {
        eCrashModes mode = mConfig.GetCrashMode();

        Log.i(TAG, "InternalCheckForInternalCrashes: " + mode.name());

        if (mode == eCrashModes.InternalMini || mode == eCrashModes.InternalFull) {
            File file = new File("/data/misc/qti-logkit/shared-privileged/sbldump.bin");
            if (file.exists())
                PackageInternalCrashes("/data/misc/qti-logkit/shared-privileged/sbldump.bin");
        }

        mSocketClass.HLOSRequestInternalCrash(mode,
                "/data/misc/qti-logkit/shared-privileged/sbldump.bin");
    }

    /**
     * Writes the directory's path, then one "name,size" line per file in it, and returns those
     * files. The stream is closed also when a write fails.
     */
    private static File[] WriteCrashListing(File dir, File outFile) throws IOException {
        FileOutputStream fileStream = new FileOutputStream(outFile);

        try {
            fileStream.write((dir.getAbsolutePath() + "/\n").getBytes());

            File[] crashes = dir.listFiles();

            for (int j = 0; j < crashes.length; j++) {
                fileStream.write((crashes[j].getName() + "," + crashes[j].length() + "\n")
                        .getBytes());
            }

            fileStream.flush();
            return crashes;
        } finally {
            fileStream.close();
        }
    }

    /**
     * Works only in External or ExternalNotify mode with a removable volume. It makes sure two
     * marker files exist at the volume root, then scans numeric subdirectories. In ExternalNotify
     * mode the first directory without ".LK3-cookie.txt" gets a listing file packaged as a
     * notification; in External mode the first directory without ".LK3-collected-cookie.txt" has
     * every file copied and packaged. At most one directory is handled per call; the next check
     * runs after that session is packaged or discarded.
     */
    public void InternalCheckForSdCrashes() {
        eCrashModes mode = mConfig.GetCrashMode();

        if (mode != eCrashModes.External && mode != eCrashModes.ExternalNotify) {
            return;
        }

        String path = GetSDCardPath(false);

        if (path == null) {
            return;
        }

        File root = new File(path);

        try {
            File f = new File(path, "rdcookie.txt");
            if (!f.exists()) {
                Log.i(TAG, "Creating " + f.getAbsolutePath());

                f.createNewFile();
            }
            f = new File(path, "rtcookie.txt");
            if (!f.exists()) {
                Log.i(TAG, "Creating " + f.getAbsolutePath());

                f.createNewFile();
            }
        } catch (Exception e) {
            Log.i(TAG, "Exception ", e);
        }

        File[] list = root.listFiles();

        for (int i = 0; i < list.length; i++) {
            File dir = list[i];

            if (!dir.isDirectory()) {
                continue;
            }
            // Only names made entirely of digits match, e.g. "1234" but not "1234a".
            if (!dir.getName().matches("[0-9]+")) {
                continue;
            }

            File file = new File(dir.getAbsolutePath(), ".LK3-cookie.txt");

            // In External mode this branch is skipped and the collected-cookie check below decides
            // instead.
            if (!file.exists() && mode == eCrashModes.ExternalNotify) {
                Log.i(TAG, "Detected new crash item at " + dir.getAbsolutePath() + "/");

                try {
                    File outFile = new File(mTempStorage, dir.getName() + "-CrashCounted.txt");
                    WriteCrashListing(dir, outFile);

                    long eventID = GenerateTimestamp();
                    Date date = new Date(eventID);
                    DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                    String title = "CrashNotification: " + formatter.format(date);

                    List<File> list2 = new ArrayList<File>();
                    list2.add(outFile);
                    GenerateSessionInfo(eventID, title, list2, "qti-logkit.StartLog",
                            "qti-logkit.CrashNotification", "CrashNotification");
                    file.createNewFile();
                    return;
                } catch (Exception e) {
                    Log.i(TAG, "Exception ", e);
                    return;
                }
            }

            file = new File(dir.getAbsolutePath(), ".LK3-collected-cookie.txt");
            // In ExternalNotify mode every directory continues here, since only External collects
            // full dumps.
            if (file.exists() || mode != eCrashModes.External) {
                continue;
            }

            Log.i(TAG, "Detected new crash dump at " + dir.getAbsolutePath() + "/");

            if (mActivity != null) {
                mActivity.SessionStopped();
            }

            try {
                File outFile = new File(mTempStorage, dir.getName() + "-CrashCollected.txt");
                File[] crashes = WriteCrashListing(dir, outFile);

                boolean bFailure = false;
                List<File> files = new ArrayList<File>();
                files.add(outFile);

                for (int j = 0; j < crashes.length; j++) {
                    File srcFile = crashes[j];

                    try {
                        String message = "Collecting crash file " + srcFile.getAbsolutePath();

                        if (mActivity != null) {
                            mActivity.GenProgressSpinner("Collecting crash", message);
                        }

                        Log.i(TAG, message);

                        outFile = new File(mTempStorage, "out-" + dir.getName() + "-"
                                + srcFile.getName());
                        if (CopyFile(srcFile, outFile)) {
                            files.add(outFile);
                        } else {
                            bFailure = true;
                        }

                        if (mActivity != null) {
                            mActivity.ClearProgressSpinner("Collecting crash");
                        }
                    } catch (Exception e) {
                        Log.i(TAG, "Exception ", e);
                        // An exception while copying ends the whole call without creating a
                        // session.
                        return;
                    }
                }

                long eventID = GenerateTimestamp();
                Date date = new Date(eventID);
                DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                String title = "CrashCollection: " + formatter.format(date);

                GenerateSessionInfo(eventID, title, files, "qti-logkit.StartLog",
                        "qti-logkit.CrashCollection", "CrashCollection");
                // The collected cookie is written only when every copy succeeded, so a partly
                // failed dump is collected again on a later check.
                if (!bFailure) {
                    file.createNewFile();
                }
            } catch (Exception e) {
                Log.i(TAG, "Exception ", e);
                return;
            }

            return;
        }
    }

    /**
     * Skipped while a session is pending; otherwise runs both crash scans only when some enabled
     * option holds a CrashCollection command.
     */
    public void InternalCheckForCrashes() {
        if (mSessionInfo != null) {
            Log.i(TAG, "InternalCheckForCrashes - Packaging already in process, will run again");
            return;
        }

        boolean active = false;
        List<cConfig.cConfigOption> list = mConfig.GetConfigSettings();

        for (int i = 0; i < list.size(); i++) {
            cConfig.cConfigOption opt = list.get(i);

            if (opt.mbEnabled) {
                if (opt.mConfigType == cConfig.eConfigType.ConfigCmd) {
                    cConfig.cCommand cmd = ((cConfig.cConfigCmd) opt).GetCommand();

                    if (cmd.mCommandType == cConfig.eCommandType.CrashCollection) {
                        active = true;
                    }
                }
            }
        }

        if (!active) {
            return;
        }

        InternalCheckForInternalCrashes();
        InternalCheckForSdCrashes();
    }

    /**
     * Stops the duration ticker, then runs each enabled ConfigCmd log option marked for stop.
     * DiagSend sends its raw request through the primary diag thread, creating or starting it as
     * needed; HLOS runs its command to completion in a one-shot thread and keeps its files.
     * Everything ends in GenerateSessionInfo with a null name and the "SessionButton" trigger.
     */
    protected void InternalStopLogging() {
        Log.i(TAG, "InternalStopLogging " + mClientVersion);

        if (mConfig == null) {
            Log.i(TAG, "null config");
            return;
        }

        long stopTS = GenerateTimestamp();
        String stopStr = Long.toString(stopTS);

        mSessionDurationHandler.removeCallbacks(mSessionDurationTicker);

        List<cConfigOption> optionlist = mConfig.GetConfigLogOptions();
        List<File> files = new ArrayList<File>();

        for (int i = 0; i < optionlist.size(); i++) {
            cConfigOption option = optionlist.get(i);
            Log.i(TAG, "config " + option.mName + " heading " + option.mHeading + " enabled "
                    + option.mbEnabled);

            if (!option.mbEnabled) {
                continue;
            }
            if (option.mConfigType != eConfigType.ConfigCmd) {
                continue;
            }

            if (!option.mbOnStop) {
                continue;
            }

            if (option.mConfigType == eConfigType.ConfigCmd) {
                cCommand command = ((cConfigCmd) option).GetCommand();

                if (command != null) {
                    Log.i(TAG, "config " + command.mName + " type " + command.mCommandType);
                    switch (command.mCommandType) {
                        case DiagSend: {
                            // A start time is set if none exists, so the service counts as running
                            // until GenerateSessionInfo resets it to zero.
                            if (mSessionStartTime == 0) {
                                mSessionStartTime = GenerateTimestamp();
                            }
                            if (mActivity != null) {
                                mActivity.SessionStopping();
                            }

                            cDiagStreamingThread thread = null;

                            for (int j = 0; j < mStreamingThreads.size(); j++) {
                                cStreamingThread thread2 = mStreamingThreads.get(j);

                                if (thread2.GetName().equals("Diag")) {
                                    thread = (cDiagStreamingThread) thread2;
                                }
                            }

                            if (thread == null) {
                                thread = new cDiagStreamingThread("Diag", new ArrayList<String>(),
                                        this, mSocketClass);
                                mStreamingThreads.add(thread);
                                UpdateActiveLogs();
                            }
                            if (thread.GetState() != cStreamingThread.eState.Running) {
                                thread.StartLog();
                            }

                            cDiagSendCommand cmd = (cDiagSendCommand) command;

                            thread.SendRawReq(cmd.mCommand, 60);
                        }
                        break;
                        case HLOS: {
                            cHLOSCommand cmd = (cHLOSCommand) command;

                            Log.i(TAG, "Executing command " + cmd.mCommand + " " + cmd.mType + " "
                                    + cmd.mExtension);

                            // This thread is not added to mStreamingThreads, so it is not stopped
                            // or collected anywhere else.
                            cStreamingThread thread = new cStreamingThread(cmd.mCommand,
                                    command.mName, cmd.mExtension, this, option.mCustomLogSize);

                            if (mSessionStartTime == 0) {
                                mSessionStartTime = GenerateTimestamp();
                            }
                            if (mActivity != null) {
                                mActivity.SessionStopping();
                            }
                            thread.StartLog();
                            thread.WaitUntilDone();
                            thread.StopLog();

                            // The command's files are gathered with the stop timestamp string
                            // passed along, then the thread's file list is flushed.
                            files.addAll(thread.GetLogs(null, null, stopStr));
                            thread.FlushFiles();
                        }
                        break;
                        default: {
                            Log.i(TAG, "onStop " + command.mCommandType + " not supported");
                        }
                        break;
                    }
                }
            }
        }

        // Passing a null name leaves GetPrePackageDetails to fill in the default "Session:" title.
        GenerateSessionInfo(stopTS, null, files, "qti-logkit.StartLog", "qti-logkit.StopLog",
                "SessionButton");
    }

    public void PackageStateChanged(cPackage pkg, cPackage.eState state) {
        Log.i(TAG, "PackageStateChanged");

        Message msg = new Message();
        msg.what = eMsgType.PackageStateChanged.ordinal();
        cPackageStateChangedData data = new cPackageStateChangedData();

        data.mData = this;
        data.mPkg = pkg;
        data.mState = state;
        msg.obj = data;
        mHandler.sendMessage(msg);
    }

    public void HandleMonitorEvent(String path, cConfig.cMonitorForEvent event) {

        Log.i(TAG, "HandleMonitorEvent " + path);

        Message msg = new Message();
        msg.what = eMsgType.MonitorEventFired.ordinal();
        cMonitorEventData data = new cMonitorEventData();

        data.mData = this;
        data.mPath = path;
        data.mEvent = event;
        msg.obj = data;
        mHandler.sendMessage(msg);
    }

    /**
     * Broadcasts "PackageState" as "<timestamp>-<state>", e.g. "123456-Zipped", then records
     * history for the Packaging, Packaged, Zipping and Zipped states. A failed state resets the UI
     * progress. On Packaged the package is zipped right away when auto-zip is on; otherwise the UI
     * progress is reset.
     */
    protected void InternalPackageStateChanged(cPackage pkg, cPackage.eState state) {
        Log.i(TAG,
                "InternalPackageCallback " + pkg.GetName() + " " + pkg.GetTimestamp() + " "
                        + cPackage.ToString(state));

        Intent msg = new Intent("com.qualcomm.qti.logkit.intent.action.cAutomation.Automation");

        msg.putExtra("PackageState", Long.toString(pkg.GetTimestamp()) + "-" + state.name());
        sendBroadcastAsUser(msg, android.os.Process.myUserHandle());
        if (mActivity != null) {
            mActivity.PackageStatusChanged();
        }

        if (state == cPackage.eState.Packaging) {
            List<String> list = new ArrayList<String>();

            list.add(Long.toString(pkg.GetTimestamp()));
            list.add(pkg.GetName());
            list.add(pkg.GetLocation());
            mHistory.AddHistory(cHistory.eTag.PackageStarted, list);
        }

        if (state == cPackage.eState.Packaged) {
            mHistory.AddHistory(cHistory.eTag.PackageCompleted, Long.toString(pkg.GetTimestamp()));
        }

        if (state == cPackage.eState.Zipping) {
            mHistory.AddHistory(cHistory.eTag.ZipStarted, Long.toString(pkg.GetTimestamp()));
        }

        if (state == cPackage.eState.Zipped) {
            mHistory.AddHistory(cHistory.eTag.ZipCompleted, Long.toString(pkg.GetTimestamp()));
        }

        if (mActivity != null) {
            if (state == cPackage.eState.PackagingFailed || state == cPackage.eState.ZippingFailed) {
                mActivity.ZipProgress(pkg.GetTimestamp(), 0, 0);
            }
        }

        if (state == cPackage.eState.Packaged) {
            if (mConfig.GetAutoZip()) {
                pkg.ZipFiles();
            } else {
                if (mActivity != null) {
                    mActivity.ZipProgress(pkg.GetTimestamp(), 0, 0);
                    return;
                }
            }
        }
    }

    /**
     * Forwards progress as done out of total, then asks the UI to refresh its package list.
     */
    public void PackageZipProgress(cPackage pkg, int done, int total) {
        Log.i(TAG, "ZipProgress " + pkg.GetName() + " " + done + "/" + total);

        if (mActivity != null) {
            mActivity.ZipProgress(pkg.GetTimestamp(), done, total);
        }
        if (mActivity != null) {
            mActivity.PackageStatusChanged();
        }
    }

    /**
     * Handles a Button option by its index in GetConfigSettings; an out-of-range index throws.
     * HLOS runs its command to completion and packages the output under "<option name>: MM-dd
     * HH:mm". DiagSend sends its raw request on the primary diag thread and starts a session with
     * no extra files, leaving GenerateSessionInfo to collect the running logs.
     */
    protected void InternalHandleButtonPress(int index) {
        Log.i(TAG, "InternalHandleButtonPress " + index);

        cConfigOption option = GetConfigSettings().get(index);

        if (!option.mType.equals("Button")) {
            Log.i(TAG, "InternalHandleButtonPress setting not a button " + index);
            return;
        }

        if (option.mConfigType != eConfigType.ConfigCmd) {
            Log.i(TAG, "InternalHandleButtonPress only support named commands");
            return;
        }

        cCommand command = ((cConfigCmd) option).GetCommand();

        switch (command.mCommandType) {
            case HLOS: {
                cHLOSCommand cmd2 = (cHLOSCommand) command;

                Log.i(TAG, "Executing command " + cmd2.mCommand + " " + cmd2.mType + " "
                        + cmd2.mExtension);

                cStreamingThread thread = new cStreamingThread(cmd2.mCommand, command.mName,
                        cmd2.mExtension, this, option.mCustomLogSize);

                if (mSessionStartTime == 0) {
                    mSessionStartTime = GenerateTimestamp();
                }
                if (mActivity != null) {
                    mActivity.SessionStopping();
                }
                thread.StartLog();
                thread.WaitUntilDone();
                thread.StopLog();

                long eventID = GenerateTimestamp();
                String eventIDString = Long.toString(eventID);
                Date date = new Date(eventID);
                DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                String title = option.mName + ": " + formatter.format(date);
                List<File> files = thread.GetLogs(null, null, eventIDString);

                thread.FlushFiles();
                GenerateSessionInfo(eventID, title, files, "qti-logkit.StartLog",
                        "qti-logkit.ButtonPress", option.mName);
            }
            break;
            case DiagSend: {
                if (mSessionStartTime == 0) {
                    mSessionStartTime = GenerateTimestamp();
                }
                if (mActivity != null) {
                    mActivity.SessionStopping();
                }

                cDiagStreamingThread thread = null;

                for (int i = 0; i < mStreamingThreads.size(); i++) {
                    cStreamingThread thread2 = mStreamingThreads.get(i);

                    if (thread2.GetName().equals("Diag")) {
                        thread = (cDiagStreamingThread) thread2;
                    }
                }

                if (thread == null) {
                    thread = new cDiagStreamingThread("Diag", new ArrayList<String>(), this,
                            mSocketClass);
                    mStreamingThreads.add(thread);
                    UpdateActiveLogs();
                }
                if (thread.GetState() != cStreamingThread.eState.Running) {
                    thread.StartLog();
                }

                cDiagSendCommand cmd2 = (cDiagSendCommand) command;

                thread.SendRawReq(cmd2.mCommand, 60);

                Date date = new Date(GenerateTimestamp());
                DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                String message = cmd2.mName + ": " + formatter.format(date);

                GenerateSessionInfo(GenerateTimestamp(), message, new ArrayList<File>(),
                        "qti-logkit.StartLog", "qti-logkit.ButtonPress", cmd2.mName);
            }
            break;
            default: {
            }
            break;
        }
    }

    /**
     * Packages the configured file for a dropbox tag. Unknown tags and a pending session end the
     * call; an unreadable file raises a ReadFailure notification. The file is added as it is,
     * without a copy.
     */
    protected void InternalHandleDropboxEvent(String tag) {
        cConfig.cDropboxNotify cfg = mConfig.GetDropboxConfig(tag);

        if (cfg == null) {
            return;
        }

        Log.i(TAG, "Found cfg " + tag + " " + cfg.mName + " " + cfg.mPath);

        if (mSessionInfo != null) {
            Log.i(TAG, "Packaging already in process");
            return;
        }

        File file = new File(cfg.mPath);
        if (!file.canRead()) {
            Log.i(TAG, "Error reading file " + cfg.mPath);


            SendNotify(cNotify.eNotificationTypes.ReadFailure, cfg.mPath);
            return;
        }

        if (mSessionStartTime == 0) {
            mSessionStartTime = GenerateTimestamp();
        }
        if (mActivity != null) {
            mActivity.SessionStopping();
        }

        long eventID = GenerateTimestamp();
        Date date = new Date(eventID);
        DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        String title = cfg.mName + ": " + formatter.format(date);
        List<File> list2 = new ArrayList<File>();

        list2.add(file);

        GenerateSessionInfo(eventID, title, list2, "qti-logkit.StartLog",
                "qti-logkit.DropboxEventFired", cfg.mName);
    }

    /**
     * Ignores missing paths and empty directories, and stops when a session is pending.
     * SSRNotification files are queued and the SSR check is pushed back, so a burst of events
     * becomes one package. Other events copy files into temp/<eventID>/out-<name>, package the
     * copies, and delete the originals when the event asks for deletion.
     */
    protected void InternalHandleMonitorEvent(String dataPath, cConfig.cMonitorForEvent event) {
        if (dataPath == null || event == null) {
            return;
        }

        File file = new File(dataPath);

        if (!file.exists()) {
            Log.i(TAG, "InternalHandleMonitorEvent missing file " + dataPath);
            return;
        }

        if (file.isDirectory()) {
            String list[] = file.list();
            if (list.length == 0) {
                Log.i(TAG, "InternalHandleMonitorEvent no files in path " + dataPath);
                return;
            }
        }
        Log.i(TAG, "InternalHandleMonitorEvent " + event.mName + " " + dataPath);

        if (mSessionInfo != null) {
            Log.i(TAG, "Packaging already in process");
            return;
        }

        if (mSessionStartTime == 0) {
            mSessionStartTime = GenerateTimestamp();
        }
        if (mActivity != null) {
            mActivity.SessionStopping();
        }

        if (event.mName.equals("SSRNotification")) {
            mSSRFiles.add(new File(dataPath));

            mSSRHandler.removeCallbacks(mSSRTicker);
            final long uptime = SystemClock.uptimeMillis();

            // Each SSR event moves the deadline: uptime 50,700 gives 70,000, and a new event
            // before then removes and reposts the check.
            mSSRHandler.postAtTime(mSSRTicker, uptime + (20 * 1000 - uptime % 1000));

            return;
        }

        long eventID = GenerateTimestamp();
        Date date = new Date(eventID);
        DateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        String title = event.mName + ": " + formatter.format(date);
        List<File> list2 = new ArrayList<File>();

        File dir = new File(dataPath);

        // With deletion on, only the top-level regular files of a directory are taken; otherwise
        // the path itself is used.
        if (dir.exists() && dir.isDirectory() && event.mbDelete) {
            File[] listFiles = dir.listFiles();

            for (File fil : listFiles) {
                if (!fil.isDirectory()) {
                    list2.add(fil);
                }
            }
        } else {
            list2.add(new File(dataPath));
        }

        String stringEventID = Long.toString(eventID);

        String directoryPath = mTempStorage;
        File directory = new File(directoryPath, stringEventID);

        if (!directory.exists() && !directory.mkdirs()) {
            Log.i(TAG, "failure to create directory for eventID");
        } else {
            directoryPath = directory.getAbsolutePath();
        }


        List<File> outList = new ArrayList<File>();

        for (int y = 0; y < list2.size(); y++) {
            File srcFile = list2.get(y);
            File outFile = new File(directoryPath, "out-" + srcFile.getName());

            if (CopyFile(srcFile, outFile)) {
                outList.add(outFile);
            } else {
                // Files whose copy failed leave list2, so the deletion step below removes only
                // originals that were copied.
                list2.remove(y);
                y--;
            }
        }
        GenerateSessionInfo(eventID, title, outList, "qti-logkit.StartLog",
                "qti-logkit.MonitorEventFired", event.mName);

        // Originals are deleted only after the session has taken the copies.
        if (event.mbDelete == true) {
            for (int x = 0; x < list2.size(); x++) {
                File delete = list2.get(x);

                delete.delete();
            }

        }
    }

    public void HandleDropboxEvent(String tag) {
        Message msg = new Message();
        msg.what = eMsgType.DropboxEventFired.ordinal();
        cDropboxEventData data = new cDropboxEventData();

        data.mData = this;
        data.mTag = tag;
        msg.obj = data;
        mHandler.sendMessage(msg);
    }

    public void HandleButtonPress(int index) {
        Log.i(TAG, "HandleButtonPress " + index);

        Message msg = new Message();
        msg.what = eMsgType.ButtonPress.ordinal();
        cButtonPressData data = new cButtonPressData();

        data.mData = this;
        data.mIndex = index;
        msg.obj = data;
        mHandler.sendMessage(msg);
    }

    /**
     * Records the discard, deletes every file gathered for the pending session, clears it, closes
     * the UI dialog and posts another crash check that was held back while the session was
     * pending.
     */
    protected void InternalDiscardSession() {
        synchronized (this) {
            if (mSessionInfo == null) {
                Log.i(TAG, "No active session");
                return;
            }

            mHistory.AddHistory(cHistory.eTag.SessionDiscarded, Long.toString(mSessionInfo.mEventID));

            for (int y = 0; y < mSessionInfo.mSessionFiles.size(); y++) {
                File srcFile = mSessionInfo.mSessionFiles.get(y);

                srcFile.delete();
            }

            mSessionInfo = null;

            if (mActivity != null) {
                mActivity.DismissPackageDialog();
            }
            CheckForCrashes();
        }
    }

    /**
     * Runs on the caller's thread. A running session is logged as stopped with a duration of "0"
     * and discarded, and its start time and duration are reset; a pending session discard is
     * posted; every thread is stopped and flushed but stays in the list. The config is then parsed
     * again the same way as in onCreate, and continuous logs are reprocessed if the parse
     * succeeded.
     */
    protected void ReloadConfig() {
        if (mSessionStartTime != 0) {
            long stopTS = GenerateTimestamp();
            List<String> list = new ArrayList<String>();

            list.add(Long.toString(stopTS));
            list.add("0");
            mHistory.AddHistory(cHistory.eTag.SessionStopped, list);
            mHistory.AddHistory(cHistory.eTag.SessionDiscarded, Long.toString(stopTS));
            mSessionStartTime = 0;
            mSharedPrefs.edit().putLong("qti-logkitDuration", 0).commit();
        }
        if (mSessionInfo != null) {
            DiscardSession();
        }

        for (int i = 0; i < mStreamingThreads.size(); i++) {
            cStreamingThread thread = mStreamingThreads.get(i);

            thread.StopLog();
            thread.FlushFiles();
        }

        UpdateStatusNotification();

        if (mActivity != null) {
            mActivity.ShowHome();
        }

        mbCommandParseErr = true;
        try {
            mConfig = new cConfig(this);
            mConfig.ParseCommands();
            mbCommandParseErr = false;
            mConfig.ParseConfigs();
        } catch (Exception e) {
            mConfig = null;
            mConfigErr = e.getMessage();
            Log.e(TAG, "Fatal error parsing configs " + mConfigErr);
        }
        if (mConfig != null) {
            ProcessContinuousLogs();
        }
    }

    /**
     * Logs and posts the error, so worker threads can report failures without touching service
     * state.
     */
    public void ThreadError(eThreadError type, String string) {
        Log.i(TAG, "ThreadError " + type.name() + " : " + string);

        Message msg = new Message();
        msg.what = eMsgType.ThreadError.ordinal();
        cThreadErrorData data = new cThreadErrorData();

        data.mData = this;
        data.mType = type;
        data.mName = string;
        msg.obj = data;
        mHandler.sendMessage(msg);
    }

    /**
     * A writeError is acted on only while the status is not already NoSpace: a running session is
     * stopped and packaged, otherwise continuous logs are reported as stopped. Command and read
     * errors stop, flush and remove every thread with the given name and notify. The UI's
     * active-log list is refreshed in every case.
     */
    protected void InternalThreadError(eThreadError type, String name) {
        synchronized (this) {
            Log.i(TAG, "InternalThreadError " + type.name() + " : " + name);

            if (type == eThreadError.writeError
                    && mStorageNotifyStatus != eStorageNotifyStatus.NoSpace) {
                if (IsSessionRunning()) {
                    Log.i(TAG, "Session stopped by thread. No storage available.");

                    mStorageNotifyStatus = eStorageNotifyStatus.NoSpace;
                    InternalStopLogging();
                    SendNotify(cNotify.eNotificationTypes.SessionStoppedNoSpace);
                } else {
                    Log.i(TAG, "Continusous logs stopped. No storage available.");

                    mStorageNotifyStatus = eStorageNotifyStatus.NoSpace;
                    SendNotify(cNotify.eNotificationTypes.ContinuousLogsStoppedNoSpace);
                }
            } else if (type == eThreadError.commandError) {
                Log.i(TAG, "Unable to execute command " + name);

                for (int i = 0; i < mStreamingThreads.size(); i++) {
                    cStreamingThread thread = mStreamingThreads.get(i);

                    if (thread.GetName().equals(name)) {
                        thread.StopLog();
                        thread.FlushFiles();
                        mStreamingThreads.remove(thread);
                        // Stepping i back after the removal keeps the next thread from being
                        // skipped.
                        i--;
                    }
                }

                SendNotify(cNotify.eNotificationTypes.CommandFailure, name);
            } else if (type == eThreadError.readError) {
                Log.i(TAG, "Unable to read file " + name);

                for (int i = 0; i < mStreamingThreads.size(); i++) {
                    cStreamingThread thread = mStreamingThreads.get(i);

                    if (thread.GetName().equals(name)) {
                        thread.StopLog();
                        thread.FlushFiles();
                        mStreamingThreads.remove(thread);

                        i--;
                    }
                }

                SendNotify(cNotify.eNotificationTypes.ReadFailure, name);
            }

            UpdateActiveLogs();
        }
    }

    /**
     * Brings continuous logging in line with the current settings. Boot logs are regenerated when
     * there are none. For each ConfigCmd setting, an HLOS thread is created only when enabled and
     * is started or stopped by its enabled flag; a MonitorEvent observer is started with the
     * internal and removable roots, or stopped.
     */
    public void ProcessContinuousLogs() {
        if (mBootLogs.size() == 0) {
            GenerateBootLogs();
        }

        List<cConfig.cConfigOption> list = mConfig.GetConfigSettings();

        for (int i = 0; i < list.size(); i++) {
            cConfig.cConfigOption opt = list.get(i);

            Log.i(TAG, "config " + opt.mName + " enabled " + opt.mbEnabled + " ui type "
                    + opt.mType);

            if (opt.mConfigType == eConfigType.ConfigCmd) {
                cCommand cmd = ((cConfigCmd) opt).GetCommand();

                if (cmd != null) {
                    Log.i(TAG, "config " + cmd.mName + " type " + cmd.mCommandType);
                    if (cmd.mCommandType == eCommandType.HLOS) {
                        cHLOSCommand cmd2 = (cHLOSCommand) cmd;

                        Log.i(TAG, "HLOSCommand " + cmd2.mName + " command " + cmd2.mCommand
                                + " type " + cmd2.mType + " ext " + cmd2.mExtension + " cond "
                                + cmd2.mCondition + " ui type " + opt.mType);

                        cStreamingThread thread = null;

                        for (int j = 0; j < mStreamingThreads.size(); j++) {
                            if (mStreamingThreads.get(j).GetName().equals(cmd.mName)) {
                                thread = mStreamingThreads.get(j);
                                break;
                            }
                        }

                        if (thread == null && opt.mbEnabled == true) {
                            thread = new cStreamingThread(cmd2.mCommand, cmd.mName,
                                    cmd2.mExtension, this, true, opt.mCustomLogSize);
                            mStreamingThreads.add(thread);
                            UpdateActiveLogs();
                        }
                        if (thread != null) {
                            if (opt.mbEnabled) {
                                thread.StartLog();
                            } else {
                                thread.StopLog();
                            }
                        }
                    } else if (cmd.mCommandType == eCommandType.MonitorEvent) {
                        cMonitorForEvent cmd2 = (cMonitorForEvent) cmd;

                        if (cmd2 != null) {
                            Log.i(TAG, "MonitorEvent " + cmd2.mName + " path " + cmd2.mPath);

                            if (opt.mbEnabled) {
                                cmd2.StartObserver(GetSDCardPath(true), GetSDCardPath(false));
                            } else {
                                if (cmd2.mObserve != null)
                                    cmd2.mObserve.stopWatching();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the current logs into the single pending session; a second call while one is pending
     * returns and the caller's files are not kept. Session threads are stopped, their logs moved
     * into per-event directories and removed from the list; other threads get the stop tag and
     * give up the segment between the tags. Boot logs are copied in, SessionStopped history lists
     * the event ID, duration, trigger and every file, auto-packaging may run, and the start time
     * returns to zero.
     */
    protected void GenerateSessionInfo(long eventID, String name, List<File> files,
            String startTag, String stopTag, String triggerName) {
        if (mSessionInfo != null) {
            Log.e(TAG, "Packaging already in process. Not processing " + name);

            return;
        }
        mSessionInfo = new cSessionInfo();
        mSessionInfo.mEventID = eventID;
        mSessionInfo.mName = name;
        mSessionInfo.mTrigger = triggerName;

        String stringEventID = Long.toString(eventID);

        // With the QSH circular buffer on, its contents are flushed and the buffer is turned off
        // before the diag logs are collected.
        if (GetQSHCircularBufferEnabled()) {
            cDiagStreamingThread diagThread = null;

            for (int i = 0; i < mStreamingThreads.size(); i++) {
                cStreamingThread thread2 = mStreamingThreads.get(i);

                if (thread2.GetName().equals("Diag")) {
                    diagThread = (cDiagStreamingThread) thread2;
                }
            }

            if (diagThread != null) {
                diagThread.QSHFlushCircularBufReq();
                diagThread.QSHSetCircularBufReq(false);
            }
        }

        List<String> threadlist = new ArrayList<String>();

        threadlist.add(stringEventID);
        mSessionInfo.mSessionDuration = mSharedPrefs.getLong("qti-logkitDuration", 0);
        threadlist.add(Long.toString(mSessionInfo.mSessionDuration));
        threadlist.add(triggerName);

        // Zeroing the mark stops the duration ticker from adding time until a new session starts.
        mLastTimestamp = 0;
        mSharedPrefs.edit().remove("qti-logkitDuration").commit();

        mSessionInfo.mSessionFiles.addAll(files);

        List<String> configCmdNames = new ArrayList<String>();
        List<cConfigOption> optionList = mConfig.GetConfigLogOptions();

        for (int i = 0; i < optionList.size(); i++) {
            cConfigOption option = optionList.get(i);

            // Every ConfigCmd log option counts here, enabled or not; threads with these names are
            // treated as session threads rather than continuous ones.
            if (option.mConfigType == eConfigType.ConfigCmd) {
                configCmdNames.add(((cConfigCmd) option).GetCommand().mName);
            }
        }

        String directoryPath = mTempStorage;
        File directory = new File(directoryPath, stringEventID);
        if (!directory.exists() && !directory.mkdirs()) {
            Log.i(TAG, "failure to create directory for eventID");
        } else {
            directoryPath = directory.getAbsolutePath();
        }

        for (int i = 0; i < mStreamingThreads.size(); i++) {
            cStreamingThread thread = mStreamingThreads.get(i);

            if (thread.GetName().equals("Diag") || thread.GetName().equals("SecondDiag") ||
                    configCmdNames.contains(thread.GetName())) {
                thread.StopLog();

                List<File> logfiles = thread.GetLogs(null, null, false, null);

                for (int x = 0; x < logfiles.size(); x++) {
                    File srcFile = logfiles.get(x);

                    if (srcFile == null) {
                        Log.i(TAG, "NULL file at index " + x);
                        // Stepping x back after removing a null entry keeps the next file from
                        // being skipped.
                        logfiles.remove(x);
                        x--;
                        continue;
                    }

                    String path = srcFile.getParent();
                    File directory2 = new File(path, stringEventID);
                    if (!directory2.exists() && !directory2.mkdirs()) {
                        Log.i(TAG, "failure to create directory for eventID");
                    } else {
                        path = directory2.getAbsolutePath();
                    }
                    // For thread "Diag", index 2 and mSuffix S the name is "out-Diag2" plus S.
                    // When the rename fails the list keeps the original path.
                    File outFile = new File(path, "out-" + thread.GetName()
                            + x + thread.mSuffix);
                    boolean result = srcFile.renameTo(outFile);
                    Log.i(TAG, "Rename " + srcFile.getAbsolutePath() + " to "
                            + outFile.getAbsolutePath() + ", result " + result);

                    if (result == true) {
                        logfiles.set(x, outFile);
                    }
                }

                mSessionInfo.mSessionFiles.addAll(logfiles);

                if (thread instanceof cDiagStreamingThread && GetIncludeQshrinkDB()) {
                    List<String> qshrinkguids = ((cDiagStreamingThread) thread)
                            .GetQshrinkGuids();

                    for (String guid : qshrinkguids) {
                        // Each database file for a GUID used by this diag thread is copied into
                        // the per-event directory, and only successful copies are added.
                        File qdbFile = new File("/data/misc/qti-logkit/shared-privileged/msg_hash_"
                                + guid + ".qdb");
                        File directory2 = new File("/data/misc/qti-logkit/shared-privileged/", stringEventID);
                        if (!directory2.exists() && !directory2.mkdirs()) {
                            Log.i(TAG, "failure to create directory for eventID");
                        }
                        String path = directory2.getAbsolutePath();
                        File outFile = new File(path, "out-msg_hash_" + guid + ".qdb");
                        if (CopyFile(qdbFile, outFile)) {
                            mSessionInfo.mSessionFiles.add(outFile);
                        }
                    }
                }

                thread.FlushFiles();
                // The thread is removed and i stepped back, so the next thread moves into this
                // index and is not skipped.
                mStreamingThreads.remove(thread);
                i--;

                continue;
            } else {
                // Continuous threads keep running; only the part between the start and stop tags
                // goes into this session.
                thread.AddTag(stopTag);
                mSessionInfo.mSessionFiles.addAll(thread.GetLogs(startTag, stopTag, stringEventID));
            }
        }

        UpdateActiveLogs();

        for (int y = 0; y < mBootLogs.size(); y++) {
            File srcFile = mBootLogs.get(y);

            if (srcFile == null) {
                Log.i(TAG, "NULL boot file at index " + y);
                mBootLogs.remove(y);
                y--;

                continue;
            }
            if (!srcFile.exists()) {
                Log.i(TAG, "Missing boot file " + srcFile.getAbsolutePath());
                mBootLogs.remove(y);
                y--;

                continue;
            }

            // Boot logs are copied, not moved, so the same dumps are available to later sessions.
            File outFile = new File(directoryPath, "out-" + srcFile.getName());
            CopyFile(srcFile, outFile);
            mSessionInfo.mSessionFiles.add(outFile);
        }

        for (int i = 0; i < mSessionInfo.mSessionFiles.size(); i++) {
            threadlist.add(mSessionInfo.mSessionFiles.get(i).getAbsolutePath());
        }

        mHistory.AddHistory(cHistory.eTag.SessionStopped, threadlist);

        // True packages every session at once; Events packages every trigger except the session
        // button, which is left to the UI.
        if (mConfig.GetAutoPackage() == eAutoPackage.True) {
            String path = GetSelectedStorageInfo().mPath;

            Log.i(TAG, "auto-packaging to " + path);
            InternalPackageSession(path);
        } else if (mConfig.GetAutoPackage() == eAutoPackage.Events) {
            if (!"SessionButton".equals(triggerName)) {
                String path = GetSelectedStorageInfo().mPath;

                Log.i(TAG, "auto-packaging to " + path);
                InternalPackageSession(path);
            }
        }

        if (mActivity != null) {
            mActivity.SessionStopped();
        }

        // Cleared only after packaging and UI updates, so those steps still see a running session.
        mSessionStartTime = 0;

        UpdateStatusNotification();
    }

    /**
     * Runs the command with one argument, merges stderr into stdout, and returns the first line,
     * or null when the process cannot start or prints nothing. The process is destroyed once that
     * line has been read.
     */
    public String RunCommand(String command, String arg) {
        try {
            ProcessBuilder builder = new ProcessBuilder();
            builder.command(command, arg);
            builder.redirectErrorStream(true);
            Process process = builder.start();
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            try {
                String str = br.readLine();

                return str;
            } finally {
                br.close();
                process.destroy();
            }
        } catch (Exception e) {
            Log.e(TAG, "Process " + command + " exception " + e);

            return null;
        }
    }

    /**
     * Spaces become underscores and any other character outside letters, digits, hyphen and
     * underscore is removed, e.g. "Crash dump: a/b" gives "Crash_dump_ab". A null name throws.
     */
    public String StripName(String name) {
        return name.replace(' ', '_').replaceAll("[^a-zA-Z0-9-_]", "");
    }

    /**
     * Moves the first thread named "Diag" to index 0, then tells the UI that the active-log list
     * changed.
     */
    public void UpdateActiveLogs() {
        {
            for (int i = 0; i < mStreamingThreads.size(); i++) {
                cStreamingThread thread = mStreamingThreads.get(i);

                if (thread.GetName().equals("Diag")) {
                    if (i > 0) {
                        mStreamingThreads.remove(thread);
                        mStreamingThreads.add(0, thread);
                    }

                    break;
                }
            }

            if (mActivity != null) {
                mActivity.ActiveLogsChanged();
            }
        }
    }

    /**
     * Returns the root of the first external files directory whose emulated state matches the
     * flag, found by removing the app-specific "Android/data/.../files" part, e.g.
     * "/storage/emulated/0/Android/data/<app>/files" gives "/storage/emulated/0/". It returns null
     * when none matches, such as when no removable volume is mounted.
     */
    protected String GetSDCardPath(boolean bInternal) {
        Context context = this;

        try {
            // A context for this package is used when it can be created; otherwise the service
            // itself is kept.
            context = createPackageContext(this.getPackageName(), Context.CONTEXT_INCLUDE_CODE);
        } catch (Exception e) {
            Log.i(TAG, "createPackageContext failure", e);
        }

        File[] dirs = context.getExternalFilesDirs(null);

        for (int i = 0; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }

            if (Environment.isExternalStorageEmulated(dirs[i]) == bInternal) {
                String path = dirs[i].getAbsolutePath();

                path = path.replace("Android/data/com.qualcomm.qti.logkit/files", "");

                return path;
            }
        }

        return null;
    }

    /**
     * Runs every few seconds on the handler thread. It refreshes the storage list, compares free
     * space with the selected location's low threshold, broadcasts the active logs and triggers,
     * refreshes the notification and reschedules itself.
     */
    protected void UpdateStorageStatusTicker() {
        UpdateSdcard();
        cPath path = GetSelectedStorageInfo();

        if (path != null) {
            cDiskStats diskStats = new cDiskStats(path.mPath);
            // Free bytes are turned into whole megabytes, e.g. 524,288,000 bytes gives 500; with a
            // threshold of 512 and status OK this raises one LowSpace warning.
            long mbAvailableSpace = diskStats.mAvailableSpace / (1024 * 1024);

            if (mbAvailableSpace <= path.mLowStorageThreshold
                    && mStorageNotifyStatus == eStorageNotifyStatus.OK) {
                Log.i(TAG, "Session running low on storage space: " + mbAvailableSpace
                        + " mb remaining");

                mStorageNotifyStatus = eStorageNotifyStatus.LowSpace;
                SendNotify(cNotify.eNotificationTypes.LowSpace,
                        cActivity.BytesToString(diskStats.mAvailableSpace));
            } else if (mbAvailableSpace > (0)
                    && mStorageNotifyStatus == eStorageNotifyStatus.NoSpace) {
                // The status is not changed here, so with free space back and status NoSpace this
                // runs on every tick until something sets it to OK, as InternalStartLogging does.
                Log.i(TAG, "Restarting continuous logs stopped because of no space");
                ProcessContinuousLogs();
            }
        }

        Intent intent = new Intent("com.qualcomm.qti.logkit.controller.intent.action.Controller");
        intent.putExtra("Action", "LogkitInfo");

        ArrayList<String> activeLogs = new ArrayList<>();
        for (cStreamingThread thread : mStreamingThreads)
            activeLogs.add(thread.GetName());
        intent.putStringArrayListExtra("ActiveLogs", activeLogs);

        // Trigger names are the enabled options whose command is a monitor event, dropbox
        // notification, framework-restart notification or crash collection.
        ArrayList<String> activeTriggers = new ArrayList<>();
        List<cConfig.cConfigOption> configs = (mConfig != null) ? mConfig.GetConfigSettings()
                : new ArrayList<cConfig.cConfigOption>();
        for (cConfig.cConfigOption option : configs) {
            if ((option.mbEnabled != true) || (option.mConfigType != cConfig.eConfigType.ConfigCmd))
                continue;

            cConfig.cCommand command = ((cConfig.cConfigCmd) option).GetCommand();
            if ((command.mCommandType != cConfig.eCommandType.MonitorEvent) &&
                    (command.mCommandType != cConfig.eCommandType.DropboxNotification) &&
                    (command.mCommandType != cConfig.eCommandType.FWRNotification) &&
                    (command.mCommandType != cConfig.eCommandType.CrashCollection))
                continue;

            activeTriggers.add( option.mName);
        }
        intent.putStringArrayListExtra("ActiveTriggers", activeTriggers);

        sendBroadcastAsUser(intent, android.os.Process.myUserHandle());

        UpdateStatusNotification();
        // Reschedules on a whole second about five seconds ahead, e.g. uptime 12,345 gives 17,000.
        final long uptime = SystemClock.uptimeMillis();
        mStorageStatusHandler.postAtTime(mStorageStatusTicker,
                uptime + (5 * 1000 - uptime % 1000));
    }

    public void UpdateSdcard() {
        UpdateSdcard(false);
    }

    /**
     * Rebuilds mStorageLocations from the config, replacing the "/storage/sdcard0/" prefix with
     * the internal root and "/storage/sdcard1/" with the removable root, e.g.
     * "/storage/sdcard1/logs/" with root "/storage/ABCD/" becomes "/storage/ABCD/logs/". When
     * forced, or when the removable root appears, changes or disappears, the package monitor is
     * replaced with one that scans the new locations, with a UI spinner around it.
     */
    public void UpdateSdcard(boolean bForce) {
        boolean bChanged = bForce;

        if (mConfig == null) {
            Log.i(TAG, "null config");
            return;
        }

        String sdcard0 = GetSDCardPath(true);
        String sdcard1 = GetSDCardPath(false);

        synchronized (this) {
            mStorageLocations.clear();
            mStorageLocations.addAll(mConfig.GetStorageOptions());

            for (int i = 0; i < mStorageLocations.size(); i++) {
                String path = mStorageLocations.get(i).mPath;
                String name = mStorageLocations.get(i).mName;
                String size = Long.toString(mStorageLocations.get(i).mLowStorageThreshold);

                if (path.startsWith("/storage/sdcard0/") && sdcard0 != null) {
                    String newPath = path.replace("/storage/sdcard0/", sdcard0);

                    mStorageLocations.set(i, mConfig.new cPath(name, newPath, size));
                    path = newPath;
                }
                if (path.startsWith("/storage/sdcard1/") && sdcard1 != null) {
                    String newPath = path.replace("/storage/sdcard1/", sdcard1);

                    mStorageLocations.set(i, mConfig.new cPath(name, newPath, size));
                }
            }
        }

        if (sdcard1 != null) {
            if (mSdcard == null || !mSdcard.equals(sdcard1)) {
                Log.i(TAG, "added new sdcard " + sdcard1);

                mSdcard = sdcard1;
                bChanged = true;
            }
        }
        if (sdcard1 == null && mSdcard != null) {
            Log.i(TAG, "removed sdcard " + mSdcard);

            mSdcard = null;
            bChanged = true;
        }

        if (bChanged) {
            if (mActivity != null) {
                String title = getResources().getString(R.string.title_adjusting_storage);

                mActivity.GenProgressSpinner(title, title);
            }

            if (mPkgMonitor != null) {
                mPkgMonitor.Clear();
            }
            mPkgMonitor = new cPackageMonitor(this, mStorageLocations);
            Log.i(TAG, "ScanForPackages returned size: " + mPkgMonitor.GetPkgsPointer().size());

            if (mActivity != null) {
                String title = getResources().getString(R.string.title_adjusting_storage);

                mActivity.ClearProgressSpinner(title);
                mActivity.PackageStatusChanged();
            }
        }
    }

    /**
     * Rebuilds the ongoing status notification and keeps the service in the foreground with it.
     * With no session running it shows a Start action that broadcasts "Logging"="Start" on the
     * automation action; during a session it shows a Stop action that opens the activity with a
     * URI ending in "/Stop". The body opens the activity in both cases.
     */
    protected void UpdateStatusNotification() {
        Notification.Builder builder = new Notification.Builder(
                this);

        builder.setSmallIcon(R.drawable.my_notification_icon);

        android.app.Notification.MediaStyle style = new android.app.Notification.MediaStyle()
                .setShowActionsInCompactView(0);

        builder.setStyle(style);

        Intent resultIntent = new Intent(this, cActivity.class);

        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        resultIntent.setData(Uri.parse("qti-logkit://clicknotify/status/onClick"));

        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
                resultIntent, 0);

        builder.setContentIntent(resultPendingIntent);

        boolean active = false;

        // "active" is true when no session is running, which selects the Start variant.
        if (mSessionStartTime == 0) {
            active = true;
        }

        String mode;
        int id;

        if (active) {
            mode = "Start";
            id = R.drawable.ic_play_arrow_black_24dp;

            builder.setContentTitle(getResources().getString(2130968667));
            builder.setContentText(getResources().getString(2130968668));

            Intent intent = new Intent(
                    "com.qualcomm.qti.logkit.intent.action.cAutomation.Automation");

            intent.putExtra("Logging", mode);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

            builder.addAction(new Notification.Action.Builder(id, mode, pendingIntent)
                    .build());
        } else {
            mode = "Stop";
            id = R.drawable.ic_stop_black_24dp;

            builder.setContentTitle(getResources().getString(2130968665));
            builder.setContentText(getResources().getString(2130968666));

            resultIntent = new Intent(this, cActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            resultIntent.setData(Uri.parse("qti-logkit://clicknotify/status/" + mode));

            resultPendingIntent = PendingIntent.getActivity(this, 0,
                    resultIntent, 0);

            builder.addAction(new Notification.Action.Builder(id, mode, resultPendingIntent)
                    .build());
        }

        Notification notification = builder.build();

        // Marks the notification as ongoing so the user cannot swipe it away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mNotifyMgr.notify(-1, notification);
        // Calling startForeground on every refresh keeps the service in the foreground under the
        // same ID that onDestroy cancels.
        startForeground(-1, notification);
    }

    /**
     * Returns the live list of threads, not a copy.
     */
    public List<cStreamingThread> GetActiveLogs() {
        return mStreamingThreads;
    }
}
