/*
 * Moves the temp log chunk files of a cDiagStreamingThread into its parent's mTempStorage
 * directory and records each move in the parent's history. The class extends Thread, but
 * KickThread posts run() to a Handler, so each pass runs on the Looper of the thread that built
 * the object. StopThread sets the exit flag, drops any pass still queued, and waits for a running
 * pass to finish.
 */
package com.qualcomm.qti.logkit;

import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class cCopyThread extends Thread implements Runnable {

    protected cDiagStreamingThread mDiagThread = null;
    /**
     * Created with no arguments, so it is bound to the Looper of the constructing thread.
     */
    public final Handler mHandler = new Handler();
    /**
     * Checked only between files, so a stop takes effect after the current copy ends.
     */
    protected volatile boolean mbExit = true;
    protected volatile boolean mbRunning = false;

    public cCopyThread(cDiagStreamingThread parent_thread) {
        Log.i("qti-logkit." + cCopyThread.class.getSimpleName(), "constructed thread for " + parent_thread.mName);
        mDiagThread = parent_thread;
    }

    public void KickThread() {
        synchronized (this) {
            mbExit = false;
            // Kicking again while a pass is still queued adds a second pass; that pass skips files
            // already moved.
            mHandler.post(this);
        }
    }

    public void StopThread() {
        synchronized (this) {
            mbExit = true;
            // A pass still in the queue is removed here; a pass already running is waited for by
            // polling mbRunning every 100 ms.
            mHandler.removeCallbacksAndMessages(null);
            try {
                while (mbRunning) {
                    Thread.sleep(100);
                }
            }
            catch (Exception exc) {
                Log.i("qti-logkit." + cCopyThread.class.getSimpleName(), "StopThread exception", exc);
                return;
            }
            Log.i("qti-logkit." + cCopyThread.class.getSimpleName(), "StopThread done");
        }
    }

    @Override
    public void run() {
        Log.i("qti-logkit." + cCopyThread.class.getSimpleName(), "cCopyThread thread started");

        mbRunning = true;

        // The parent's list is changed in place, so moved entries point to their new location for
        // any other reader of it.
        List<File> tmp_files = mDiagThread.mTempFiles;
        String str_temp_storage = mDiagThread.mParent.mTempStorage;
        for (int i = 0; i < tmp_files.size(); i++) {
            if (mbExit) {
                break;
            }
            File f = tmp_files.get(i);

            // Files whose path already contains the storage path are skipped. For example, with
            // storage "/data/tmp", "/sdcard/x/a.bin" is copied to "/data/tmp/a.bin".
            if (!f.getAbsolutePath().contains(str_temp_storage)) {

                // copy file to new location first
                File f2 = new File(str_temp_storage, f.getName());

                List<String> lst = new ArrayList<>();
                lst.add(mDiagThread.mName);
                lst.add(f.getAbsolutePath());
                lst.add(f2.getAbsolutePath());
                mDiagThread.mParent.mHistory.AddHistory(cHistory.eTag.LogChunkMoving, lst);

                // If the copy fails, the entry keeps its old path and only LogChunkMoving is
                // logged; a later pass tries again.
                if (!cService.CopyFile(f, f2)) {
                    continue;
                }

                // The entry is replaced before the original is deleted, so the list is not left
                // pointing at a removed file.
                tmp_files.set(i, f2);
                mDiagThread.mParent.mHistory.AddHistory(cHistory.eTag.LogChunkMoved, lst);

                // delete temp original
                f.delete();
            }
        }

        Log.i("qti-logkit." + cCopyThread.class.getSimpleName(), "cCopyThread thread finished");
        mbRunning = false;
    }
}
