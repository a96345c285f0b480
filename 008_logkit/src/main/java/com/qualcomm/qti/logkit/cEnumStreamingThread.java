/*
 * Streams one kind of host-side capture data into chunked ".data" files through the base streaming
 * thread. For the Bluetooth type, StartLog and StopLog switch the adapter's HCI snoop logging
 * mode. For that type, GetLogs and GetSizes work on the snoop files named in the Bluetooth stack
 * config rather than on this thread's own chunks. Every other type asks the service's socket class
 * to start or stop sending data, passing this thread, and WriteData appends bytes only while in
 * the Running state. Each public method takes the object lock and checks mState first, so StartLog
 * must come before writes and StopLog.
 */
package com.qualcomm.qti.logkit;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class cEnumStreamingThread extends cStreamingThread {
  protected eEnumDataType mType;

  /**
   * customFileSize is passed to the base class and later recorded in each start and stop history
   * entry as mCustomLogSize.
   */
  public cEnumStreamingThread(String name, eEnumDataType type, cService parent, long customFileSize) {
    super(null, name, ".data", parent, customFileSize);
    Log.i("qti-logkit.cEnumStreamingThread", "constructed ENUM streaming thread for " + name);
    mType = type;
  }

  // get list of BT snoop files
  protected List<File> GetBTFiles() {
    // If the config cannot be read, a readError is reported and the list comes back empty.
    List<File> ret = new ArrayList<File>();
    // look in BT config file for location
    String config;
    String ext;
    String configPattern = "BtSnoopFileName=";
    String extPattern = "ExtBtSnoopFileName=";
    try {
      BufferedReader source = new BufferedReader(new FileReader("/etc/bluetooth/bt_stack.conf"));
      String line = source.readLine();
      config = null;
      ext = null;
      // Reading stops once both keys are found. Until then, a later line with the same key
      // overwrites the value taken from an earlier one.
      while (line != null && (config == null || ext == null)) {
        if (line.startsWith(configPattern)) config = line.substring(configPattern.length());
        if (line.startsWith(extPattern)) ext = line.substring(extPattern.length());
        line = source.readLine();
      }
      source.close();
    } catch (Exception e) {
      Log.i("qti-logkit.cEnumStreamingThread", "File read error " + e);
      mParent.ThreadError(cService.eThreadError.readError, mName);
      return ret;
    }
    if (config != null) {
      // look for files of specified format
      int slashIndex = config.lastIndexOf('/');
      // The value is split at its last '/'. For "/data/misc/bt/snoop.log", the directory
      // "/data/misc/bt" is listed, and every entry whose path contains "snoop.log" is kept,
      // including "snoop.log.last". A value without any '/' adds nothing.
      if (slashIndex != -1) {
        File logDir = new File(config.substring(0, slashIndex));
        String logName = config.substring(slashIndex + 1);
        File[] logFileList = logDir.listFiles();
        // listFiles returns null when the directory is missing or cannot be listed, and then no
        // files are added.
        if (logFileList != null) {
          for (int i = 0; i < logFileList.length; ++i) {
            if (logFileList[i].getAbsolutePath().contains(logName)) ret.add(logFileList[i]);
          }
        }
      }
    }
    // The same matching is applied to the external snoop path, so a file matched by both values
    // appears twice.
    if (ext != null) {
      // look for files of specified format
      int slashIndex = ext.lastIndexOf('/');
      if (slashIndex != -1) {
        File logDir = new File(ext.substring(0, slashIndex));
        String logName = ext.substring(slashIndex + 1);
        File[] logFileList = logDir.listFiles();
        if (logFileList != null) {
          for (int i = 0; i < logFileList.length; ++i) {
            if (logFileList[i].getAbsolutePath().contains(logName)) ret.add(logFileList[i]);
          }
        }
      }
    }
    return ret;
  }

  // retrieve the logs
  @Override
  public List<File> GetLogs(String startTime, String stopTime, boolean bToTemp, String eventID) {
    synchronized (this) {
      if (mType == eEnumDataType.Bluetooth) {
        // get BT snoop files
        List<File> all = GetBTFiles();

        // copy to temp if asked
        if (bToTemp) {
          // if event ID present, modify directory name to match
          String dirName = mParent.mTempStorage;
          // With an eventID, copies go into a subdirectory of temp storage named after it. If that
          // directory cannot be created, they fall back to the temp storage root.
          if (eventID != null) {
            File dir = new File(mParent.mTempStorage, eventID);
            if (dir.exists() || dir.mkdirs()) {
              dirName = dir.getAbsolutePath();
            } else {
              Log.i("qti-logkit.cEnumStreamingThread", "failure to create directory for eventID");
            }
          }
          List<File> ret = new ArrayList<File>();
          for (int i = 0; i < all.size(); ++i) {
            // Each copy is named "out-" followed by the source name, and the destination is listed
            // whatever CopyFile did.
            File dest = new File(dirName, "out-" + all.get(i).getName());
            cService.CopyFile(all.get(i), dest);
            ret.add(dest);
          }
          return ret;
        } else {
          return all;
        }
      }
      // Non-Bluetooth types use the base class's handling of its own temp files.
      return super.GetLogs(startTime, stopTime, bToTemp, eventID);
    }
  }

  // retrieve the sizes of the logs
  @Override
  public long GetSizes(String startTime, String stopTime) {
    synchronized (this) {
      if (mType == eEnumDataType.Bluetooth) {
        // add up file sizes
        long ret = 0;
        List<File> all = GetBTFiles();
        // For Bluetooth, startTime and stopTime play no part: the result is the total length of
        // every snoop file currently matched.
        for (int i = 0; i < all.size(); ++i) ret += all.get(i).length();
        return ret;
      }
      return super.GetSizes(startTime, stopTime);
    }
  }

  // enable internal logging to the desired file
  public void StartLog() {
    synchronized (this) {
      if (mState != eState.Stopped) {
        Log.i("qti-logkit.cEnumStreamingThread", "StartLog from wrong state");
        return;
      }

      Log.i("qti-logkit.cEnumStreamingThread", "StartLog()");

      // request the data
      if (mType == eEnumDataType.Bluetooth) {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, or if the mode change throws an Error, the thread reports a readError
        // and stays Stopped.
        if (btAdapter == null) {
          Log.i("qti-logkit.cEnumStreamingThread", "No bluetooth adapter");
          mParent.ThreadError(cService.eThreadError.readError, mName);
          return;
        }
        try {
          btAdapter.setBluetoothHciSnoopLoggingMode(BluetoothAdapter.BT_SNOOP_LOG_MODE_FULL);
        } catch (Error e) {
          Log.i("qti-logkit.cEnumStreamingThread", "Exception finding configHciSnoopLog " + e);
          mParent.ThreadError(cService.eThreadError.readError, mName);
          return;
        }
        Log.i("qti-logkit.cEnumStreamingThread", "BT logging enabled");
      } else {
        // request data through the socket class
        mParent.mSocketClass.HLOSRequestData(mType, true, this);
      }

      // log start
      List<String> details = new ArrayList<String>();
      // The start record holds name, state, suffix, type and custom size, and the stop record
      // below uses the same layout.
      details.add(mName);
      details.add(eState.Running.name());
      details.add(mSuffix);
      details.add(mType.name());
      details.add(Long.toString(mCustomLogSize));
      mParent.mHistory.AddHistory(cHistory.eTag.StreamingThreadState, details);

      // signal we're running
      mState = eState.Running;
    }
  }

  // disable internal logging
  public void StopLog() {
    synchronized (this) {
      if (mState != eState.Running) {
        Log.i("qti-logkit.cEnumStreamingThread", "StopLog from wrong state");
        return;
      }

      // request no more of the data
      if (mType == eEnumDataType.Bluetooth) {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returning here leaves the thread Running, with its file still open.
        if (btAdapter == null) {
          Log.i("qti-logkit.cEnumStreamingThread", "No bluetooth adapter");
          mParent.ThreadError(cService.eThreadError.readError, mName);
          return;
        }
        try {
          btAdapter.setBluetoothHciSnoopLoggingMode(BluetoothAdapter.BT_SNOOP_LOG_MODE_DISABLED);
        } catch (Error e) {
          // After a failed disable, the method goes on to close the file and move to the Stopped
          // state.
          Log.i("qti-logkit.cEnumStreamingThread", "Exception finding configHciSnoopLog " + e);
          mParent.ThreadError(cService.eThreadError.readError, mName);
        }
        Log.i("qti-logkit.cEnumStreamingThread", "BT logging disabled");
      } else {
        mParent.mSocketClass.HLOSRequestData(mType, false, this);
      }

      // mFOS comes from the base class and may be null if nothing was written. It is flushed
      // before it is closed.
      if (mFOS != null) {
        try {
          mFOS.flush();
          mFOS.close();
        } catch (Exception e) {
          Log.i("qti-logkit.cEnumStreamingThread", "cannot close fos", e);
        }
      }

      // The finished chunk is added to mTempFiles, and mCurFile is cleared.
      if (mCurFile != null) {
        mTempFiles.add(mCurFile);
        mCurFile = null;
      }

      // update state
      mState = eState.Stopped;

      // log stop
      List<String> details = new ArrayList<String>();
      details.add(mName);
      details.add(mState.name());
      details.add(mSuffix);
      details.add(mType.name());
      details.add(Long.toString(mCustomLogSize));
      mParent.mHistory.AddHistory(cHistory.eTag.StreamingThreadState, details);
    }
  }

  // write message to enumerable
  public void WriteData(byte[] rawMsg) {
    synchronized (this) {
      if (mState != eState.Running) {
        Log.i("qti-logkit.cEnumStreamingThread", "WriteData from wrong state");
        return;
      }
      try {
        // On any exception, cleanup() runs and a writeError is reported, but the state stays
        // Running.
        WriteToLog(rawMsg, rawMsg.length);
      } catch (Exception e) {
        Log.i("qti-logkit.cEnumStreamingThread", "Write exception " + e);
        cleanup();
        mParent.ThreadError(cService.eThreadError.writeError, mName);
      }
    }
  }

  // data type enum
  @SuppressWarnings("unused")
  static enum eEnumDataType {
    /**
     * The three TCPDump values and any other non-Bluetooth type go through the socket class path.
     */
    TCPDump_rmnet,
    TCPDump_wlan,
    TCPDump_all,
    Bluetooth,
    End,
  }
};
