/*
 * Runs a background thread that keeps a client connection to a local logging service, using a
 * filesystem Unix-domain socket when possible and a local TCP socket otherwise. Every message on
 * the wire is a 12-byte header of three little-endian 32-bit values (message type, transaction id,
 * body size) followed by the body. The public Diag and HLOS request methods build such frames and
 * write them to the shared output stream, while run() reads frames and dispatches them by message
 * type and subtype. After connecting, run() first sends a client-ID request; the reply sets
 * mClientID, which IsConnected reports and Close resets, so every disconnect leads to a fresh
 * handshake. Streaming payloads go to the diag receiver and HLOS stream slots that the request
 * methods register before sending.
 */
package com.qualcomm.qti.logkit;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import dalvik.system.DexFile;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.util.Arrays;
import java.util.List;

public class cSocketThread extends Thread implements Runnable
{
    /**
     * Owning service; used as the Context when restarting the service and for the RegisterSocket,
     * ThreadError and PackageInternalCrashes callbacks.
     */
    protected cService mParent = null;
    /**
     * Volatile because Exit sets it from another thread while run() tests it on every pass of its
     * loop.
     */
    protected volatile boolean mbExit;
    protected String mName = null;
    protected cSocket mClient;
    /**
     * Zero means the handshake has not completed; run() sends a client-ID request while it is
     * zero, and Close sets it back to zero.
     */
    protected long mClientID = 0;
    /**
     * Post-incremented for every outgoing frame and written into header bytes 4-7, so the first
     * frame carries 1; Close does not reset it, so ids keep rising across reconnects.
     */
    protected int mTransID = 1;
    /**
     * Receiver for diag streaming data, set or cleared by DiagRequestConnect and read by
     * ParseStreamingDiag on the run() thread.
     */
    protected cDiagStreamingThread mDiagStream = null;
    protected final int HLOS_STREAM_SIZE = 3;
    /**
     * One slot per HLOS data type: HLOSRequestData indexes it by the type's ordinal, and
     * ParseStreamingHLOS by the stream index carried in incoming data.
     */
    protected cEnumStreamingThread[] mHLOSStream = new cEnumStreamingThread[HLOS_STREAM_SIZE];
    /**
     * Opened lazily in run() from mClient once a socket exists; null again after Close, which
     * makes run() reopen them.
     */
    protected InputStream mIs = null;
    protected OutputStream mOs = null;
    /**
     * Version text that follows the first 12 bytes of the client-ID reply; null when the reply has
     * none or Close has run.
     */
    protected String mLKCoreVer = null;
    /**
     * Volatile because the run() thread stores it when a version diag packet arrives while
     * RequestMPSSVer polls it from the caller's thread.
     */
    protected volatile String mMPSSVer = null;

    public static final String TAG = new String("qti-logkit.cSocketThread");

    /**
     * Wraps either a LocalSocket or a TCP Socket; mType records which one is live, and
     * eSocketType_End means neither connected.
     */
    protected class cSocket
    {
        protected eSocketType mType = eSocketType.eSocketType_End;
        protected Socket mInetSocket = null;
        protected LocalSocket mUnixSocket = null;

        /**
         * Tries the Unix socket only when its file exists; any failure there is swallowed and the
         * socket reset to null, so mType stays End and the TCP fallback runs. An exception from
         * the TCP connect is not caught and reaches the caller, where run() treats it as a failed
         * attempt and retries.
         */
        public cSocket() throws Exception
        {
            final File UNIX_SOCKET_FILE = new File("/data/misc/qti-logkit/socket-privileged/socket");

            if (UNIX_SOCKET_FILE.exists())
            {
                try
                {
                    mUnixSocket = new LocalSocket();
                    LocalSocketAddress lsA = new LocalSocketAddress(UNIX_SOCKET_FILE.getPath(), LocalSocketAddress.Namespace.FILESYSTEM);
                    mUnixSocket.connect(lsA);
                    mType = eSocketType.eSocketType_UNIX;
                }
                catch (Exception e)
                {
                    // Closes the half-made LocalSocket before falling back so its descriptor is
                    // not left open.
                    try
                    {
                        if (mUnixSocket != null)
                            mUnixSocket.close();
                    }
                    catch (Exception e2)
                    {
                        //don't care
                    }
                    mUnixSocket = null;
                }
            }
            if (mType == eSocketType.eSocketType_End)
            {
                mInetSocket = new Socket("localhost", 5005);
                mType = eSocketType.eSocketType_INET;
            }
        }

        /**
         * Shuts down both directions before closing the Unix socket; a second call finds the field
         * null and throws IllegalStateException, which Close() swallows.
         */
        public void close() throws Exception
        {
            if ((mType == eSocketType.eSocketType_UNIX) && (mUnixSocket != null))
            {
                mUnixSocket.shutdownInput();
                mUnixSocket.shutdownOutput();
                mUnixSocket.close();
                mUnixSocket = null;
            }
            else if ((mType == eSocketType.eSocketType_INET) && (mInetSocket != null))
            {
                    mInetSocket.close();
                    mInetSocket = null;
            }
            else
            {
                throw new IllegalStateException();
            }
        }

        /**
         * Both stream getters dispatch on mType the same way and throw IllegalStateException once
         * close has nulled the socket.
         */
        public InputStream getInputStream() throws Exception
        {
            if ((mType == eSocketType.eSocketType_UNIX) && (mUnixSocket != null))
            {
                return mUnixSocket.getInputStream();
            }
            else if ((mType == eSocketType.eSocketType_INET) && (mInetSocket != null))
            {
                return mInetSocket.getInputStream();
            }
            else
            {
                throw new IllegalStateException();
            }
        }

        public OutputStream getOutputStream() throws Exception
        {
            if ((mType == eSocketType.eSocketType_UNIX) && (mUnixSocket != null))
            {
                return mUnixSocket.getOutputStream();
            }
            else if ((mType == eSocketType.eSocketType_INET) && (mInetSocket != null))
            {
                return mInetSocket.getOutputStream();
            }
            else
            {
                throw new IllegalStateException();
            }
        }
    }

    enum eSocketType
    {
        eSocketType_INET,
        eSocketType_UNIX,
        eSocketType_End
    }

    /**
     * Ordinals are the message types in header bytes 0-3, so declaration order is part of the wire
     * format; End bounds the valid range checked in run().
     */
    enum eSocketMsg
    {
        eSocketMsg_RequestID,
        eSocketMsg_SubsysDiag,
        eSocketMsg_SubsysHLOS,

        eSocketMsg_End
    }

    /**
     * Ordinals are the diag subtype in the first four body bytes; the order must match what the
     * service sends and expects.
     */
    enum eSocketMsg_Diag
    {
        eSocketMsg_Diag_RequestConnect,
        eSocketMsg_Diag_RequestRealtimeMode,
        eSocketMsg_Diag_SetMask,
        eSocketMsg_Diag_SendRawReq,
        eSocketMsg_Diag_StreamingData,

        eSocketMsg_Diag_End
    }

    /**
     * Ordinals are the HLOS subtype in the first four body bytes; as with the diag subtypes, the
     * order is part of the wire format.
     */
    enum eSocketMsg_HLOS
    {
        eSocketMsg_HLOS_RequestData,
        eSocketMsg_HLOS_StreamingData,
        eSocketMsg_HLOS_RequestInternalCrash,
        eSocketMsg_HLOS_RspInternalCrashReady,

        eSocketMsg_HLOS_End
    }

    /**
     * Only stores the owner and name; no connection is made until run() starts.
     */
    public cSocketThread(cService parent, String name)
    {
        mParent = parent;
        mName = name;
        mbExit = false;
        Log.i(TAG, "constructor run for thread " + name);
        int i = 0;
        // Leaves every HLOS slot empty until HLOSRequestData registers a stream.
        for (i = 0; i < HLOS_STREAM_SIZE; i++)
        {
            mHLOSStream[i] = null;
        }
    }

    /**
     * Reads four bytes at off as an unsigned little-endian 32-bit value; each byte is masked with
     * 0xff, so bytes 01 02 00 00 give 1 + 2*256 = 513 and the result lies in 0..4294967295.
     */
    protected static long GetULONG(byte[] arr, int off) throws BufferUnderflowException
    {
        if (arr.length < 4)
        {
            throw new BufferUnderflowException();
        }
        else
        {
            long val = (arr[off] & 0xff) + ((arr[off + 1] & 0xff) * 256) + ((arr[off + 2] & 0xff) * 65536) + ((arr[off + 3] & 0xff) * 16777216);
            return val;
        }
    }

    /**
     * Writes the low 32 bits of value little-endian, so 513 becomes 01 02 00 00; throws
     * BufferOverflowException when fewer than four bytes remain at off.
     */
    protected static void SetULONG(byte[] arr, int off, long value) throws BufferOverflowException
    {
        if (arr.length >= off + 4)
        {
            arr[off] = (byte) (value & 0xff);
            arr[off + 1] = (byte) ((value / 256) & 0xff);
            arr[off + 2] = (byte) ((value / 65536) & 0xff);
            arr[off + 3] = (byte) ((value / 16777216) & 0xff);
        }
        else
        {
            throw new BufferOverflowException();
        }
    }

    /**
     * The body is HLOS subtype (bytes 0-3), stream index (4-7), then payload. The payload from
     * byte 8 on is copied out and handed to the stream registered at that index, or dropped when
     * the slot is empty; a 20-byte body with index 1 passes 12 bytes to mHLOSStream[1].
     */
    protected void ParseStreamingHLOS(byte[] inputBody)
    {
        if (inputBody.length >= 8)
        {
            long i = GetULONG(inputBody, 4);
            byte[] partialBody = new byte[inputBody.length - 8];
            System.arraycopy(inputBody, 8, partialBody, 0, inputBody.length - 8);
            if (mHLOSStream[(int)i] != null)
            {
                mHLOSStream[(int)i].WriteData(partialBody);
            }
        }
        else
            {
                Log.e(TAG, "streaming HLOS body too short");
            }
    }

    /**
     * Registers or clears the diag receiver before sending, so streaming data that follows the
     * request finds it. Sends a 17-byte frame: the 12-byte header and a 5-byte body of subtype
     * plus one on/off byte. Returns false only when there is no connection or the write fails; the
     * service's reply is handled later by ParseConnectRsp on the run() thread.
     */
    public boolean DiagRequestConnect(boolean bflag, cDiagStreamingThread thread)
    {
        if (mOs == null)
        {
            return false;
        }

        if (bflag)
        {
            mDiagStream = thread;
        }
        else
        {
            mDiagStream = null;
        }

        //its possible we should actually check the result of the request here rather than assume pass.
        byte[] body = new byte[5];
        byte[] arr = new byte[12 + body.length];
        SetULONG(arr, 0, eSocketMsg.eSocketMsg_SubsysDiag.ordinal());
        SetULONG(arr, 4, mTransID++);
        SetULONG(arr, 8, body.length);
        SetULONG(body, 0, eSocketMsg_Diag.eSocketMsg_Diag_RequestConnect.ordinal());
        if (bflag)
        {
            body[4] = 1;
        }
        else
        {
            body[4] = 0;
        }
        System.arraycopy(body, 0, arr, 12, body.length);
        try
        {
            mOs.write(arr, 0, arr.length);
        }
        catch (Exception e)
        {
            Log.e(TAG, "DiagRequestConnect write exception ", e);
            return false;
        }
        return true;
    }

    /**
     * Same 17-byte frame layout as DiagRequestConnect with the RequestRealtimeMode subtype; the
     * flag byte is 1 to enable and 0 to disable, and run() takes no action on the reply.
     */
    public boolean DiagRequestRealtimeMode(boolean flag)
    {
        if (mOs == null)
        {
            return false;
        }

        //its possible we should actually check the result of the request here rather than assume pass.
        byte[] body = new byte[5];
        byte[] arr = new byte[12 + body.length];
        SetULONG(arr, 0, eSocketMsg.eSocketMsg_SubsysDiag.ordinal());
        SetULONG(arr, 4, mTransID++);
        SetULONG(arr, 8, body.length);
        SetULONG(body, 0, eSocketMsg_Diag.eSocketMsg_Diag_RequestRealtimeMode.ordinal());
        if (flag)
        {
            body[4] = 1;
        }
        else
        {
            body[4] = 0;
        }
        System.arraycopy(body, 0, arr, 12, body.length);
        try
        {
            mOs.write(arr, 0, arr.length);
        }
        catch (Exception e)
        {
            Log.e(TAG, "DiagRequestRealtimeMode write exception ", e);
            return false;
        }
        return true;
    }

    /**
     * Takes the request as hex text, two characters per byte; the body is the 4-byte subtype
     * followed by the decoded bytes, written straight into the frame from offset 16. For "7c" the
     * body size is 4 + 1 = 5 and the frame is 17 bytes. Odd-length text is rejected with a log,
     * and a non-hex pair throws NumberFormatException from Integer.parseInt, which is not caught
     * here.
     */
    public void DiagSendRawReq(String s)
    {
        if (mOs == null)
        {
            return;
        }

        if (!((s.length() % 2) == 0))
        {
            Log.e(TAG, "bad message string, use format like '01ab02cd03ef05'");
            return;
        }

        final int body_size = 4 + (s.length() / 2);
        byte[] arr = new byte[12 + body_size];
        SetULONG(arr, 0, eSocketMsg.eSocketMsg_SubsysDiag.ordinal());
        SetULONG(arr, 4, mTransID++);
        SetULONG(arr, 8, body_size);
        SetULONG(arr, 12, eSocketMsg_Diag.eSocketMsg_Diag_SendRawReq.ordinal());
        for (int i = 0; i < s.length(); i += 2)
        {
            String str = s.substring(i, i + 2);
            int res = Integer.parseInt(str, 16);
            arr[(i / 2) + 16] = (byte)res;
        }
        // Dumps the whole frame, header included, as space-separated hex before it is written.
        StringBuilder sb = new StringBuilder(arr.length * 2);
        for( int i=0; i<arr.length; i++ )
        {
            sb.append( String.format("%02x ", arr[i]) );
        }
        String temp = sb.toString();
        Log.i(TAG, "write data " + temp);
        try
        {
            mOs.write(arr, 0, arr.length);
        }
        catch (Exception e)
        {
            Log.e(TAG, "DiagSendRawReq write exception ", e);
        }
    }

    /**
     * After the subtype come three counted lists: the sid count then 4 bytes per sid, the log
     * count then 4 bytes per code, and the message count then code and level as 4 bytes each. With
     * 2 sids, 1 log code and 1 message the body is 4 + 12 + 8 + 12 = 36 bytes and the frame 48.
     * Each value keeps only its low 32 bits through SetULONG.
     */
    public void DiagSetMask(List<Long> sid_list, List<Long> log_list, List<cDMCParser.cMsg> msg_list)
    {
        if (mOs == null)
        {
            return;
        }

        // diag message type, then the three counted lists
        final int body_size = 4
                + (4 + (4 * sid_list.size()))
                + (4 + (4 * log_list.size()))
                + (4 + (8 * msg_list.size()));
        byte[] arr = new byte[12 + body_size];
        SetULONG(arr, 0, eSocketMsg.eSocketMsg_SubsysDiag.ordinal());
        SetULONG(arr, 4, mTransID++);
        SetULONG(arr, 8, body_size);
        SetULONG(arr, 12, eSocketMsg_Diag.eSocketMsg_Diag_SetMask.ordinal());
        // Starts past the header (12) and subtype (4); each field advances the offset by 4, so it
        // ends exactly at arr.length.
        int offset = 16;
        SetULONG(arr, offset, sid_list.size());
        offset += 4;
        for (int i = 0; i < sid_list.size(); i++)
        {
            SetULONG(arr, offset, sid_list.get(i));
            offset += 4;
        }
        SetULONG(arr, offset, log_list.size());
        offset += 4;
        for (int i = 0; i < log_list.size(); i++)
        {
            SetULONG(arr, offset, log_list.get(i));
            offset += 4;
        }
        SetULONG(arr, offset, msg_list.size());
        offset += 4;
        for (int i = 0; i < msg_list.size(); i++)
        {
            SetULONG(arr, offset, msg_list.get(i).mCode);
            offset += 4;
            SetULONG(arr, offset, msg_list.get(i).mLevel);
            offset += 4;
        }
        try
        {
            mOs.write(arr, 0, arr.length);
        }
        catch (Exception e)
        {
            Log.e(TAG, "DiagSetMask write exception ", e);
        }
    }

    /**
     * Sets the flag before closing, so when the blocked read in run() ends on the closed stream
     * the loop condition stops the thread instead of reconnecting.
     */
    public void Exit()
    {
        mbExit = true;
        Close();
    }

    /**
     * The reply holds API version, client id and a magic value as three 32-bit fields, then
     * optional UTF-8 version text. An id of 0 counts as failure, which makes run() close and
     * reconnect; on success the owning service is told through RegisterSocket.
     */
    protected boolean ParseClientID(byte[] body)
    {
        if (body.length < 12)
        {
            Log.e(TAG, "RequestID rsp body too small");
            return false;
        }
        long ver = GetULONG(body, 0);
        long id = GetULONG(body, 4);
        long mag = GetULONG(body, 8);
        Log.i(TAG, "api ver " + ver + " clientID " + id + " magic " + mag);
        if (id == 0)
        {
            return false;
        }
        mClientID = id;
        //parse version.
        if (body.length > 12)
        {
            try
            {
                String ver_str = new String(body, 12, body.length - 12, "UTF-8");
                mLKCoreVer = ver_str;
            }
            catch (Exception e)
            {
                Log.e(TAG, "LKCore version conversion failure", e);
                mLKCoreVer = null;
            }
            Log.i(TAG, "LKCore version " + mLKCoreVer);
        }
        mParent.RegisterSocket();
        return true;
    }

    /**
     * Bytes 4-7 of the reply carry a result code; a nonzero code is reported to the owner as a
     * command error for this thread's name, while a reply lacking that field is only logged.
     */
    protected void ParseConnectRsp(byte[] body)
    {
        if (body.length < 8)
        {
            Log.e(TAG, "No response to RequestConnect");
        }
        else
        {
            long res = GetULONG(body, 4);
            if (res != 0)
            {
                Log.i(TAG, "Diag connect error " + res + " on thread " + mName);
                mParent.ThreadError(cService.eThreadError.commandError, mName);
            }
        }
    }

    /**
     * Strips the 4-byte subtype and forwards the rest to the diag receiver when one is set. A
     * packet longer than 16 bytes whose byte 4 is 124 matches the "7c" request sent by
     * RequestMPSSVer; its text from byte 16 on is stored, trimmed, as the MPSS version.
     */
    protected void ParseStreamingDiag(byte[] inputBody)
    {
        if (inputBody.length >= 8)
        {
            byte[] body = new byte[inputBody.length - 4];
            System.arraycopy(inputBody, 4, body, 0, inputBody.length - 4);

            if (body.length > 16)
            {
                if (body[4] == 124) //check that this is actually a version DIAG packet
                {
                    String mparse;
                    mparse = new String(body, 16, body.length - 16);
                    Log.i(TAG, "version: " + mparse.trim());
                    mMPSSVer = mparse.trim();
                }
            }

            if (mDiagStream != null)
            {
                mDiagStream.WriteToISF(body);
            }
        }
        else
            {
                Log.e(TAG, "streaming diag body too short");
            }
    }

    /**
     * Sends a RequestID frame whose body is two 32-bit zero fields; the reply is handled by
     * ParseClientID in run().
     */
    protected boolean RequestClientID()
    {
        if (mOs == null)
        {
            return false;
        }

        byte[] body = new byte[8];
        SetULONG(body, 0, 0);
        SetULONG(body, 4, 0);

        byte[] arr = new byte[12 + body.length];
        SetULONG(arr, 0, eSocketMsg.eSocketMsg_RequestID.ordinal());
        SetULONG(arr, 4, mTransID++);
        SetULONG(arr, 8, body.length);
        System.arraycopy(body, 0, arr, 12, body.length);
        try
        {
            mOs.write(arr, 0, arr.length);
        }
        catch (Exception e)
        {
            Log.e(TAG, "RequestClientID write exception ", e);
            return false;
        }
        return true;
    }

    /**
     * Registers or clears the stream in the slot indexed by type's ordinal, then sends a 21-byte
     * frame whose body is subtype, type ordinal and an on/off byte. The slot is updated even when
     * the write afterwards fails.
     */
    public boolean HLOSRequestData(cEnumStreamingThread.eEnumDataType type, boolean bflag, cEnumStreamingThread thread)
    {
        if (mOs == null)
        {
            return false;
        }

        if (bflag)
        {
            mHLOSStream[type.ordinal()] = thread;
        }
        else
        {
            mHLOSStream[type.ordinal()] = null;
        }

        //its possible we should actually check the result of the request here rather than assume pass.
        byte[] body = new byte[9];
        byte[] arr = new byte[12 + body.length];
        SetULONG(arr, 0, eSocketMsg.eSocketMsg_SubsysHLOS.ordinal());
        SetULONG(arr, 4, mTransID++);
        SetULONG(arr, 8, body.length);
        SetULONG(body, 0, eSocketMsg_HLOS.eSocketMsg_HLOS_RequestData.ordinal());
        SetULONG(body, 4, type.ordinal());
        if (bflag)
        {
            body[8] = 1;
        }
        else
        {
            body[8] = 0;
        }
        System.arraycopy(body, 0, arr, 12, body.length);
        try
        {
            mOs.write(arr, 0, arr.length);
        }
        catch (Exception e)
        {
            Log.e(TAG, "HLOSRequestData write exception ", e);
            return false;
        }
        return true;
    }

    /**
     * The body is subtype, crash-mode ordinal, then the path bytes in the platform default charset
     * with no terminator or length prefix, so the receiver learns the path length only from the
     * header size. The service later answers with RspInternalCrashReady, handled in run().
     */
    public boolean HLOSRequestInternalCrash(cConfig.eCrashModes type, String path)
    {
        Log.i(TAG, "HLOSRequestInternalCrash " + type + " " + path);

        if (mOs == null)
        {
            return false;
        }

        // HLOS message type, crash mode, then the path
        byte[] pathBytes = path.getBytes();
        byte[] body = new byte[8 + pathBytes.length];
        byte[] arr = new byte[12 + body.length];
        SetULONG(arr, 0, eSocketMsg.eSocketMsg_SubsysHLOS.ordinal());
        SetULONG(arr, 4, mTransID++);
        SetULONG(arr, 8, body.length);
        SetULONG(arr, 12, eSocketMsg_HLOS.eSocketMsg_HLOS_RequestInternalCrash.ordinal());
        SetULONG(arr, 16, type.ordinal());
        System.arraycopy(pathBytes, 0, arr, 20, pathBytes.length);
        try
        {
            mOs.write(arr, 0, arr.length);
        }
        catch (Exception e)
        {
            Log.e(TAG, "HLOSRequestInternalCrash write exception ", e);
            return false;
        }
        return true;
    }

    /**
     * True only after a successful client-ID handshake, not merely when a socket is open.
     */
    public boolean IsConnected()
    {
        if (mClientID != 0)
        {
            return true;
        }
        return false;
    }

    /**
     * timeout counts one-second polls. A timeout of 0 returns the stored value, possibly null,
     * without asking, and a cached value is returned at once. Otherwise it opens diag when no
     * receiver is registered, passing mDiagStream, which is then null, sends raw request "7c", and
     * polls mMPSSVer, which the run() thread fills in through ParseStreamingDiag; with timeout 5
     * it waits at most about five seconds.
     */
    public String RequestMPSSVer(long timeout)
    {
        if (timeout == 0) // do nothing special, just return whatever we have stored.
        {
            Log.i(TAG, "Instant RequestMPSSVer = " + mMPSSVer);
            return mMPSSVer;
        }
        else if (mMPSSVer != null)
        {
            Log.i(TAG, "Cached RequestMPSSVer = " + mMPSSVer);
            return mMPSSVer;
        }

        boolean bDiagWasAlreadyConnected = false;
        if (mDiagStream != null)
        {
            bDiagWasAlreadyConnected = true;
        }

        // if we weren't already connected, do that now.
        if (!bDiagWasAlreadyConnected)
        {
            DiagRequestConnect(true, mDiagStream);
        }

        // make the request
        DiagSendRawReq("7c");

        // wait. if we got an answer stop waiting.
        for (int i = 0; i < timeout; i++)
        {
            if (mMPSSVer != null)
            {
                Log.i(TAG, "found MPSS version in time " + i);
                break;
            }
            try
            {
                Thread.sleep(1000);
            }
            catch (Exception e)//catch the interrupted exception
            {
                Log.i(TAG, "sleep exception", e);
                // Restores the interrupt flag so the caller can still see it, then stops waiting.
                Thread.currentThread().interrupt();
                break;
            }
        }

        // if we weren't already connected, disconnect now.
        if (!bDiagWasAlreadyConnected)
        {
            // Closes the diag connection only if this method opened it, so an already registered
            // receiver stays connected.
            DiagRequestConnect(false, mDiagStream);
        }

        // finally return whatever we've got, or null.
        Log.i(TAG, "RequestMPSSVer = " + mMPSSVer);
        return mMPSSVer;
    }

    /**
     * Releases socket and streams, ignoring errors, then clears the handshake state; with mClient
     * null the next pass of run() builds a new cSocket and repeats the client-ID request.
     */
    public void Close()
    {
        Log.i(TAG, "Closing socket");
        try
        {
            if (mClient != null)
                mClient.close();
            if (mOs != null)
                mOs.close();
            if (mIs != null)
                mIs.close();
        }
        catch (Exception e)
        {
            //don't care
        }
        mClient = null;
        mOs = null;
        mIs = null;
        mLKCoreVer = null;
        mClientID = 0;
    }

    /**
     * Picks the debug or release service name from the ro.debuggable property and starts it by
     * setting ctl.start through android.os.SystemProperties, reached by reflection because that
     * class is not in the public SDK. It first needs an APK on disk: the app's own source dir,
     * else a fixed system path. Every exception is caught and only logged, so callers learn
     * nothing of failure.
     */
    public static void StartService(Context context)
    {
        Log.i(TAG, "starting service LKCore");
        try
        {
            final String LKCORE_PATH = "/system/vendor/app/qti-logkit/qti-logkit.apk";

            String pkgName = context.getPackageName();
            ApplicationInfo x = context.getPackageManager().getPackageInfo(pkgName, 0).applicationInfo;

            File f = new File(x.sourceDir);
            if (!f.exists())
                f = new File(LKCORE_PATH);

            if (!f.exists())
            {
                Log.i(TAG, "cannot find apk to launch service");
            }
            else
            {
                DexFile dx = new DexFile(f);
                try
                {
                    context.getClassLoader();

                    Class check = Class.forName("android.os.SystemProperties");
                    Method get = check.getMethod("get", String.class, String.class);

                    String module = "LKCore-rel";
                    // Only the value "1" selects the dbg module; anything else, including the "0"
                    // default when the property is unset, keeps rel.
                    Object dbg = get.invoke(check, new String("ro.debuggable"), new String("0"));
                    if ("1".equals((String)dbg))
                        module = "LKCore-dbg";

                    Log.i(TAG, "debuggable " + (String)dbg);

                    Method set = check.getMethod("set", String.class, String.class);
                    Log.i(TAG, "starting service " + module);
                    set.invoke(check, new String("ctl.start"), new String(module));
                }
                finally
                {
                    // Closes the DexFile whether or not the property calls succeed.
                    dx.close();
                }
            }
        }
        catch (Exception e)
        {
            Log.i(TAG, " exception " + e);
        }
    }

    public String GetVersion()
    {
        return mLKCoreVer;
    }

    /**
     * Loops until Exit or interruption, doing one step per pass: with no socket, connect; with a
     * socket but no streams, open them; otherwise make sure the handshake was sent, read one full
     * frame and dispatch it. Every attempt after the first restarts the service before connecting.
     * Any exception in the frame handling closes the connection so the next pass reconnects.
     */
    @Override
    public void run()
    {
        Log.i(TAG, "socket thread started for thead " + mName);

        // the first connection attempt is made without starting the service
        boolean start_service = false;
        // Stays End until the first frame is read, so the disconnect message is logged only once
        // some frame has arrived.
        eSocketMsg last_msg = eSocketMsg.eSocketMsg_End;

        while (!mbExit && !Thread.currentThread().isInterrupted())
        {
            if (mClient == null)
            {
                if (last_msg != eSocketMsg.eSocketMsg_End)
                {
                    Log.i(TAG, "disconnect for unknown reason");
                }
                try
                {
                    if (start_service)
                    {
                        StartService(mParent);
                        // Gives the started service a second to create its socket before
                        // connecting.
                        Thread.sleep(1000);
                    }
                    else
                    {
                        start_service = true;
                    }
                    // If both socket types fail, the constructor throws and mClient stays null, so
                    // the next pass retries.
                    mClient = new cSocket();
                }
                catch (Exception e)
                {
                    mClient = null;
                }
            }
            else
            {
                if (mIs == null || mOs == null)
                {
                    try
                    {
                        mIs = mClient.getInputStream();
                        mOs = mClient.getOutputStream();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        Log.e(TAG, "Error Creating/Accessing Socket/Streams", e);
                        Close();
                        continue;
                    }
                }

                try
                {
                    if (mClientID == 0)
                    {
                        // Until ParseClientID stores an id, every pass sends another request
                        // before reading the next frame.
                        if (!RequestClientID())
                        {
                            Close();
                            continue;
                        }
                    }

                    //start reading data
                    byte[] header = new byte[12];
                    int amt_read = 0;
                    // A read may return fewer bytes than asked, so this loops until all 12 arrive;
                    // end of stream (-1) leaves the header short and the connection is closed.
                    while (amt_read < 12)
                    {
                        int n = mIs.read(header, amt_read, 12 - amt_read);
                        if (n < 0)
                            break;
                        amt_read += n;
                    }
                    if (amt_read < 12)
                    {
                        Log.e(TAG, "too few bytes in header");
                        Close();
                        continue;
                    }

                    long msg_type = GetULONG(header, 0);
                    long trans_id = GetULONG(header, 4);
                    long sz = GetULONG(header, 8);
                    // Types at or past End are rejected so the values() lookup stays in range; any
                    // type of 3 or more closes the connection.
                    if (msg_type >= eSocketMsg.eSocketMsg_End.ordinal())
                    {
                        Log.e(TAG, "Bad msg value " + msg_type);
                        Close();
                        continue;
                    }
                    eSocketMsg msg = eSocketMsg.values()[(int)msg_type];
                    last_msg = msg;

                    byte[] body = null;

                    // A zero size leaves body null.
                    if (sz > 0)
                    {
                        amt_read = 0;
                        body = new byte[(int)sz];
                        while (amt_read < sz)
                        {
                            // read the size of the body. blocks
                            amt_read += mIs.read(body, amt_read, (int)sz - amt_read);
                            if (amt_read < sz)
                            {
                                Log.i(TAG, "read " + amt_read + "/" + sz);
                            }
                        }

                        // Streaming frames are frequent, so only non-streaming frames have their
                        // header and body dumped to the log.
                        boolean logThis = true;
                        if (msg == eSocketMsg.eSocketMsg_SubsysDiag && sz >= 4)
                        {
                            long diagType = GetULONG(body, 0);
                            eSocketMsg_Diag ediagType = eSocketMsg_Diag.values()[(int)diagType];
                            if (ediagType == eSocketMsg_Diag.eSocketMsg_Diag_StreamingData)
                            {
                                logThis = false;
                            }
                        }
                        else if (msg == eSocketMsg.eSocketMsg_SubsysHLOS && sz >= 4)
                        {
                            long hlosType = GetULONG(body, 0);
                            eSocketMsg_HLOS ehlosType = eSocketMsg_HLOS.values()[(int)hlosType];
                            if (ehlosType == eSocketMsg_HLOS.eSocketMsg_HLOS_StreamingData)
                            {
                                logThis = false;
                            }
                        }
                        if (logThis)
                        {
                            Log.i(TAG, "header " + Arrays.toString(header));
                            Log.i(TAG, "body " + Arrays.toString(body));
                        }
                    }

                    //we have everything we need, break it down by message type.
                    switch (msg)
                    {
                        case eSocketMsg_RequestID:
                        {
                            if (!ParseClientID(body))
                            {
                                Close();
                                continue;
                            }
                            break;
                        }
                        case eSocketMsg_SubsysDiag:
                        {
                            // A diag frame needs at least its 4-byte subtype; a shorter one closes
                            // the connection.
                            if (sz < 4)
                            {
                                Log.e(TAG, "invalid diag size");
                                Close();
                                continue;
                            }
                            long diagType = GetULONG(body, 0);
                            eSocketMsg_Diag ediagType = eSocketMsg_Diag.values()[(int)diagType];
                            switch (ediagType)
                            {
                                case eSocketMsg_Diag_RequestConnect:
                                {
                                    ParseConnectRsp(body);
                                    break;
                                }
                                case eSocketMsg_Diag_RequestRealtimeMode:
                                case eSocketMsg_Diag_SendRawReq:
                                case eSocketMsg_Diag_SetMask:
                                    // no handling needed for these responses
                                    break;
                                case eSocketMsg_Diag_StreamingData:
                                {
                                    ParseStreamingDiag(body);
                                    break;
                                }
                                case eSocketMsg_Diag_End:
                                default:
                                {
                                    Log.e(TAG, "Unsupported Diag message type " + diagType);
                                    break;
                                }
                            }
                            break;
                        }
                        case eSocketMsg_SubsysHLOS:
                        {
                            // An HLOS frame needs at least its 4-byte subtype; a shorter one
                            // closes the connection.
                            if (sz < 4)
                            {
                                Log.e(TAG, "invalid HLOS size");
                                Close();
                                continue;
                            }
                            long hlosType = GetULONG(body, 0);
                            eSocketMsg_HLOS ehlosType = eSocketMsg_HLOS.values()[(int)hlosType];
                            switch (ehlosType)
                            {
                                case eSocketMsg_HLOS_StreamingData:
                                {
                                    ParseStreamingHLOS(body);
                                    break;
                                }
                                case eSocketMsg_HLOS_RspInternalCrashReady:
                                {
                                    if (sz > 4)
                                    {
                                        // The bytes after the subtype are the crash file path,
                                        // decoded with the default charset and handed to the owner
                                        // for packaging.
                                        String str = new String(body, 4, (int)sz - 4);
                                        Log.i(TAG, "eSocketMsg_HLOS_RspInternalCrashReady " + str);
                                        mParent.PackageInternalCrashes(str);
                                    }
                                    else
                                    {
                                        Log.e(TAG, "Missing crash file path");
                                    }
                                    break;
                                }
                                case eSocketMsg_HLOS_RequestData:
                                case eSocketMsg_HLOS_RequestInternalCrash:
                                    // no handling needed for these responses
                                    break;
                                case eSocketMsg_HLOS_End:
                                default:
                                {
                                    Log.e(TAG, "Unsupported HLOS message type " + hlosType);
                                    break;
                                }
                            }
                            break;
                        }
                        default:
                        {
                            Log.e(TAG, "Unsupported message type " + msg_type);
                            //echo back what we just read with 0 size.
                            SetULONG(header, 8, 0);
                            mOs.write(header, 0, header.length);
                            break;
                        }
                    }

                }
                catch (Exception e)
                {
                    // force a reconnect
                    Log.e(TAG, "socket Error - Resetting", e);
                    // Any failure during the read or dispatch, including a subtype past the end of
                    // its enum, lands here and forces a reconnect on the next pass.
                    Close();
                }
            }
        }
    }
}
