package com.qualcomm.qti.logkit;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class cDiagExtractor {
	enum eCMD {
		Begin,

		UIM_GetATR,
		UIM_GetICCID,
		UIM_GetApps,
		UIM_ReadSessionInfo,
		UIM_ReadCacheFileTrans,
		UIM_ReadCacheFileLinear,
		EFS_ReadTarFile,

		End;

		eCMD next() {
			if (this == End)
				return this;
			return eCMD.values()[this.ordinal()+1];
		}
	};

	protected eCMD mCurCmd;
	protected List<Long> mSlotsToTry; // SIM slots to try
	protected List<Long> mSlotsSuccess; // SIM slots that returned valid ATR
	protected List<Long> mSessions; // sessions are 0-based
	protected int mSessionIndex;
	protected List<Long> mEFTrans; // enum for EFs to read transparent file
	protected long mTransOffset;
	protected List<Long> mEFLinear; // enum for EFs to read linear file
	protected long mLinearRecord;
	protected int mEFIndex; // index into current list of EFs - may be Trans or Linear
	protected byte[] mQSHTimestamp;
	protected int mQshrinkErrors; //number of errors getting qshrink messages
	protected List<String> mGUIDs;
	protected Map<Integer, String> mGUIDtoFD;
	protected cSocketThread mSocketThread;
	protected HandlerThread mHandlerThread;
	protected Handler mTimerHandler;
	protected Runnable mTicker;
	protected boolean mbSentNotification;

	public cDiagExtractor(cSocketThread socketThread) {
		mCurCmd = eCMD.Begin;
		mSlotsToTry = new ArrayList<>();
		mSlotsSuccess = new ArrayList<>();
		mSessions = new ArrayList<>();
		mSessionIndex = 0;
		mEFTrans = new ArrayList<>();
		mTransOffset = 0;
		mEFLinear = new ArrayList<>();
		mLinearRecord = 1;
		mEFIndex = 0;
		mQSHTimestamp = null;
		mQshrinkErrors = 0;
		mGUIDs = new ArrayList<>();
		mGUIDtoFD = new TreeMap<>();
		mSocketThread = socketThread;
		mHandlerThread = new HandlerThread("handler");
		mTimerHandler = null;
		mbSentNotification = false;

		mTicker = new Runnable() {
			@Override public void run() {
				Log.i("qti-logkit.cDiagExtractor", "Response timeout out on command " + mCurCmd);
				if (mSocketThread != null && mSocketThread.mParent != null && !mbSentNotification) {
					mSocketThread.mParent.SendNotify(cNotify.eNotificationTypes.DiagTimeout);
					mbSentNotification = true;
				}
				mCurCmd = mCurCmd.next();
				SendNextReq();
			}
		};

		//fixed list of slots
		mSlotsToTry.add((long)1);
		mSlotsToTry.add((long)2);

		//static list of session numbers
		mSessions.add((long)0);
		mSessions.add((long)1);
		mSessions.add((long)2);
		mSessions.add((long)3);

		//static list of transparent files to copy
		mEFTrans.add((long)110);
		mEFTrans.add((long)111);
		mEFTrans.add((long)113);
		mEFTrans.add((long)115);
		mEFTrans.add((long)119);
		mEFTrans.add((long)123);
		mEFTrans.add((long)124);
		mEFTrans.add((long)125);
		mEFTrans.add((long)140);
		mEFTrans.add((long)141);
		mEFTrans.add((long)127);
		mEFTrans.add((long)126);
		mEFTrans.add((long)143);
		mEFTrans.add((long)144);
		mEFTrans.add((long)145);
		mEFTrans.add((long)109);
		mEFTrans.add((long)156);
		mEFTrans.add((long)5);
		mEFTrans.add((long)6);
		mEFTrans.add((long)21);
		mEFTrans.add((long)29);
		mEFTrans.add((long)36);
		mEFTrans.add((long)42);
		mEFTrans.add((long)19);
		mEFTrans.add((long)61);
		mEFTrans.add((long)23);
		mEFTrans.add((long)20);
		mEFTrans.add((long)15);
		mEFTrans.add((long)0);
		mEFTrans.add((long)489);
		mEFTrans.add((long)490);
		mEFTrans.add((long)505);
		mEFTrans.add((long)567);
		mEFTrans.add((long)521);
		mEFTrans.add((long)504);
		mEFTrans.add((long)510);
		mEFTrans.add((long)499);
		mEFTrans.add((long)503);
		mEFTrans.add((long)544);
		mEFTrans.add((long)523);
		mEFTrans.add((long)568);
		mEFTrans.add((long)519);
		mEFTrans.add((long)525);
		mEFTrans.add((long)541);
		mEFTrans.add((long)507);
		mEFTrans.add((long)500);
		mEFTrans.add((long)258);
		mEFTrans.add((long)259);
		mEFTrans.add((long)260);
		mEFTrans.add((long)263);
		mEFTrans.add((long)265);
		mEFTrans.add((long)302);
		mEFTrans.add((long)269);
		mEFTrans.add((long)272);
		mEFTrans.add((long)274);
		mEFTrans.add((long)279);
		mEFTrans.add((long)306);
		mEFTrans.add((long)307);
		mEFTrans.add((long)390);
		mEFTrans.add((long)261);
		mEFTrans.add((long)308);
		mEFTrans.add((long)310);
		mEFTrans.add((long)312);
		mEFTrans.add((long)273);
		mEFTrans.add((long)257);
		mEFTrans.add((long)391);
		mEFTrans.add((long)275);
		mEFTrans.add((long)321);
		mEFTrans.add((long)422);
		mEFTrans.add((long)403);
		mEFTrans.add((long)320);
		mEFTrans.add((long)673);

		//static list of linear fixed files
		mEFLinear.add((long)135);
		mEFLinear.add((long)119);
		mEFLinear.add((long)150);
		mEFLinear.add((long)11);
		mEFLinear.add((long)39);
		mEFLinear.add((long)522);
		mEFLinear.add((long)404);
		mEFLinear.add((long)277);
		mEFLinear.add((long)314);
		mEFLinear.add((long)315);

		File f = new File("/data/misc/qti-logkit/shared-privileged/DiagReplay.data");
		if (f.exists())
			f.delete();

		mHandlerThread.start();
		mTimerHandler = new Handler(mHandlerThread.getLooper());
	}

	public eCMD GetCurrentCommand() {
		synchronized (this) {
			Log.i("qti-logkit.cDiagExtractor", "current command " + mCurCmd);
			return mCurCmd;
		}
	}

	public List<String> GetQshrinkGuids() {
		return mGUIDs;
	}

	public static String CreateGUID(byte[] msg, int offset) {
		if (msg != null && msg.length >= offset+16) {
			StringBuilder sb = new StringBuilder(36);
			sb.append(String.format("%02x", msg[offset+3]));
			sb.append(String.format("%02x", msg[offset+2]));
			sb.append(String.format("%02x", msg[offset+1]));
			sb.append(String.format("%02x", msg[offset+0]));
			sb.append("-");
			sb.append(String.format("%02x", msg[offset+5]));
			sb.append(String.format("%02x", msg[offset+4]));
			sb.append("-");
			sb.append(String.format("%02x", msg[offset+7]));
			sb.append(String.format("%02x", msg[offset+6]));
			sb.append("-");
			sb.append(String.format("%02x", msg[offset+8]));
			sb.append(String.format("%02x", msg[offset+9]));
			sb.append("-");
			sb.append(String.format("%02x", msg[offset+10]));
			sb.append(String.format("%02x", msg[offset+11]));
			sb.append(String.format("%02x", msg[offset+12]));
			sb.append(String.format("%02x", msg[offset+13]));
			sb.append(String.format("%02x", msg[offset+14]));
			sb.append(String.format("%02x", msg[offset+15]));
			String s = sb.toString();
			Log.i("qti-logkit.cDiagExtractor", "QSHRINK GUID " + s);
			return s;
		}
		return null;
	}

	public void ParseMsg(byte[] msg) {
		synchronized (this) {

			if (msg == null || msg.length < 4)
				return;

			if (mCurCmd == eCMD.Begin) {
				mCurCmd = eCMD.UIM_GetATR;
				SendNextReq();
				return;
			}


			if (msg.length > 5 && msg[4] == (byte) 0x80 && msg[5] == (byte) 0x21 ||
			    msg.length > 6 && msg[4] == (byte) 0x13 && msg[5] == (byte) 0x80 &&
			    msg[6] == (byte) 0x21) {
			    // UIM subsystem (0x21) message, plain or wrapped in a 0x13 error response
			    WriteToTemp(msg);
			}
			else if (msg.length > 7 && msg[4] == (byte) 0x80 && msg[5] == (byte) 0x13 &&
			    msg[6] == (byte) 0xea && msg[7] == (byte) 0x03 ||
			    msg.length > 8 && msg[4] == (byte) 0x13 && msg[5] == (byte) 0x80 &&
			    msg[6] == (byte) 0x13 && msg[7] == (byte) 0xea && msg[8] == (byte) 0x03) {
			    // EFS subsystem (0x13) command 0x03ea, plain or wrapped in a 0x13 error response
			    WriteToTemp(msg);
			}

			// Save timestamp packet to end of replay file
			if (msg.length > 8 &&
			    msg[4] == (byte) 0x60 && msg[7] == (byte) 0x35 &&
			   (msg[8] & (byte)0xf) == 0xb) {
				byte[] temp = new byte[msg.length + 8];
				long filetime = GetFiletime();
				ByteBuffer buf = ByteBuffer.allocate(8);
				buf.putLong(filetime);
				buf.order(ByteOrder.LITTLE_ENDIAN);
				System.arraycopy(buf.array(), 0, temp, 0, 8);
				System.arraycopy(msg, 0, temp, 8, msg.length);
				mQSHTimestamp = temp;
			}

			// only messages with header 03 00 00 00 are handled further
			if (msg[0] != (byte)0x03 || msg[1] != (byte)0x0 || msg[2] != (byte)0x0 || msg[3] != (byte)0x0)
				return;

			if (msg.length > 5 && msg[4] == (byte) 0x80 && msg[5] == (byte) 0x12 ||
			    msg.length > 6 && msg[4] == (byte) 0x13 && msg[5] == (byte) 0x80 &&
			    msg[6] == (byte) 0x12) {
				ProcessQshrinkMsg(msg);
			}

			if (mCurCmd == eCMD.UIM_GetATR) {
				if (msg.length > 7 && msg[4] == (byte) 0x80 && msg[5] == (byte) 0x21 &&
				    msg[6] == (byte) 0x55 && msg[7] == (byte) 0xfa ||
				    msg.length > 8 && msg[4] == (byte) 0x13 && msg[5] == (byte) 0x80 &&
				    msg[6] == (byte) 0x21 && msg[7] == (byte) 0x55 && msg[8] == (byte) 0xfa) {
					//resp for DIAG_UIM_GET_ATR (55)
					long slot = mSlotsToTry.get(0);
					mSlotsToTry.remove(0);

					if ((msg[4] == (byte)0x80) && (cSocketThread.GetULONG(msg, 8) == 0 && cSocketThread.GetULONG(msg, 16) == 0)) {
						mSlotsSuccess.add(slot);
						Log.i("qti-logkit.cDiagExtractor", "Success on slot " + slot);
					}
					else
						Log.i("qti-logkit.cDiagExtractor", "Failure on slot " + slot);

					SendNextReq();
				}
			}
			else if (mCurCmd == eCMD.UIM_GetICCID) {
				if (msg.length > 7 && msg[4] == (byte) 0x80 && msg[5] == (byte) 0x21 &&
				    msg[6] == (byte) 0x57 && msg[7] == (byte) 0xfa ||
				    msg.length > 8 && msg[4] == (byte) 0x13 && msg[5] == (byte) 0x80 &&
				    msg[6] == (byte) 0x21 && msg[7] == (byte) 0x57 && msg[8] == (byte) 0xfa) {
					mSlotsSuccess.remove(0);
					SendNextReq();
				}
			}
			else if (mCurCmd == eCMD.UIM_GetApps) {
				if (msg.length > 7 && msg[4] == (byte) 0x80 && msg[5] == (byte) 0x21 &&
				    msg[6] == (byte) 0x56 && msg[7] == (byte) 0xfa ||
				    msg.length > 8 && msg[4] == (byte) 0x13 && msg[5] == (byte) 0x80 &&
				    msg[6] == (byte) 0x21 && msg[7] == (byte) 0x56 && msg[8] == (byte) 0xfa) {
					mCurCmd = mCurCmd.next();
					SendNextReq();
				}
			}
			else if (mCurCmd == eCMD.UIM_ReadSessionInfo) {
				if (msg.length > 7 && msg[4] == (byte) 0x80 && msg[5] == (byte) 0x21 &&
				    msg[6] == (byte) 0x05 && msg[7] == (byte) 0xfa ||
				    msg.length > 8 && msg[4] == (byte) 0x13 && msg[5] == (byte) 0x80 &&
				    msg[6] == (byte) 0x21 && msg[7] == (byte) 0x05 && msg[8] == (byte) 0xfa) {
					mSessionIndex++;
					SendNextReq();
				}
			}
			else if (mCurCmd == eCMD.UIM_ReadCacheFileTrans) {
				if (msg.length > 7 && msg[4] == (byte) 0x80 && msg[5] == (byte) 0x21 &&
				    msg[6] == (byte) 0x57 && msg[7] == (byte) 0xfa ||
				    msg.length > 8 && msg[4] == (byte) 0x13 && msg[5] == (byte) 0x80 &&
				    msg[6] == (byte) 0x21 && msg[7] == (byte) 0x57 && msg[8] == (byte) 0xfa) {
					//resp for DIAG_UIM_READ_TRANSPARENT_FILE (57)
					if (msg[4] == (byte)0x80 && (cSocketThread.GetULONG(msg, 8) == 0 && cSocketThread.GetULONG(msg, 16) == 0)) {
						//success
						long leftover = cSocketThread.GetULONG(msg, 30);
						if (leftover != 0)
							mTransOffset += cSocketThread.GetULONG(msg, 34);
						else {
							//file read, reset offset and move on to next file
							mTransOffset = 0;
							mEFIndex++;
							//check for rollover
							if (mEFIndex >= mEFTrans.size()) {
								mEFIndex = 0;
								mSessionIndex++;
							}
						}
					} else {
						//error, reset offset and move on to next file
						mTransOffset = 0;
						mEFIndex++;
						//check for rollover
						if (mEFIndex >= mEFTrans.size()) {
							mEFIndex = 0;
							mSessionIndex++;
						}
					}
					SendNextReq();
				}
			}
			else if (mCurCmd == eCMD.UIM_ReadCacheFileLinear) {
				if (msg.length > 7 && msg[4] == (byte) 0x80 && msg[5] == (byte) 0x21 &&
				    msg[6] == (byte) 0x57 && msg[7] == (byte) 0xfa ||
				    msg.length > 8 && msg[4] == (byte) 0x13 && msg[5] == (byte) 0x80 &&
				    msg[6] == (byte) 0x21 && msg[7] == (byte) 0x57 && msg[8] == (byte) 0xfa) {
					//resp for DIAG_UIM_READ_LINEARFIXED_FILE (57)
					if (msg[4] == (byte) 0x80 && (cSocketThread.GetULONG(msg, 8) == 0 && cSocketThread.GetULONG(msg, 16) == 0)) {
						//success
						//add records read to record index, 1-254
						int recsread = (int)msg[28];
						mLinearRecord += recsread;
						if (mLinearRecord >= 254) {
							mLinearRecord = 1;
							mEFIndex++;
							//check for rollover
							if (mEFIndex >= mEFLinear.size()) {
								mEFIndex = 0;
								mSessionIndex++;
							}
						}
					} else {
						//error, reset record and move on to next file
						mLinearRecord = 1;
						mEFIndex++;
						//check for rollover
						if (mEFIndex >= mEFLinear.size()) {
							mEFIndex = 0;
							mSessionIndex++;
						}
					}
					SendNextReq();
				}
			}
			else if (mCurCmd == eCMD.EFS_ReadTarFile) {
				if (msg.length > 7 && msg[4] == (byte) 0x80 && msg[5] == (byte) 0x13 &&
				    msg[6] == (byte) 0xea && msg[7] == (byte) 0x03 ||
				    msg.length > 8 && msg[4] == (byte) 0x13 && msg[5] == (byte) 0x80 &&
				    msg[6] == (byte) 0x13 && msg[7] == (byte) 0xea && msg[8] == (byte) 0x03) {
					//resp for the EFS tar file request
					mCurCmd = mCurCmd.next();
					SendNextReq();
				}
			}
		}
	}

	public void ProcessQshrinkMsg(byte[] msg) {
		if (msg[4] == (byte)0x13) {
			mQshrinkErrors++;
			if (mQshrinkErrors == 5 && mGUIDs.size() == 0) {
				//didnt get any GUIDs, assume QSHRINK not working on device
				Log.i("qti-logkit.cDiagExtractor", "QSHRINK not supported");
			}
			return;
		}

		if (msg == null || msg.length < 22)
			return;

		//got a good response, reset timer
		mTimerHandler.removeCallbacks(mTicker);

		if (mCurCmd != eCMD.End) {
			long curtime = SystemClock.uptimeMillis();
			mTimerHandler.postAtTime(mTicker, curtime + 10000);
		}

		int retCode = msg[18] + msg[19]*256;
		if (retCode == 0) {
			//QSHR_GET_LIST (0)
			WriteToTemp(msg);
			byte numlists = msg[21];
			int index = 22;
			for (int i = 0; i < numlists; i++) {
				if (msg.length < index + 20) {
					//error condition
					Log.i("qti-logkit.cDiagExtractor", "QSHRINK data too small");
					return;
				}

				//each list entry is 20 bytes, starting with the 16 byte guid
				String guid = CreateGUID(msg, index);
				if (!mGUIDs.contains(guid)) {
					mGUIDs.add(guid);
					File f = new File("/data/misc/qti-logkit/shared-privileged/",
					                  "replay-" + guid + ".data");
					if (!f.exists()) {
						//send OPEN request for this guid
						byte[] req = new byte[24];
						req[4] = 1;
						req[6] = 1;
						System.arraycopy(msg, 4, req, 0, 4); //header
						System.arraycopy(msg, index, req, 8, 16); //guid
						StringBuilder sb = new StringBuilder(req.length * 2);
						for (int ii=0; ii<req.length; ii++) {
							sb.append(String.format("%02x", req[ii]));
						}
						Log.i("qti-logkit.cDiagExtractor", "QSHRINK sending OPEN req " + sb.toString());
						mSocketThread.DiagSendRawReq(sb.toString());
					}
					else if (mSocketThread != null &&
					         mSocketThread.mDiagStream != null &&
					         mSocketThread.mDiagStream.mLog != null) {
						//can write out this message file now
						ReplayMessagesFromFile(mSocketThread.mDiagStream.mLog, f.getAbsolutePath());
					}
				}
				index += 20;
			}
		}
		else if (retCode == 1) {
			//QSHR_OPEN (1)
			String guid = CreateGUID(msg, 20);
			int fd = msg[36] + msg[37]*256;
			Log.i("qti-logkit.cDiagExtractor", "QSHRINK OPEN RESP guid " + guid + " fd " + fd);
			mGUIDtoFD.put(fd, guid);
			WriteToTemp(msg, "/data/misc/qti-logkit/shared-privileged/replay-" + guid +".data.temp");
		}
		else if (retCode == 2) {
			//QSHR_READ (2)
			int fd = msg[20] + msg[21]*256;
			String guid = mGUIDtoFD.get(fd);
			if (guid != null)
				WriteToTemp(msg, "/data/misc/qti-logkit/shared-privileged/replay-" + guid +".data.temp");
			else
				Log.i("qti-logkit.cDiagExtractor", "no guid matching FD " + fd);
		}
		else if (retCode == 3) {
			//QSHR_CLOSE (3)
			int fd = msg[20] + msg[21]*256;
			Log.i("qti-logkit.cDiagExtractor", "QSHRINK CLOSE RESP fd " + fd);
			String guid = mGUIDtoFD.get(fd);
			if (guid == null) {
				Log.i("qti-logkit.cDiagExtractor", "QSHRINK no guid matching FD " + fd);
				return;
			}

			File temp = new File("/data/misc/qti-logkit/shared-privileged/",
			                     "replay-" + guid + ".data.temp");
			File perm = new File("/data/misc/qti-logkit/shared-privileged/",
			                     "replay-" + guid + ".data");
			if (temp.exists()) {
				WriteToTemp(msg, temp.getAbsolutePath());
				temp.renameTo(perm);
			}
			mGUIDtoFD.remove(fd);
		}
	}

	public void ReplayMessages(cISFStore log) {
		synchronized (this) {
			Log.i("qti-logkit.cDiagExtractor", "ReplayMessages()");
			String filename = "/data/misc/qti-logkit/shared-privileged/DiagReplay.data";
			ReplayMessagesFromFile(log, filename);

			//insert QSHRINK timestamp packet if we have one
			if (mQSHTimestamp != null)
				log.WriteToLogWithTS(mQSHTimestamp);

			for (int i = 0; i < mGUIDs.size(); i++) {
				String path = "/data/misc/qti-logkit/shared-privileged/replay-" + mGUIDs.get(i) + ".data";
				ReplayMessagesFromFile(log, path);
			}

			Log.i("qti-logkit.cDiagExtractor", "ReplayMessages() success");
		}
	}

	public void ReplayMessagesFromFile(cISFStore log, String path) {
		synchronized (this) {
			Log.i("qti-logkit.cDiagExtractor", "ReplayMessages from " + path);

			File f = new File(path);
			if (f.exists()) {
				try {
					FileInputStream fis = new FileInputStream(f);
					byte[] ulbuffer = new byte[4];
					while (fis.available() >= 4) {
						//read ulong size
						int size = fis.read(ulbuffer);
						if (size != ulbuffer.length) {
							Log.i("qti-logkit.cDiagExtractor", "Read error, size " + size + " of " + ulbuffer.length);
							fis.close();
							return;
						}
						size = (int)cSocketThread.GetULONG(ulbuffer, 0);
						byte[] msg = new byte[size - ulbuffer.length];
						size = fis.read(msg);
						if (size != msg.length) {
							Log.i("qti-logkit.cDiagExtractor", "Read error, size " + size + " of " + msg.length);
							fis.close();
							return;
						}
						log.WriteToLogWithTS(msg);
					}
					fis.close();
				} catch (Exception e) {
					Log.i("qti-logkit.cDiagExtractor", "Read exception ", e);
				}
			}
			else {
				Log.i("qti-logkit.cDiagExtractor", "no temp file to replay");
			}
		}
	}

	protected static long GetFiletime() {
		//Filetime is 100s of nanoseconds since jan 1 1601, so need to add in those 369 years in ms
		BigInteger bi = new BigInteger(new Long(new Date().getTime()).toString()).add(new BigInteger("11644473600000")).multiply(new BigInteger("10000"));
		byte[] bytes = bi.toByteArray();
		if (bytes.length > 8)
			return -1;
		ByteBuffer buf = ByteBuffer.wrap(bytes);
		while (buf.limit() < 8) {
			buf.put((byte)0x0);
		}
		buf.rewind();
		buf.order(ByteOrder.LITTLE_ENDIAN);
		return buf.getLong();
	}

	protected void WriteToTemp(byte[] msg) {
		WriteToTemp(msg, "/data/misc/qti-logkit/shared-privileged/DiagReplay.data");
	}

	protected void WriteToTemp(byte[] msg, String path) {
		synchronized (this) {
			byte temp[] = new byte[12];

			//write length
			cSocketThread.SetULONG(temp, 0, temp.length + msg.length);

			//write filetime
			long filetime = GetFiletime();
			ByteBuffer buf = ByteBuffer.allocate(8);
			buf.putLong(filetime);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			System.arraycopy(buf.array(), 0, temp, 4, 8);

			try {
				//write file
				FileOutputStream fos = new FileOutputStream(path, true);
				fos.write(temp);
				fos.write(msg);
				fos.close();
			} catch (Exception e) {
				Log.i("qti-logkit.cDiagExtractor", "Write error ", e);
			}
		}
	}

	protected void SendNextReq() {
		Log.i("qti-logkit.cDiagExtractor", "SendNextReq " + mCurCmd);
		if (mCurCmd == eCMD.UIM_GetATR) {
			if (!SendUIMGetATR()) {
				//couldnt send, call again with next command
				mCurCmd = mCurCmd.next();
				SendNextReq();
			}
		}
		else if (mCurCmd == eCMD.UIM_GetICCID) {
			if (!SendUIMGetICCID()) {
				//couldnt send, call again with next command
				mCurCmd = mCurCmd.next();
				SendNextReq();
			}
		}
		else if (mCurCmd == eCMD.UIM_GetApps) {
			SendUIMGetApps();
		}
		else if (mCurCmd == eCMD.UIM_ReadSessionInfo) {
			if (!SendUIMReadSessionInfo()) {
				//couldnt send, call again with next command
				mCurCmd = mCurCmd.next();
				SendNextReq();
			}
		}
		else if (mCurCmd == eCMD.UIM_ReadCacheFileTrans) {
			if (!SendUIMReadCacheFileTrans()) {
				//couldnt send, call again with next command
				mCurCmd = mCurCmd.next();
				SendNextReq();
			}
		}
		else if (mCurCmd == eCMD.UIM_ReadCacheFileLinear) {
			if (!SendUIMReadCacheFileLinear()) {
				//couldnt send, call again with next command
				mCurCmd = mCurCmd.next();
				SendNextReq();
			}
		}
		else if (mCurCmd == eCMD.EFS_ReadTarFile) {
			SendEFSReadTarFile();
		}
		//else == End, which is not a send command

		mTimerHandler.removeCallbacks(mTicker);
		if (mCurCmd == eCMD.End) {
			//All commands sent
			Log.i("qti-logkit.cDiagExtractor", "All commands sent");
			return;
		}

		long curtime = SystemClock.uptimeMillis();
		mTimerHandler.postAtTime(mTicker, curtime+10000);
	}

	protected boolean SendUIMGetATR() {
		if (mSlotsToTry.size() == 0)
			return false;

		long slot = mSlotsToTry.get(0);
		Log.i("qti-logkit.cDiagExtractor", "SendUIMGetATR slot " + slot);
		String req = "" +
			"80" + //CMD_CODE
			"21" + //SUBSYS_ID
			"55fa" + //SUBSYS_CMD
			"00000000" + //INTERNAL_BYTE_1
			"00000000" + //INTERNAL_BYTE_2
			ToByteArray(slot);
		mSocketThread.DiagSendRawReq(req);
		return true;
	}

	protected void SendUIMGetApps() {
		String req = "" +
			"80" + //CMD_CODE
			"21" + //SUBSYS_ID
			"56fa" + //SUBSYS_CMD
			"00000000" + //INTERNAL_BYTE_1
			"00000000"; //INTERNAL_BYTE_2
		mSocketThread.DiagSendRawReq(req);
	}

	protected boolean SendUIMGetICCID() {
		if (mSlotsSuccess.size() == 0)
			return false;

		long slot = mSlotsSuccess.get(0);
		Log.i("qti-logkit.cDiagExtractor", "SendUIMGetICCID slot " + slot);
		long sessionType = -1;
		//mapping from slot to session type for geticcid command
		if (slot == 1) //DIAG_UIM_SLOT_1
			sessionType = 6; //DIAG_UIM_SESSION_TYPE_PROVISIONING_1
		else if (slot == 2) //DIAG_UIM_SLOT_2
			sessionType = 7; //DIAG_UIM_SESSION_TYPE_PROVISIONING_2
		else {
			Log.i("qti-logkit.cDiagExtractor", "Unknown session type for slot " + slot);
			return false;
		}
		String req = "" +
			"80" + //CMD_CODE
			"21" + //SUBSYS_ID
			"57fa" + //SUBSYS_CMD
			ToByteArray(sessionType) +
			"00000000" + //INTERNAL_BYTE_1
			"00000000" + //INTERNAL_BYTE_2
			"00000000"; //INTERNAL_BYTE_3
		mSocketThread.DiagSendRawReq(req);
		return true;
	}

	protected boolean SendUIMReadCacheFileLinear() {
		//walk through sessions
		if (mSessionIndex >= mSessions.size()) {
			mSessionIndex = 0;
			return false;
		}
		long session = mSessions.get(mSessionIndex);

		//walk through EF list
		if (mEFIndex >= mEFLinear.size())
			return false;
		long ef = mEFLinear.get(mEFIndex);
		Log.i("qti-logkit.cDiagExtractor", "SendUIMReadCacheFileLinear session=" + session + " EFEnum=" + ef);

		String efstr = ToByteArray(ef);
		String record = ToByteArray(mLinearRecord);
		String req = "" +
			"80" + //CMD_CODE
			"21" + //SUBSYS_ID
			"57fa" + //SUBSYS_CMD
			ToByteArray(session) +
			efstr +
			"00000000" + //INTERNAL_BYTE_1
			record;
		mSocketThread.DiagSendRawReq(req);
		return true;
	}

	protected boolean SendUIMReadCacheFileTrans() {
		//walk through sessions
		if (mSessionIndex >= mSessions.size()) {
			mSessionIndex = 0;
			return false;
		}
		long session = mSessions.get(mSessionIndex);

		//walk through EF list
		if (mEFIndex >= mEFTrans.size())
			return false;
		long ef = mEFTrans.get(mEFIndex);
		Log.i("qti-logkit.cDiagExtractor", "SendUIMReadCacheFileTrans session=" + session + " EFEnum=" + ef);

		String efstr = ToByteArray(ef);
		String offset = ToByteArray(mTransOffset);
		String req = "" +
			"80" + //CMD_CODE
			"21" + //SUBSYS_ID
			"57fa" + //SUBSYS_CMD
			ToByteArray(session) +
			efstr +
			offset +
			"00000000"; //INTERNAL_BYTE_2
		mSocketThread.DiagSendRawReq(req);
		return true;
	}

	protected boolean SendUIMReadSessionInfo() {
		//walk through sessions
		if (mSessionIndex >= mSessions.size()) {
			mSessionIndex = 0;
			return false;
		}

		long session = mSessions.get(mSessionIndex);
		Log.i("qti-logkit.cDiagExtractor", "SendUIMReadSessionInfo session " + session);
		String req = "" +
			"80" + //CMD_CODE
			"21" + //SUBSYS_ID
			"05fa" + //SUBSYS_CMD
			"00000000" + //INTERNAL_BYTE_1
			"00000000" + //INTERNAL_BYTE_2
			"01000000" + //CARD_SLOT
			ToByteArray(session);
		mSocketThread.DiagSendRawReq(req);
		return true;
	}

	protected void SendEFSReadTarFile() {
		Log.i("qti-logkit.cDiagExtractor", "SendEFSReadTarFile");
		String req = "" +
		 	"80" + //CMD_CODE
		 	"13" + //SUBSYS_ID
		 	"ea03" + //SUBSYS_CMD
		 	"0100" + //FLAG
		 	"0000" + //PADDING
		 	"01" + //DIAG_EFS_CMD_VERSION
		 	"0200" + //TAR_FILE_LIST_LEN
		 	"2f00"; //TAR_FILE_LIST
		mSocketThread.DiagSendRawReq(req);
	}

	protected String ToByteArray(long val) {
		byte[] ulbuffer = new byte[4];
		cSocketThread.SetULONG(ulbuffer, 0, val);
		StringBuilder sb = new StringBuilder(ulbuffer.length * 2);
		for (int i=0; i<ulbuffer.length; i++) {
			sb.append(String.format("%02x", ulbuffer[i]));
		}
		return sb.toString();
	}

	@Override
	protected void finalize() throws Throwable {
		Log.i("qti-logkit.cDiagExtractor", "finalize");
		mHandlerThread.quit();
		super.finalize();
	}
}
