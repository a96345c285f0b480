/*
 * Java wrapper around a native store handle provided by the UserAgent library. The field mISF
 * holds the native handle, and 0 means none is held. OpenLog allocates a store and opens it at a
 * file name, the two write methods append byte items to it, and CloseLog closes the store, frees
 * it and resets the handle. Calls made while no handle is held return 2.
 */
package com.qualcomm.qti.logkit;

import android.util.Log;

// wrapper class for ISFStore
public class cISFStore
{
    public static final String TAG = new String("qti-logkit.cISFStore");

    protected native long GetISFStore();
    protected native int OpenNewFileStore(long isfStore, String StoreName);
    protected native int WriteItem(long isfStore, byte[] inArray);
    protected native int WriteItemWithTS(long isfStore, byte[] inArray);
    protected native void CloseFileStore(long isfStore);
    protected native void DeleteISFStore(long isfStore);
    public static native int GeneratePCAP(String FileName);

    protected long mISF = 0;

    static {
        // Loading the library in the static initializer binds the native methods before any
        // instance can call them.
        System.loadLibrary("UserAgent");
    }

    public int CloseLog()
    {
        if (mISF == 0) {
            Log.i(TAG, "no valid ISFStore");
            return 2;
        }

        CloseFileStore(mISF);
        DeleteISFStore(mISF);
        mISF = 0;
        return 0;
    }

    public boolean OpenLog(String inFileName)
    {
        // A failed open still leaves the allocated handle in mISF, so CloseLog can free it.
        mISF = GetISFStore();
        if (mISF == 0) {
            Log.i(TAG, "error allocating ISFStore");
            return false;
        }

        int nResult = OpenNewFileStore(mISF, inFileName);
        if (nResult != 0) {
            Log.i(TAG, "error opening ISFStore at " + inFileName);
            return false;
        }

        return true;
    }

    public int WriteToLog(byte[] inArray)
    {
        if (mISF == 0) {
            Log.i(TAG, "no valid ISFStore");
            return 2;
        }

        return WriteItem(mISF, inArray);
    }

    public int WriteToLogWithTS(byte[] inArray)
    {
        if (mISF == 0) {
            Log.i(TAG, "no valid ISFStore");
            return 2;
        }

        return WriteItemWithTS(mISF, inArray);
    }
}
