package com.qualcomm.qti.logkit;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Streams diag traffic into a QMDL or ISF log and rolls to a new chunk file once the current one
 * reaches the size limit. StartLog, StopLog and WriteToISF all hold the object lock.
 */
public class cDiagStreamingThread extends cStreamingThread {
  protected cISFStore mLog = null; // log file we are writing to
  protected List<String> mDMCs; // DMCs fed to this streamer
  protected cDiagExtractor mDiagExtractor; // for extraction of guids for qshrink
  protected cCopyThread mCopyThread = null; // copy thread used when buffering on data
  protected cSocketThread mSocketThread; // socket used for diag requests
  protected volatile byte[] mWriteOutstanding = null;
  protected boolean mbShowedDroppedDiag = false;

  public cDiagStreamingThread(String name, List<String> DMCs, cService parent, cSocketThread socketThread) {
    super(null, name, "", parent, 0);
    Log.i("qti-logkit.cDiagStreamingThread", "constructed Diag streaming thread for " + name);

    // The DMC list is copied, so later changes to the caller's list don't change which masks
    // StartLog gathers.
    mDMCs = new ArrayList<String>(DMCs);
    mSocketThread = socketThread;

    // choose the output format: QMDL or ISF
    cConfig.cModemFormat format =
        (cConfig.cModemFormat) parent.GetModemFormatOptions().get(parent.GetSelectedModemFormatIndex());
    if (format.mFormat == cConfig.eModemLogFormat.QMDL) {
      mLog = new cQMDLFile();
      mSuffix = ".qmdl";
    } else {
      mLog = new cISFStore();
      mSuffix = ".isf";
    }
    if (format.mbBufferOnData) {
      mCopyThread = new cCopyThread(this);
    }

    mDiagExtractor = new cDiagExtractor(socketThread);
  }

  public List<String> GetQshrinkGuids() {
    return mDiagExtractor.GetQshrinkGuids();
  }

  // override for diag-specific init mechanism
  public boolean InitCompleted() {
    synchronized (this) {
      // Init counts as complete only once the extractor has stepped through its commands to End.
      if (mDiagExtractor.GetCurrentCommand() == cDiagExtractor.eCMD.End) return true;
      return false;
    }
  }

  // show string messages received from diag
  public void ProcessStringMsg(byte[] data) {
    // Fewer than 8 bytes leaves no text after the header, so the message is ignored.
    if (data == null || data.length < 8) return;

    // text follows the first 8 bytes
    String str;
    try {
      str = new String(data, 8, data.length - 8, "UTF-16LE");
    } catch (Exception e) {
      Log.i("qti-logkit.cDiagStreamingThread", "Cannot parse string");
      return;
    }
    Log.i("qti-logkit.cDiagStreamingThread", "ProcessStringMsg " + str);

    // special processing of drop count for error notification
    final String key = "LogKit drop count = ";
    // The notification fires at most once per streamer, because this class never resets
    // mbShowedDroppedDiag.
    if (str.contains(key) && !mbShowedDroppedDiag) {
      // Only the character right after the key is checked, if there is one. A leading '0' counts
      // as zero, so "10" counts as non-zero.
      int countIdx = str.indexOf(key) + key.length();
      if (countIdx < str.length() && str.charAt(countIdx) != '0') {
        Log.i("qti-logkit.cDiagStreamingThread", "non-zero drop count");
        mParent.SendNotify(cNotify.eNotificationTypes.DroppedDiagPackets);
        mbShowedDroppedDiag = true;
      }
    }
  }

  // flush qsh circular buffer
  public void QSHFlushCircularBufReq() {
    Log.i("qti-logkit.cDiagStreamingThread", "Running qsh circular buffer flush command");
    String raw =
        "4B4400900B000000010000000200000001000000000000000000000000000000801A060001000000404B4C0000000000";
    mSocketThread.DiagSendRawReq(raw);
    // wait 5 seconds
    try {
      // Blocks the caller for 5 seconds after sending. An interrupt is logged and ends the wait
      // early.
      Thread.sleep(5000);
    } catch (Exception e) {
      Log.i("qti-logkit.cDiagStreamingThread", "sleep error " + e);
    }
  }

  // turn qsh circular buffer on/off
  public void QSHSetCircularBufReq(boolean bOn) {
    Log.i("qti-logkit.cDiagStreamingThread", "setting qsh circular buffer mode to " + bOn);
    // 1-byte circular buffer mode: 0x00 when off, 0x02 when on
    String val = "00";
    if (bOn) val = "02";
    // For example, bOn true sends "4b120c08000102".
    String raw = "4b120c080001" + val;
    mSocketThread.DiagSendRawReq(raw);
  }

  // send requests to diag when starting a new file
  public void SendNewFileRequests() {
    Log.i("qti-logkit.cDiagStreamingThread", "SendNewFileRequests");
    // Sent for every new file, both in StartLog and on each rollover, in this fixed order.
    mSocketThread.DiagSendRawReq("00");
    mSocketThread.DiagSendRawReq("1d");
    mSocketThread.DiagSendRawReq("4b080100");
    mSocketThread.DiagSendRawReq("80630000");
    mSocketThread.DiagSendRawReq("80120f0201000000");
    mSocketThread.DiagSendRawReq("8012160801000000");
    mSocketThread.DiagSendRawReq("8012100e01000000");
    mSocketThread.DiagSendRawReq("80121f1401000000");
    mSocketThread.DiagSendRawReq("8012181a01000000");
    mSocketThread.DiagSendRawReq("80120f0203000000");
    mSocketThread.DiagSendRawReq("8012160803000000");
    mSocketThread.DiagSendRawReq("8012100e03000000");
    mSocketThread.DiagSendRawReq("80121f1403000000");
    mSocketThread.DiagSendRawReq("8012181a03000000");
  }

  // send raw diag request, parse and wait for response with timeout
  public void SendRawReq(String raw, int waitSeconds) {
    // Works only while Running; otherwise it returns at once without sending anything.
    if (mState != eState.Running) {
      Log.i("qti-logkit.cDiagStreamingThread", "SendRawReq from wrong state");
      return;
    }
    // raw must be an even-length hex string, e.g. "4b08" becomes {0x4b, 0x08}. Odd length makes
    // substring throw, and non-hex text makes parseInt throw.
    byte[] data = new byte[raw.length() / 2];
    for (int i = 0; i < raw.length(); i += 2) {
      String byteStr = raw.substring(i, i + 2);
      data[i / 2] = (byte) Integer.parseInt(byteStr, 16);
    }

    // set up for write expected
    mWriteOutstanding = data;
    // The expected bytes are set before sending, so a fast ACK handled in WriteToISF can still be
    // matched.
    mSocketThread.DiagSendRawReq(raw);
    int sleeps = waitSeconds;
    // Polls once per second until WriteToISF clears the request. For example, with waitSeconds 5
    // and the ACK arriving during the second sleep, it logs "after 2 seconds". With waitSeconds of
    // 0 or less it goes straight to the timeout.
    while (mWriteOutstanding != null && sleeps > 0) {
      -- sleeps;
      // wait one second
      try {
        Thread.sleep(1000);
      } catch (Exception e) {
        Log.i("qti-logkit.cDiagStreamingThread", "wait error " + e);
      }
    }
    if (mWriteOutstanding != null) {
      Log.i("qti-logkit.cDiagStreamingThread", "write timeout after " + waitSeconds + " seconds");
      // Cleared on timeout so that a late ACK isn't matched to this request.
      mWriteOutstanding = null;
    } else {
      Log.i("qti-logkit.cDiagStreamingThread", "observed write after " + (waitSeconds - sleeps) + " seconds");
    }
  }

  // start log - open file etc
  public void StartLog() {
    // Only from Stopped. Opens a chunk, replays the extractor's messages into it, connects to
    // diag, then sends the masks gathered from every DMC.
    synchronized (this) {
      if (mState != eState.Stopped) {
        Log.i("qti-logkit.cDiagStreamingThread", "StartLog from wrong state");
        return;
      }
      Log.i("qti-logkit.cDiagStreamingThread", "StartLog()");

      // log start
      List<String> details = new ArrayList<String>();
      details.add(mName);
      details.add(eState.Running.name());
      details.add(mSuffix);
      details.addAll(mDMCs);
      mParent.mHistory.AddHistory(cHistory.eTag.StreamingThreadState, details);

      // create file
      cConfig.cModemFormat format =
          (cConfig.cModemFormat) mParent.GetModemFormatOptions().get(mParent.GetSelectedModemFormatIndex());
      String storageArea = mParent.mTempStorage;
      // record into the shared data directory if buffering on data
      if (format.mbBufferOnData) {
        storageArea = "/data/misc/qti-logkit/shared-privileged/";
      }
      // Chunk name is name + number of finished chunks + suffix, e.g. "modem2.qmdl" after two
      // finished chunks.
      mCurFile = new File(storageArea, mName + mTempFiles.size() + mSuffix);
      details.clear();
      details.add(mName);
      details.add(mCurFile.getAbsolutePath());
      mParent.mHistory.AddHistory(cHistory.eTag.LogChunkCreated, details);

      // open file
      Log.i("qti-logkit.cDiagStreamingThread",
          "Current filename for " + mName + " = " + mCurFile.getAbsolutePath());
      // The open result is only logged; startup goes on even if it is false.
      boolean res = mLog.OpenLog(mCurFile.getAbsolutePath());
      Log.i("qti-logkit.cDiagStreamingThread", "open ISF " + mCurFile.getAbsolutePath() + " " + res);
      // replay existing messages to fresh file
      mDiagExtractor.ReplayMessages(mLog);

      // connect to diag
      mSocketThread.DiagRequestConnect(true, this);
      mSocketThread.DiagRequestRealtimeMode(true);
      // Sent after connecting and switching to realtime mode.
      SendNewFileRequests();

      // gather up masks from all DMCs
      List<Long> eventIDs = new ArrayList<Long>();
      List<Long> logCodes = new ArrayList<Long>();
      List<cDMCParser.cMsg> messages = new ArrayList<cDMCParser.cMsg>();
      for (int i = 0; i < mDMCs.size(); ++i) {
        Log.i("qti-logkit.cDiagStreamingThread", "Reading DMC " + mDMCs.get(i));
        cDMCParser client = new cDMCParser();
        // A DMC that fails to read is skipped; the others still contribute masks.
        if (!client.Read(mDMCs.get(i))) {
          Log.e("qti-logkit.cDiagStreamingThread", "unable to read " + mDMCs.get(i));
          continue;
        }
        eventIDs.addAll(client.mEventIDs);
        logCodes.addAll(client.mLogCodes);
        // OTA types go into the same list as log codes.
        logCodes.addAll(client.mOTATypes);
        messages.addAll(client.mMessages);
        Log.i("qti-logkit.cDiagStreamingThread", "Events:   " + eventIDs);
        Log.i("qti-logkit.cDiagStreamingThread", "Logs:     " + logCodes);
        Log.i("qti-logkit.cDiagStreamingThread", "Messages: " + messages);
      }
      // always include event 2869
      eventIDs.add(2869L);
      // send filters
      mSocketThread.DiagSetMask(eventIDs, logCodes, messages);
      mSocketThread.DiagSendRawReq("7c");

      mState = eState.Running;
    }
  }

  // stop log - close file etc
  public void StopLog() {
    synchronized (this) {
      if (mState != eState.Running) {
        Log.i("qti-logkit.cDiagStreamingThread", "StopLog from wrong state");
        return;
      }

      // stop diag
      mSocketThread.DiagRequestConnect(false, this);
      mLog.CloseLog();
      // Adding the closed file advances the index used in the next chunk name.
      mTempFiles.add(mCurFile);
      // if the copy thread is active, it has to finish
      if (mCopyThread != null) this.mCopyThread.StopThread();

      mState = eState.Stopped;

      // log stop
      List<String> details = new ArrayList<String>();
      details.add(mName);
      details.add(mState.name());
      details.add(mSuffix);
      details.addAll(mDMCs);
      mParent.mHistory.AddHistory(cHistory.eTag.StreamingThreadState, details);
    }
  }

  // write message to the ISF file and possibly make a new one
  public int WriteToISF(byte[] data) {
    // The string check and the extractor see every message, even when not Running. Only the file
    // write, rollover and ACK matching need Running. Returns WriteToLog's result, or -1 when not
    // Running.
    synchronized (this) {
      // check for string Diag traffic
      if (data.length >= 4) {
        // A 02 02 00 00 header marks a string message.
        if (data[0] == 2
            && data[1] == 2
            && data[2] == 0
            && data[3] == 0) {
          ProcessStringMsg(data);
        }
      }

      // let the extractor parse the message
      mDiagExtractor.ParseMsg(data);

      if (mState != eState.Running) {
        Log.i("qti-logkit.cDiagStreamingThread", "WriteToISF from wrong state");
        return -1;
      }

      int res = mLog.WriteToLog(data);
      // A failed write is reported, but rollover and ACK matching still run.
      if (res != 0) {
        Log.i("qti-logkit.cDiagStreamingThread", "WriteToLog failed: " + res);
        mParent.ThreadError(cService.eThreadError.writeError, "Diag");
      }

      // check for starting new file
      long limit = mParent.GetLogChunkSize();
      cConfig.cModemFormat format =
          (cConfig.cModemFormat) mParent.GetModemFormatOptions().get(mParent.GetSelectedModemFormatIndex());
      // A non-zero per-format size overrides the global chunk size.
      if (format.mCustomLogSize != 0) limit = format.mCustomLogSize;
      // The size is checked after the write, so a chunk can pass the limit by up to one message.
      if (mCurFile.length() >= limit) {
        // close old one and mark
        mLog.CloseLog();
        mTempFiles.add(mCurFile);

        // write new one
        String storageArea = mParent.mTempStorage;
        // record into the shared data directory if buffering on data
        if (format.mbBufferOnData) {
          storageArea = "/data/misc/qti-logkit/shared-privileged/";
          // wake up copy thread to move the finished file
          mCopyThread.KickThread();
        }
        mCurFile = new File(storageArea, mName + mTempFiles.size() + mSuffix);
        List<String> details = new ArrayList<String>();
        details.add(mName);
        details.add(mCurFile.getAbsolutePath());
        mParent.mHistory.AddHistory(cHistory.eTag.LogChunkCreated, details);
        Log.i("qti-logkit.cDiagStreamingThread",
            "Current filename for " + mName + " = " + mCurFile.getAbsolutePath());
        boolean resOpen = mLog.OpenLog(mCurFile.getAbsolutePath());
        Log.i("qti-logkit.cDiagStreamingThread", "open ISF " + mCurFile.getAbsolutePath() + " " + resOpen);
        // replay existing messages to fresh file
        mDiagExtractor.ReplayMessages(mLog);
        // send any appropriate commands
        SendNewFileRequests();
      }

      // check for Diag response ACK for write expected
      if (data.length >= 4
          && data[0] == 4
          && data[1] == 0
          && data[2] == 0
          && data[3] == 0) {
        // Clears the pending request only on an exact match of the bytes after the header, e.g. 04
        // 00 00 00 4b 08 matches request "4b08".
        if (mWriteOutstanding != null
            && Arrays.equals(mWriteOutstanding, Arrays.copyOfRange(data, 4, data.length))) {
          // match
          mWriteOutstanding = null;
        }
      }

      return res;
    }
  }
};
