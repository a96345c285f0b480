/*
 * Runs an external command and records its merged output into a series of size-limited chunk files
 * under the parent service's temp storage, which can later be tagged, measured, extracted or
 * deleted. StartLog moves the state from Stopped to Begin and starts a worker that executes run,
 * which spawns the process and feeds each read buffer to WriteToLog; WriteToLog opens, fills and
 * rotates chunks, and RotateLogs deletes the oldest ones in continuous mode. Tags map a name to an
 * index in the list of finished chunks, so AddTag, GetLogs, GetSizes, DiscardLogsOn and the
 * Restore methods depend on those indexes staying aligned with the list. StopLog destroys the
 * process, joins the worker, and lets cleanup move the open chunk into the list. The chunk list,
 * tags and output stream are guarded by the instance monitor, and chunk creations, rotation
 * deletions, tags and state changes are recorded in the parent's history.
 */
package com.qualcomm.qti.logkit;

import android.os.Handler;
import android.util.Log;

import com.qualcomm.qti.logkit.cHistory.eTag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Although it extends Thread, StartLog runs it by wrapping it in a new Thread, and an interval
 * rerun posts it to mHandler as a plain Runnable.
 */
public class cStreamingThread extends Thread implements Runnable {

    protected String mCommand = null;
    protected String mName = null;
    protected String mSuffix = null;
    /**
     * Seconds to wait after the command exits before rerunning it; 0 means a single run, and while
     * it is nonzero cleanup leaves the state untouched so a rerun continues as Running.
     */
    protected int mOnInterval = 0;
    protected cService mParent = null;
    /**
     * Finished chunks in creation order; the open chunk joins this list only when it is closed,
     * and RotateLogs replaces deleted entries with null so later indexes keep their positions.
     */
    protected List<File> mTempFiles = null;
    protected File mCurFile = null;
    protected FileOutputStream mFOS = null;
    /**
     * Tag name to the index in mTempFiles of the first chunk written after the tag; removals that
     * shift the list clear this map.
     */
    protected Map<String, Integer> mTags = new HashMap<String, Integer>(2);
    /**
     * The running command; Join nulls it after the process exits, so a second Join returns at
     * once.
     */
    protected Process mProcess = null;
    protected Thread mThread = null;
    protected eState mState = eState.Stopped;
    /**
     * Created with the constructing thread's looper; interval reruns are posted here, and StopLog
     * drops them.
     */
    public final Handler mHandler = new Handler();
    /**
     * Per-thread chunk size limit in bytes; 0 falls back to the parent's chunk size.
     */
    protected long mCustomLogSize = 0;
    /**
     * Set during Join so exceptions caused by destroying the process are logged as a normal exit
     * rather than reported as errors.
     */
    protected boolean mbJoining = false;
    /**
     * Only when true does RotateLogs delete old chunks; of the three constructors, only the second
     * can set it.
     */
    boolean mbIsContinuous = false;

    /**
     * Negative intervals are clamped to 0, which makes it a single run; old chunks are never
     * deleted since mbIsContinuous stays false.
     */
    public cStreamingThread (String cmd, String name, String suffix, int interval, cService parent, long customlogsize) {
        Log.i("qti-logkit.cStreamingThread", "constructed streaming thread for "+name+
                " interval = "+interval);
        mParent = parent;
        mName = name;
        mSuffix = suffix;
        mCommand = cmd;
        mOnInterval = interval;
        if (mOnInterval < 0) {
            Log.e("qti-logkit.cStreamingThread", "Invalid interval. Setting to 0");
            mOnInterval = 0;
        }
        mTempFiles = new ArrayList<File>();
        mState = eState.Stopped;
        mCustomLogSize = customlogsize;
    }

    /**
     * Single-run variant whose IsContinuous flag enables deleting chunks beyond the parent's chunk
     * count.
     */
    public cStreamingThread (String cmd, String name, String suffix,
                             cService parent, boolean IsContinuous, long customlogsize) {
        Log.i("qti-logkit.cStreamingThread", "constructed streaming thread for "+name);
        mParent = parent;
        mName = name;
        mSuffix = suffix;
        mCommand = cmd;
        mTempFiles = new ArrayList<File>();
        mState = eState.Stopped;
        mOnInterval = 0;
        mbIsContinuous = IsContinuous;
        mCustomLogSize = customlogsize;
    }

    /**
     * Single run with no interval and no deletion of old chunks.
     */
    public cStreamingThread (String cmd, String name, String suffix, cService parent, long customlogsize) {
        Log.i("qti-logkit.cStreamingThread", "constructed streaming thread for "+name);
        mParent = parent;
        mName = name;
        mSuffix = suffix;
        mCommand = cmd;
        mTempFiles = new ArrayList<File>();
        mState = eState.Stopped;
        mOnInterval = 0;
        mCustomLogSize = customlogsize;
    }

    /* this automatically rotates the temp log to a new file. */
    public boolean AddTag(String tag) {
        synchronized (this) {
            // Tagging needs an open chunk; before the first output arrives mFOS is still null, so
            // the call fails.
            if (mState != eState.Running || mFOS == null) {
                return false;
            }
            // Closing the open chunk and appending it makes the tag value equal the new chunk's
            // future index. Example: with 3 finished chunks, the open one becomes index 3, the
            // list size is 4, the new file is named with 4, and the tag stores 4, so GetLogs(tag,
            // null) returns only output written after this call.
            try {
                mFOS.close();
                mTempFiles.add(mCurFile);
                mCurFile = new File(mParent.mTempStorage, mName+mTempFiles.size()+mSuffix);
                List<String> args = new ArrayList<String>();
                args.add(mName);
                args.add(mCurFile.getAbsolutePath());
                mParent.mHistory.AddHistory(eTag.LogChunkCreated, args);
                // The same argument list is reused, so the tagged entry carries the name, the new
                // path and the tag.
                args.add(tag);
                mParent.mHistory.AddHistory(eTag.LogChunkTagged, args);
                Log.i("qti-logkit.cStreamingThread", "Current filename for "+mName+" = "+
                        mCurFile.getAbsolutePath());
                mFOS = new FileOutputStream(mCurFile);
                RotateLogs();
            } catch (Exception e) {
                Log.i("qti-logkit.cStreamingThread", "rotate error ", e);
                // An I/O failure closes out the stream and reports a write error to the service;
                // the tag is not stored.
                cleanup();
                mParent.ThreadError(cService.eThreadError.writeError, mName);
                return false;
            }
            mTags.put(tag, mTempFiles.size());
            Log.i("qti-logkit.cStreamingThread", "inserted tag "+tag+" on file "+mTempFiles.size());
        }
        return true;
    }

    public void DiscardLogsOn (String fileNamePart) {
        // Removes from the list, without deleting from disk, each chunk whose path contains the
        // given text, plus null entries left by rotation. index-- compensates for the shift after
        // a removal, and since positions move, all tags are cleared whenever anything is removed.
        synchronized (this) {
            for (int index = 0; index < mTempFiles.size(); index++) {
                File logFile = mTempFiles.get(index);
                if (logFile == null) {
                    mTempFiles.remove(index);
                    index--;
                    mTags.clear();
                    continue;
                }
                if (logFile.getAbsolutePath().contains(fileNamePart)) {
                    Log.i("qti-logkit.cStreamingThread", "Dropping file " + logFile.getAbsolutePath());
                    mTempFiles.remove(index);
                    index--;
                    mTags.clear();
                }
            }
        }
    }

    public void FlushFiles () {
        // A Running log is stopped first so the open chunk is closed and moved into the list
        // before the files are deleted.
        if (mState == eState.Running) {
            StopLog();
        }
        synchronized (this) {
            for (int index = 0; index < mTempFiles.size(); index++) {
                File logFile = mTempFiles.get(index);
                if (logFile != null && logFile.exists()) {
                    logFile.delete();
                }
            }
            mTempFiles.clear();
            mTags.clear();
            if (mCurFile != null) {
                mCurFile.delete();
                mCurFile = null;
            }
        }
    }

    /**
     * Defaults to copying the selected chunks out rather than detaching them from the list.
     */
    public List<File> GetLogs (String startTag, String endTag, String eventId) {
        synchronized (this) {
            return GetLogs(startTag, endTag, true, eventId);
        }
    }

    public List<File> GetLogs (String startTag, String endTag, boolean move, String eventId) {

        synchronized(this) {
       /* extract the files between the two tags and add them to a list */
            int startIndex = 0, endIndex = mTempFiles.size();
            if (startTag != null && mTags.containsKey(startTag)) {
                startIndex = mTags.get(startTag);
            }
            if (endTag != null && mTags.containsKey(endTag)) {
                endIndex = mTags.get(endTag);
            }
            Log.i("qti-logkit.cStreamingThread", "GetLogs "+startIndex+"-"+endIndex+" of "+mTempFiles.size());
            if (endIndex <= startIndex) {
                Log.i("qti-logkit.cStreamingThread", "end tag is less than start tag");
                endIndex = startIndex;
            }
            List<File> retFiles = new ArrayList<File>();

            // The selection is copied out first because the subList view is cleared in the next
            // branch.
            retFiles.addAll(mTempFiles.subList(startIndex, endIndex));

        /* copy or move */
            if (!move) {
                mTempFiles.subList(startIndex, endIndex).clear();
                mTags.clear();
                return retFiles;
            }
            // Otherwise copies are written into an event-id subdirectory, or into temp storage
            // itself when that directory cannot be made, and the originals stay in the list.
            String targetDir = mParent.mTempStorage;
            if (eventId != null) {
                File eidDirectory = new File(targetDir, eventId);
                if (!eidDirectory.exists() && !eidDirectory.mkdirs()) {
                    Log.i("qti-logkit.cStreamingThread", "failure to create directory for eventID");
                } else {
                    targetDir = eidDirectory.getAbsolutePath();
                }
            }
            List<File> retMovedFiles = new ArrayList<File>();
            for (int index = 0; index < retFiles.size(); index++) {
                File sourceFile = retFiles.get(index);
                // Entries nulled by rotation and vanished files are skipped, and copy names count
                // only files actually copied, so they run out-name0, out-name1 without gaps.
                if (sourceFile == null || !sourceFile.exists()) {
                    continue;
                }
                File destFile = new File(targetDir, "out-" + mName + retMovedFiles.size() + mSuffix);
                cService.CopyFile(sourceFile, destFile);
                retMovedFiles.add(destFile);
            }
            return retMovedFiles;
        }
    }

    public String GetName () {
        return mName;
    }

    public long GetSizes (String tagStart, String tagEnd) {
        long sum = 0;
        synchronized (this) {
            // Uses the same tag-to-range rules as GetLogs, but the open chunk's length is added
            // whenever one exists, even though it lies outside the tagged range.
            int startIndex = 0, endIndex = mTempFiles.size();
            if (tagStart != null && mTags.containsKey(tagStart)) {
                startIndex = mTags.get(tagStart);
            }
            if (tagEnd != null && mTags.containsKey(tagEnd)) {
                endIndex = mTags.get(tagEnd);
            }
            if (endIndex <= startIndex) {
                endIndex = startIndex;
            }
            List<File> retFiles = mTempFiles.subList(startIndex, endIndex);
            for (int index = 0; index < retFiles.size(); index++) {
                File thisFile = retFiles.get(index);
                if (thisFile != null && thisFile.exists()) {
                    sum += thisFile.length();
                }
            }
            if (mCurFile != null) {
                sum += mCurFile.length();
            }
        }
        return sum;
    }

    public eState GetState () {
        return mState;
    }

    public boolean InitCompleted () {
        // The empty synchronized block waits until any thread holding the lock, such as one in
        // StartLog, releases it; the result is always true.
        synchronized(this) {}
        return true;
    }

    protected void Join () {
        // Destroys the command and waits for it to exit, then waits at most 5 seconds for the
        // worker thread. mbJoining stays set throughout so the read loop's resulting exception is
        // treated as a normal end.
        Log.i("qti-logkit.cStreamingThread", "socket thread joining for "+mName);
        if (mProcess == null) {
            Log.i("qti-logkit.cStreamingThread", "null mProcess");
            return;
        }
        mbJoining = true;
        try {
            mProcess.destroy();
            int exitValue = mProcess.waitFor();
            Log.i("qti-logkit.cStreamingThread", "thread exitValue = "+exitValue);
            mProcess = null;
        } catch (Exception e) {
            Log.i("qti-logkit.cStreamingThread", "join exception", e);
        }
        try {
            mThread.join(5000);
        } catch (Exception e) {
            Log.i("qti-logkit.cStreamingThread", "join exception ", e);
        }
        Log.i("qti-logkit.cStreamingThread", "socket thread joined for "+mName);
        mbJoining = false;
    }

    public boolean RestoreFiles (List<File> Files) {
        // Prepends files and shifts every tag by their count so tags still point at the same
        // chunks; example: two restored files move a tag at 3 to 5. Allowed only while Stopped.
        synchronized (this) {
            if (mState == eState.Stopped) {
                mTempFiles.addAll(0, Files);
                for (Map.Entry<String, Integer> tag : mTags.entrySet()) {
                    tag.setValue(tag.getValue() + Files.size());
                }
                return true;
            } else {
                Log.i("qti-logkit.cStreamingThread", "RestoreFiles from bad state");
                return false;
            }
        }
    }

    public boolean RestoreTag (File file, String key) {
        // Matches by object identity, not path, so only a File instance already in the list can be
        // tagged; the tag points at that file's index.
        synchronized (this) {
            if (mState == eState.Stopped) {
                for (int index = 0; index < mTempFiles.size(); index++) {
                    if (mTempFiles.get(index) == file) {
                        mTags.put(key, index);
                        return true;
                    }
                }
                return false;
            } else {
                Log.i("qti-logkit.cStreamingThread", "RestoreTag from bad state");
                return false;
            }
        }
    }

    protected void RotateLogs () {
        // In continuous mode with a nonzero chunk count, nulls and deletes every finished chunk
        // before the last count entries. Nulling instead of removing keeps tag indexes valid.
        // Example: 7 chunks and a count of 5 walk indexes 2 and 1, deleting entries 1 and 0;
        // entries already null are skipped.
        synchronized (this) {
            long maxAllowedFiles = mParent.GetLogChunkCount();
            if (maxAllowedFiles != 0 && mbIsContinuous == true) {
                for (int index = mTempFiles.size() - (int) maxAllowedFiles; index > 0; index--) {
                    File thisFile = mTempFiles.get(index - 1);
                    if (thisFile != null) {
                        mTempFiles.set(index - 1, null);
                        List<String> args = new ArrayList<String>();
                        args.add(mName);
                        args.add(thisFile.getAbsolutePath());
                        mParent.mHistory.AddHistory(eTag.LogChunkDeleted, args);
                        thisFile.delete();
                    }
                }
            }
        }
    }

    public void StartLog() {
        // Valid only from Stopped; sets Begin and starts a new worker, which moves to Running in
        // run.
        synchronized (this) {
            if (mState != eState.Stopped) {
                Log.i("qti-logkit.cStreamingThread", "StartLog from wrong state");
                return;
            }
            Log.i("qti-logkit.cStreamingThread", "StartLog()");
            mState = eState.Begin;
            mThread = new Thread(this, mName);
            mThread.start();
        }
    }

    public void StopLog() {
        synchronized(this) {
            if (mState != eState.Running && mState != eState.Begin) {
                Log.i("qti-logkit.cStreamingThread", "StopLog from wrong state");
                return;
            }
            // For an interval thread the state is set to Stopped here, the interval zeroed and
            // pending reruns removed, so the later cleanup does not record the state again.
            if (mOnInterval != 0) {
                mState = eState.Stopped;
                List<String> args = new ArrayList<String>();
                args.add(mName);
                args.add(mState.name());
                args.add(mSuffix);
                args.add(mCommand);
                args.add(Integer.toString(mOnInterval));
                args.add(Long.toString(mCustomLogSize));
                mParent.mHistory.AddHistory(eTag.StreamingThreadState, args);
                mOnInterval = 0;
                mHandler.removeCallbacksAndMessages(null);
            }
        }
        // Join and cleanup run outside the lock; the worker takes this lock in WriteToLog and
        // cleanup, so joining it while holding the lock could stall it.
        Join();
        cleanup();
    }

    /**
     * Polls every 100 ms. It returns only once the state is Stopped, or
     * when the sleep throws.
     */
    public void WaitUntilDone () {
        try {
            while (true) {
                if (mState == eState.Stopped) {
                    break;
                }
                Thread.sleep(100);
            }
        } catch (Exception e) {
            Log.i("qti-logkit.cStreamingThread", "WaitUntilDone exception", e);
        }
    }

    /* an internal function */
    protected void WriteToLog(byte[] buffer, int length) throws Exception {
        // The first write of a session opens a chunk lazily, so a command that produces no output
        // creates no file.
        synchronized (this) {
            if (mFOS == null) {
                mCurFile = new File(mParent.mTempStorage, mName + mTempFiles.size() + mSuffix);
                List<String> args = new ArrayList<String>();
                args.add(mName);
                args.add(mCurFile.getAbsolutePath());
                mParent.mHistory.AddHistory(eTag.LogChunkCreated, args);
                Log.i("qti-logkit.cStreamingThread", "Current filename for "+mName+" = "+mCurFile.getAbsolutePath());
                mFOS = new FileOutputStream(mCurFile);
            }
            // Flushing each buffer keeps the file length current for the size check and for
            // GetSizes.
            mFOS.write(buffer, 0, length);
            mFOS.flush();
            long maxAllowedSize;
            if (mCustomLogSize != 0) {
                maxAllowedSize = mCustomLogSize;
            } else {
                maxAllowedSize = mParent.GetLogChunkSize();
            }
            // The size is checked after writing, so a chunk can pass the limit by up to one
            // 1024-byte buffer; example: with a 1000-byte limit, a chunk at 900 bytes plus 1024
            // bytes closes at 1924.
            if (mCurFile.length() >= maxAllowedSize) {
                mFOS.close();
                mTempFiles.add(mCurFile);
                mCurFile = new File(mParent.mTempStorage, mName+mTempFiles.size()+mSuffix);
                List<String> args = new ArrayList<String>();
                args.add(mName);
                args.add(mCurFile.getAbsolutePath());
                mParent.mHistory.AddHistory(eTag.LogChunkCreated, args);
                Log.i("qti-logkit.cStreamingThread", "Current filename for "+mName+" = "+mCurFile.getAbsolutePath());
                mFOS = new FileOutputStream(mCurFile);
            }
             // Rotation runs after every write, not only when a chunk closes.
             RotateLogs();
        }
    }

    protected void cleanup() {
        // May run twice per stop, from StopLog and from the exiting worker; the null checks keep a
        // second call from closing or listing the chunk again.
        synchronized (this) {
            if (mFOS != null) {
                try {
                    mFOS.flush();
                    mFOS.close();
                } catch (Exception e) {
                    Log.i("qti-logkit.cStreamingThread", "cannot close fos", e);
                }
                mFOS = null;
            }
        }
        /* no need to delete mCurFile. it is part of mTempFiles */
        synchronized (this) {
            // Moving the open chunk into the list makes it reachable through GetLogs and GetSizes
            // ranges.
            if (mCurFile != null) {
                mTempFiles.add(mCurFile);
                mCurFile = null;
            }
        }
        // Only single-run threads become Stopped here; an interval thread stays Running so the
        // posted rerun can continue, until StopLog zeroes the interval.
        if (mOnInterval == 0) {
            mState = eState.Stopped;
            List<String> args = new ArrayList<String>();
            args.clear();
            args.add(mName);
            args.add(mState.name());
            args.add(mSuffix);
            args.add(mCommand);
            args.add(Integer.toString(mOnInterval));
            args.add(Long.toString(mCustomLogSize));
            mParent.mHistory.AddHistory(eTag.StreamingThreadState, args);
        }
        Log.i("qti-logkit.cStreamingThread", "streaming thread done " + mOnInterval);
    }

    @Override
    protected void finalize() {
        // Deletes all chunk files when the object is garbage collected.
        FlushFiles();
    }

    @Override
    public void run () {
        Log.i("qti-logkit.cStreamingThread", "streaming thread started");
        List<String> args = new ArrayList<String>();
        eState prevState;
        synchronized (this) {
            prevState = mState;
            // A stop that arrived before this run began leaves the state Stopped.
            if (prevState == eState.Stopped) {
                return;
            }
            mState = eState.Running;
        }
        // A rerun posted by the handler finds the state already Running and skips the repeated
        // state record.
        if (prevState != eState.Running) {
            args.add(mName);
            args.add(mState.name());
            args.add(mSuffix);
            args.add(mCommand);
            args.add(Integer.toString(mOnInterval));
            args.add(Long.toString(mCustomLogSize));
            mParent.mHistory.AddHistory(eTag.StreamingThreadState, args);
        }
        InputStream iStream = null;
        try {
            // The command is split on whitespace with no shell quoting, and stderr is merged into
            // the captured output.
            List<String> cmdArray = Arrays.asList(mCommand.split("\\s+"));
            mProcess = new ProcessBuilder().command(cmdArray).redirectErrorStream(true).start();
            iStream = mProcess.getInputStream();
        } catch (Exception e) {
            // A failure during Join is an expected stop, so no error is reported to the service.
            if (mbJoining) {
                Log.i("qti-logkit.cStreamingThread", mCommand+" exited");
                cleanup();
                return;
            }
            Log.i("qti-logkit.cStreamingThread", "could not exec cmd "+mName+": exception ", e);
            cleanup();
            mParent.ThreadError(cService.eThreadError.commandError, mName);
            return;
        }
        try {
            byte[] buffer = new byte[1024];
            int length = iStream.read(buffer, 0, buffer.length);
            // read returns -1 at end of stream, ending the loop once the process closes its
            // output.
            while (length > 0) {
                WriteToLog(buffer, length);
                length = iStream.read(buffer, 0, buffer.length);
            }
        } catch (Exception e) {
            if (mbJoining) {
                Log.i("qti-logkit.cStreamingThread", mCommand+" exited");
                cleanup();
                return;
            }
            Log.i("qti-logkit.cStreamingThread", "could not write to log: exception ", e);
            cleanup();
            mParent.ThreadError(cService.eThreadError.writeError, mName);
            return;
        }
        try {
            int exitValue =  mProcess.waitFor();
            Log.i("qti-logkit.cStreamingThread", mCommand+" exitValue = "+exitValue);
            // A positive interval schedules this same Runnable to run again on mHandler after that
            // many seconds, for example 30 gives a 30000 ms delay.
            if (mOnInterval > 0) {
                Log.i("qti-logkit.cStreamingThread", " interval = " + mOnInterval);
                mHandler.postDelayed(this, mOnInterval * 1000);
            }
        } catch (Exception e) {
            if (mbJoining) {
                Log.i("qti-logkit.cStreamingThread", mCommand+" exited");
                cleanup();
                return;
            }
            Log.i("qti-logkit.cStreamingThread", "WaitFor exception running cmd "+mCommand+": exception ", e);
            // With no return here, this path also falls through to the final cleanup.
            mParent.ThreadError(cService.eThreadError.commandError, mName);
        }
        cleanup();
    }

    enum eState
    {
        /**
         * Held between StartLog and the worker's first locked step in run.
         */
        Begin,
        Running,
        Stopped,
        End;
    }
}
