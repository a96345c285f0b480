/*
 * Periodically samples one system metric and appends each sample as a timestamped CSV line to a
 * file in the service's temporary storage: battery voltage from sysfs, the 1-minute CPU load
 * average from /proc/loadavg, or total and free memory from /proc/meminfo. StartLog opens the file
 * in append mode, writes a header giving the client and config versions and the line format, and
 * posts the object to its Handler. run then reposts itself every mFrequency minutes and calls the
 * reader that matches mType. StopLog switches the state back, closes the stream, adds the file to
 * mTempFiles unless it is already there, and drops pending callbacks, which ends the cycle. Every
 * state change and file write happens while holding this object's monitor, and each start and stop
 * is recorded in the service history together with name, suffix, type and frequency.
 */
package com.qualcomm.qti.logkit;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class that does analytics logging at a specified interval
 *
 */
public class cAnalyticsStreamingThread extends cStreamingThread
{
    /**
     * Chooses which reader run calls on each tick and which FORMAT line StartLog puts in the
     * header; End has neither, so run only logs for it and the header has no FORMAT line.
     */
    protected eAnalyticsCommand mType;
    /**
     * Minutes between samples; run multiplies it by 60000 to get the Handler delay in
     * milliseconds, so 5 gives 300000 ms and 0 reposts with no delay at all.
     */
    protected long mFrequency;

    enum eAnalyticsCommand
    {
        Battery,
        CPU,
        Memory,
        End;
    }

    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that constructs
     * the object, so run always executes on that thread; constructing on a thread without a Looper
     * throws a RuntimeException.
     */
    public final Handler mHandler = new Handler();

    public cAnalyticsStreamingThread(String name,
                                     eAnalyticsCommand type,
                                     long freq,
                                     cService service)
    {
        super(null, name, ".csv", service, 0L);
        Log.i("qti-logkit.cAnalyticsStreamingThread", "constructed Analytics streaming thread for " +
              name);
        mType = type;
        mFrequency = freq;
    }

    /**
     * We don't allow adding tags to this type of streaming thread
     *
     * @param tag
     */
    public boolean AddTag(String tag)
    {
        boolean res = true;
        synchronized (this)
        {

        }
        return res;
    }

    /**
     * Reads the whole voltage_now file and appends "timestamp, value" to the open output stream;
     * returns true only when that write and flush succeed. A read failure reports readError and a
     * write failure reports writeError to the parent, and both leave the result false. Outside
     * Running it only logs and returns false. It is normally called from run, which already holds
     * this monitor; Java monitors are reentrant, so the nested synchronized block does not block.
     */
    public boolean GetBatteryData()
    {
        boolean res = false;
        synchronized (this)
        {
            // The state check keeps a late Handler tick or a direct call from writing to mFOS
            // after StopLog has closed it.
            if (mState == eState.Running)
            {

                /*
                 * TODO: is there a way to pick this file up somehow?
                 */
                File file = new File("/sys/class/power_supply/battery/voltage_now");

                try
                {
                    BufferedReader reader =
                            new BufferedReader(new InputStreamReader(new FileInputStream(file)));

                    // readLine strips line terminators, so the lines of a multi-line file are
                    // joined with no separator; for a one-line sysfs file this is just the value.
                    StringBuilder sb = new StringBuilder();
                    String line = reader.readLine();
                    while (line != null)
                    {
                        sb.append(line);
                        line = reader.readLine();
                    }
                    reader.close();
                    String val = sb.toString();

                    try
                    {
                        String line2write = cService.GenerateTimestamp() +
                                             ", " +
                                             val +
                                             "\n";
                        mFOS.write(line2write.getBytes());
                        mFOS.flush();
                        res = true;
                    }
                    catch (Exception e)
                    {
                        Log.i("qti-logkit.cAnalyticsStreamingThread", "Could not write file for " +
                                            mName +
                                            ": exception ",
                              e);
                        // The write error is reported as writeError, distinct from the readError
                        // raised by the outer catch; the exception itself reaches only the log.
                        mParent.ThreadError(cService.eThreadError.writeError, mName);
                    }

                }
                catch (Exception e)
                {
                    Log.i("qti-logkit.cAnalyticsStreamingThread", "Could not read " + file + ": exception ", e);
                    mParent.ThreadError(cService.eThreadError.readError, mName);
                }
            }
            else
            {
                Log.i("qti-logkit.cAnalyticsStreamingThread", "GetBatteryData from wrong state");
            }
        }
        return res;
    }

    /**
     * Follows the same read, state check and error path as GetBatteryData, but keeps only the
     * first space-separated field of /proc/loadavg, the 1-minute load average. For example "0.52
     * 0.48 0.45 1/123 4567" is written as "timestamp, 0.52".
     */
    public boolean GetCPUData()
    {
        boolean res = false;
        synchronized (this)
        {
            if (mState == eState.Running)
            {
                File file = new File("/proc/loadavg");
                try
                {
                    BufferedReader reader =
                            new BufferedReader(new InputStreamReader(new FileInputStream(file)));

                    StringBuilder sb = new StringBuilder();
                    String line = reader.readLine();
                    while (line != null)
                    {
                        sb.append(line);
                        line = reader.readLine();
                    }
                    reader.close();
                    String val = sb.toString();

                    try
                    {
                        List<String> results = Arrays.asList(val.split(" "));
                        String line2write;
                        if (results.size() >= 1)
                        {
                            String cpu1min = results.get(0);
                            line2write = cService.GenerateTimestamp() +
                                         ", " +
                                         cpu1min +
                                         "\n";

                        }
                        else
                        {
                            // This fallback writes the raw text with no timestamp and no trailing
                            // newline.
                            line2write = val;
                        }
                        mFOS.write(line2write.getBytes());
                        mFOS.flush();
                        res = true;
                    }
                    catch (Exception e)
                    {
                        Log.i("qti-logkit.cAnalyticsStreamingThread", "Could not write file for " +
                                            mName +
                                            ": exception ",
                              e);
                        mParent.ThreadError(cService.eThreadError.writeError, mName);
                    }

                }
                catch (Exception e)
                {
                    Log.i("qti-logkit.cAnalyticsStreamingThread", "Could not read " + file + ": exception ", e);
                    mParent.ThreadError(cService.eThreadError.readError, mName);
                }
            }
            else
            {
                Log.i("qti-logkit.cAnalyticsStreamingThread", "GetCPUData from wrong state");
            }
        }
        return res;
    }

    /**
     * Follows the same read, state check and error path as GetBatteryData, writing total and free
     * memory taken from /proc/meminfo. A NumberFormatException from parsing is caught by the inner
     * catch and therefore reported as writeError, not readError.
     */
    public boolean GetMemoryData()
    {
        boolean res = false;
        synchronized (this)
        {
            if (mState == eState.Running)
            {
                // TODO: set a permission to get the /proc/meminfo file
                File file = new File("/proc/meminfo");

                try
                {
                    BufferedReader reader =
                            new BufferedReader(new InputStreamReader(new FileInputStream(file)));

                    StringBuilder sb = new StringBuilder();
                    String line = reader.readLine();
                    while (line != null)
                    {
                        sb.append(line);
                        line = reader.readLine();
                    }
                    reader.close();
                    String val = sb.toString();

                    try
                    {
                        // Deleting everything except digits and colons, then splitting on colons,
                        // leaves the numbers in file order after an empty first element. Trace:
                        // "MemTotal: 100 kB" and "MemFree: 40 kB" join to "MemTotal: 100
                        // kBMemFree: 40 kB", filter to ":100:40", and split to ["", "100", "40"],
                        // so index 1 is total and index 2 is free, both in the file's kB.
                        List<String> results = Arrays.asList(val.replaceAll("[^0-9:]", "").split(":"));
                        String line2write;
                        if (results.size() >= 3)
                        {
                            long totalMemory = Long.parseLong(results.get(1));
                            long freeMemory = Long.parseLong(results.get(2));
                            line2write = cService.GenerateTimestamp() +
                                         ", " + totalMemory +
                                         ", " + freeMemory +
                                         "\n";
                        }
                        else
                        {
                            // As in GetCPUData, the fallback writes the unparsed text without
                            // timestamp or newline.
                            line2write = val;
                        }
                        mFOS.write(line2write.getBytes());
                        mFOS.flush();
                        res = true;
                    }
                    catch (Exception e)
                    {
                        Log.i("qti-logkit.cAnalyticsStreamingThread", "Could not write file for " +
                                            mName +
                                            ": exception ",
                              e);
                        mParent.ThreadError(cService.eThreadError.writeError, mName);
                    }

                }
                catch (Exception e)
                {
                    Log.i("qti-logkit.cAnalyticsStreamingThread", "Could not read " + file + ": exception ", e);
                    mParent.ThreadError(cService.eThreadError.readError, mName);
                }
            }
            else
            {
                Log.i("qti-logkit.cAnalyticsStreamingThread", "GetMemoryData from wrong state");
            }

        }
        return res;
    }

    /**
     * Start the logging...
     */
    public void StartLog()
    {
        // Starting is allowed only from Stopped. The state becomes Running before the file is
        // opened, because run and the reader methods write only in Running, and the new state is
        // logged to history before any file work.
        synchronized (this)
        {
            if (mState == eState.Stopped)
            {
                String fullVersion = "";
                Log.i("qti-logkit.cAnalyticsStreamingThread", "Starting cAnalyticsStreamingThread");
                mState = eState.Running;
                List<String> argList = new ArrayList<>();
                argList.add(mName);
                argList.add(mState.name());
                argList.add(mSuffix);
                argList.add(mType.name());
                argList.add(Long.toString(mFrequency));

                mParent.mHistory.AddHistory(cHistory.eTag.StreamingThreadState, argList);

                try
                {
                    // The file is named mName + mSuffix inside the parent's temporary storage and
                    // opened in append mode, so restarting the same thread adds a new header and
                    // more lines to the existing file instead of truncating it.
                    mCurFile = new File(mParent.mTempStorage, mName + mSuffix);
                    Log.i("qti-logkit.cAnalyticsStreamingThread", "Current filename for " +
                                        mName +
                                        " = " +
                                        mCurFile.getAbsolutePath());
                    mFOS = new FileOutputStream(mCurFile, true);

                    // The version lookup has its own catch, so a failure leaves fullVersion empty
                    // in the header instead of aborting the start.
                    try
                    {
                        PackageManager pm = mParent.getPackageManager();
                        String pkgname = mParent.getPackageName();
                        int flags = 0;
                        PackageInfo pkgInfo = pm.getPackageInfo(pkgname,
                                                                flags);
                        fullVersion = pkgInfo.versionName;
                    }
                    catch (Exception e)
                    {
                        Log.i("qti-logkit.cAnalyticsStreamingThread",
                              "Unable to get qti-logkit version");
                    }

                    // The leading blank lines separate this header from data appended by an
                    // earlier run of the same file; the header also records type and frequency so
                    // each block can be read on its own.
                    String textHeader = "\n\nHEADER: Client version: " +
                                        fullVersion +
                                        ", Config version: " +
                                        mParent.mConfig.GetVersion() +
                                        ", Command enum: " +
                                        mType.name() +
                                        ", Frequency: " +
                                        mFrequency +
                                        " \n";
                    if (mType == eAnalyticsCommand.Battery)
                    {
                        textHeader = textHeader +
                                     "FORMAT: Timestamp, current voltage\n";
                    }
                    else if (mType == eAnalyticsCommand.CPU)
                    {
                        textHeader = textHeader +
                                     "FORMAT: Timestamp, average cpu load " +
                                     "for 1 minute\n";
                    }
                    else if (mType == eAnalyticsCommand.Memory)
                    {
                        textHeader = textHeader +
                                     "FORMAT: Timestamp, total memory, free memory\n";
                    }
                    mFOS.write(textHeader.getBytes());
                    mFOS.flush();

                    // Posting instead of calling run queues the first sample on the Handler's
                    // thread right away; from then on run reposts itself with the configured
                    // delay.
                    mHandler.post(this);
                }
                catch (Exception e)
                {
                    Log.i("qti-logkit.cAnalyticsStreamingThread", "Couldn't start log ", e);
                    // Any failure while opening the file or writing the header is reported to the
                    // parent as writeError.
                    mParent.ThreadError(cService.eThreadError.writeError, mName);
                }
            }
            else
            {
                Log.i("qti-logkit.cAnalyticsStreamingThread", "StartLog from wrong state");
            }
        }
    }

    /**
     * Stopping is allowed only from Running. The state switches to Stopped first, so a tick
     * already queued exits run without sampling; then the stream is flushed and closed and the
     * file is handed over to mTempFiles.
     */
    public void StopLog()
    {
        synchronized (this)
        {
            if (mState == eState.Running)
            {
                Log.i("qti-logkit.cAnalyticsStreamingThread", "Stopping cAnalyticsStreamingThread");
                mState = eState.Stopped;
                List<String> argList = new ArrayList<>();
                argList.add(mName);
                argList.add(mState.name());
                argList.add(mSuffix);
                argList.add(mType.name());
                argList.add(Long.toString(mFrequency));
                mParent.mHistory.AddHistory(cHistory.eTag.StreamingThreadState, argList);
                if (mFOS != null)
                {
                    try
                    {
                        // A failure to flush or close is only logged; the rest of the stop still
                        // runs.
                        mFOS.flush();
                        mFOS.close();
                    }
                    catch (Exception e)
                    {
                        Log.i("qti-logkit.cAnalyticsStreamingThread", "cannot close fos", e);
                    }
                }
                if (mCurFile != null)
                {
                    // The contains check keeps the same file from being added twice; mCurFile is
                    // cleared only when it was actually added here.
                    if (!mTempFiles.contains(mCurFile))
                    {
                        mTempFiles.add(mCurFile);
                        mCurFile = null;
                    }
                }
                // Passing null removes every pending callback and message on this Handler, which
                // cancels the next scheduled run.
                mHandler.removeCallbacksAndMessages(null);
            }
            else
            {
                Log.i("qti-logkit.cAnalyticsStreamingThread", "StopLog from wrong state");
            }
        }
    }

    /**
     * Reposts itself before sampling, so the cycle continues even when a read or write fails; only
     * StopLog breaks it, by changing the state and removing callbacks. Holding the monitor across
     * reposting and sampling keeps StopLog from closing the stream in the middle of a write.
     */
    public void run()
    {
        synchronized (this)
        {
            if (mState == eState.Running)
            {
                // mFrequency is in minutes; 60000L turns it into the milliseconds postDelayed
                // expects, and the long literal keeps the product in long arithmetic.
                mHandler.postDelayed(this, (mFrequency * 60000L)); // delay in minutes
                if (mType == eAnalyticsCommand.Battery)
                {
                    GetBatteryData();
                }
                else if (mType == eAnalyticsCommand.CPU)
                {
                    GetCPUData();
                }
                else if (mType == eAnalyticsCommand.Memory)
                {
                    GetMemoryData();
                }
                else
                {
                    Log.i("qti-logkit.cAnalyticsStreamingThread", "Unable to process " + mName);
                }
            }
            else
            {
                Log.i("qti-logkit.cAnalyticsStreamingThread", "Exit run() because state != running");
            }
        }
    }

}
