/*
 * Writes diagnostic packets to a file opened for appending, HDLC-encoding each one through native
 * code first. OpenLog must succeed before WriteToLog stores anything, and it closes any file
 * already open. CloseLog flushes and releases the stream. Packets not starting with bytes 3,0,0,0
 * are skipped.
 */
package com.qualcomm.qti.logkit;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class cQMDLFile extends cISFStore{
    static
    {
        // The static block loads the native library once, when the class loads, before GetVerInfo
        // or HDLCEncode can be called.
        System.loadLibrary("UserAgent");
    }
    public static native byte[] GetVerInfo(byte[] input);
    public static native byte[] HDLCEncode(byte[] input);
    public static final String TAG = new String("qti-logkit.cQMDLFile");
    protected FileOutputStream mFOS = null;
    protected File mFile = null;
    public cQMDLFile()
    {
    }

    @Override
    public int CloseLog() {
        if( mFile != null ) Log.i(TAG, "Closing file " + mFile.getAbsolutePath());
        if( mFOS != null )
        {
            try {
                mFOS.flush();
                mFOS.close();
            }
            catch( Exception e )
            {
                Log.i(TAG, "Close error " + e );
            }
            mFOS = null;
        }
        // Cleared even if the stream was already null, so WriteToLog afterwards reports that no
        // file is open.
        mFile = null;
        return 0;
    }

    @Override
    public boolean OpenLog(String location) {
        if( mFile != null || mFOS != null )
        {
            CloseLog();
        }
        try {
            mFile = new File(location);
            // Append mode keeps any content already in a file at this location.
            boolean append = true;
            mFOS = new FileOutputStream(mFile, append);
        }
        catch( Exception e )
        {
            Log.i(TAG, "file creation error " + e);
            return false;
        }
        Log.i(TAG, "opened file " + location);
        return true;
    }

    @Override
    public int WriteToLog(byte[] data) {
        if( mFile == null || mFOS == null )
        {
            Log.i(TAG, "no valid QMDL file");
            // Returns 2 when no file is open, 0 when a packet is skipped or written, and -1 on a
            // write error.
            return 2;
        }
        // Example: a packet starting 3,0,0,0 goes on; one starting 1,0,0,0, or shorter than four
        // bytes, is ignored.
        if( data.length < 4 ||
                data[0] != 3 ||
                data[1] != 0 ||
                data[2] != 0 ||
                data[3] != 0)
        {
            Log.i(TAG, "Ignoring request");
            return 0;
        }

        if( data.length >= 13 && data[4] == 29 )
        {
            //Extract the software version information and write it first
            byte[] tocopy = Arrays.copyOfRange(data, 5, data.length);
            byte[] ver = GetVerInfo(tocopy);
            if( ver != null )
            {
                Log.i(TAG, "Writting tool version");
                byte[] verhdlc = HDLCEncode(ver);
                try {
                    mFOS.write(verhdlc);
                }
                catch( Exception e )
                {
                    Log.i(TAG, "write error " + e);
                    return -1;
                }
            }
        }
        byte[] hdlc = HDLCEncode(data);
        try {
            mFOS.write(hdlc);
            // Flushing after each packet puts it in the file at once.
            mFOS.flush();
        }
        catch( Exception e )
        {
            Log.i(TAG, "write error " + e);
            return -1;
        }
        return 0;
    }

}
