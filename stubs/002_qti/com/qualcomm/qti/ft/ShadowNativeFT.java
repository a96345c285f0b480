/*
 * Stand-in for the file transfer part of the device's RCS stack behind {@link NativeFT} (a
 * Robolectric shadow). Its sessions stand in the NativeRCS stand-in's session table, and it
 * delivers session events through an {@link FTListener} bridge per session listener. A transfer
 * sends the whole file in one chunk: an outgoing transfer reads the file's size, an accepted
 * incoming one copies the file to the path given. {@link #receiveFile} plays the remote side that offers a file.
 */
package com.qualcomm.qti.ft;

import android.os.RemoteException;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.Error;
import com.qualcomm.qti.rcsservice.SessionCreationInfo;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.SessionList;
import com.qualcomm.qti.rcsservice.ShadowNativeRCS;
import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.StatusCode.QRCS_STATUSCODE;
import com.qualcomm.qti.rcsservice.VersionInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeFT.class)
public class ShadowNativeFT {

    /** A session with the file it sends or offers. */
    private static final class Session extends ShadowNativeRCS.Session<FTListener> {
        final ContentInfo content = new ContentInfo();
        final boolean incoming;

        Session(ShadowNativeRCS.Service service, boolean incoming, String contact, ContentInfo content) {
            super(service, contact);
            this.incoming = incoming;
            ShadowNativeRCS.copy(content, this.content::readFromParcel);
            ShadowNativeRCS.open(this);
        }
    }

    private static StatusCode status(QRCS_STATUSCODE value) {
        return ShadowNativeRCS.status(value);
    }

    private static Session session(int handle) {
        return (Session) ShadowNativeRCS.session(handle, ShadowNativeRCS.FT);
    }

    private static long addBridge(Session s, IQFTSessionListener listener) {
        FTListener bridge = new FTListener();
        bridge.setIQFTSessionListener(listener);
        return ShadowNativeRCS.addBridge(s, bridge);
    }

    /**
     * The remote side: offers the file described by content to the FT service from a contact,
     * reported to the service's listeners as an incoming session. Returns the session handle, 0
     * for an unknown service.
     */
    public static int receiveFile(int ftServiceHdl, String fromURI, ContentInfo content) throws RemoteException {
        ShadowNativeRCS.Service service = ShadowNativeRCS.service(ftServiceHdl, ShadowNativeRCS.FT);
        if (service == null) {
            return 0;
        }
        Session s = new Session(service, true, fromURI, content);
        for (Object b : ShadowNativeRCS.bridges(service)) {
            ((FTListener) b).QFTServiceListener_HandleIncomingSession(s.info, "msg" + s.info.getSessionHandle(), s.content);
        }
        return s.info.getSessionHandle();
    }

    /** Sends the session's file: to the remote side, or from it into targetPath when one is given. */
    private static void transfer(Session s, String targetPath) throws RemoteException {
        int handle = s.info.getSessionHandle();
        File source = new File(s.content.getFilePath());
        String desc = null;
        if (!source.isFile()) {
            desc = "file not present: " + source;
        } else if (targetPath != null) {
            try {
                Files.copy(source.toPath(), new File(targetPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                s.content.setFilePath(targetPath);
            } catch (IOException e) {
                desc = e.toString();
            }
        }
        List<FTListener> bridges = ShadowNativeRCS.bridges(s);
        if (desc != null) {
            Error error = new Error();
            error.setErrorValue(Error.QRCS_ERROR.QRCS_ERROR_FILE_NOT_PRESENT.ordinal());
            for (FTListener b : bridges) {
                b.QFTSessionListener_HandleTransferError(handle, error, desc);
            }
            return;
        }
        s.content.setContentSize(source.length());
        s.content.setTransferredSize(source.length());
        ContentInfo sent = new ContentInfo();
        ShadowNativeRCS.copy(s.content, sent::readFromParcel);
        for (FTListener b : bridges) {
            b.QFTSessionListener_HandleSessionEstablished(handle);
            b.QFTSessionListener_HandleTransferProgress(handle, sent);
            b.QFTSessionListener_HandleTransferSuccess(handle, sent);
        }
    }

    @Implementation
    protected StatusCode QFTServiceGetVersion(int ftServiceHdl, VersionInfo pVerInfo) {
        return ShadowNativeRCS.version(ftServiceHdl, ShadowNativeRCS.FT, pVerInfo);
    }

    @Implementation
    protected long QFTServiceAddListener(int ftServiceHdl, IQFTServiceListener pFTServiceListener) {
        ShadowNativeRCS.Service service = ShadowNativeRCS.service(ftServiceHdl, ShadowNativeRCS.FT);
        if (service == null || pFTServiceListener == null) {
            return 0;
        }
        FTListener bridge = new FTListener();
        bridge.setIQFTServiceListener(pFTServiceListener);
        return ShadowNativeRCS.addBridge(service, bridge);
    }

    @Implementation
    protected StatusCode QFTServiceRemoveListener(int ftServiceHdl, long pFTServiceListener) {
        return ShadowNativeRCS.removeBridge(ShadowNativeRCS.service(ftServiceHdl, ShadowNativeRCS.FT),
                pFTServiceListener, QRCS_STATUSCODE.QRCS_INVALID_SERVICE_HANDLE);
    }

    @Implementation
    protected int QFTServiceTransferFile(int ftServiceHdl, IQFTSessionListener pFTSessionListener,
            SessionCreationInfo pSessionCreationinfo, ContentInfo pContentInfo, int reqUserData)
            throws RemoteException {
        ShadowNativeRCS.Service service = ShadowNativeRCS.service(ftServiceHdl, ShadowNativeRCS.FT);
        if (service == null || pSessionCreationinfo == null || pContentInfo == null) {
            return 0;
        }
        Session s = new Session(service, false, pSessionCreationinfo.getRemoteContactURI(), pContentInfo);
        if (pFTSessionListener != null) {
            addBridge(s, pFTSessionListener);
        }
        int handle = s.info.getSessionHandle();
        synchronized (ShadowNativeRCS.class) {
            for (Map.Entry<Long, Object> e : service.bridges.entrySet()) {
                ((FTListener) e.getValue()).QFTServiceListener_SessionCreated(e.getKey(),
                        status(QRCS_STATUSCODE.QRCS_SUCCESS), handle, "msg" + handle, reqUserData);
            }
        }
        transfer(s, null);
        return handle;
    }

    @Implementation
    protected StatusCode QFTServiceGetActiveSessions(int ftServiceHdl, SessionList pSesList, String contactURI) {
        return ShadowNativeRCS.activeSessions(ftServiceHdl, ShadowNativeRCS.FT, pSesList, contactURI);
    }

    @Implementation
    protected long QFTSessionAddListener(int ftSessionHdl, IQFTSessionListener pIQFTSessionListener) {
        Session s = session(ftSessionHdl);
        return s == null || pIQFTSessionListener == null ? 0 : addBridge(s, pIQFTSessionListener);
    }

    @Implementation
    protected StatusCode QFTSessionRemoveListener(int ftSessionHdl, long pIQFTSessionListener) {
        return ShadowNativeRCS.removeBridge(session(ftSessionHdl), pIQFTSessionListener, QRCS_STATUSCODE.QRCS_INVALID_PARAM);
    }

    @Implementation
    protected StatusCode QFTSessionGetSessionInfo(int ftSessionHdl, SessionInfo pSesInfo) {
        return ShadowNativeRCS.sessionInfo(ftSessionHdl, ShadowNativeRCS.FT, pSesInfo);
    }

    /** The session and content infos handed out here are Java objects: nothing native to free. */
    @Implementation
    protected StatusCode QFTSessionFreeSessionInfo(int ftSessionHdl, SessionInfo pSesInfo) {
        return status(session(ftSessionHdl) == null ? QRCS_STATUSCODE.QRCS_INVALID_PARAM : QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected StatusCode QFTSessionGetContentInfo(int ftSessionHdl, ContentInfo pContentInfo) {
        Session s = session(ftSessionHdl);
        if (s == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        ShadowNativeRCS.copy(s.content, pContentInfo::readFromParcel);
        return status(QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected StatusCode QFTSessionFreeContentInfo(int ftSessionHdl, ContentInfo pContentInfo) {
        return status(session(ftSessionHdl) == null ? QRCS_STATUSCODE.QRCS_INVALID_PARAM : QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    /** Accepts an incoming session: the file is copied to pFilePath. */
    @Implementation
    protected StatusCode QFTSessionAccept(int ftSessionHdl, String pFilePath, int reqUserData) throws RemoteException {
        Session s = session(ftSessionHdl);
        if (s == null || !s.incoming || pFilePath == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        transfer(s, pFilePath);
        return status(QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    /** Rejects an incoming session: it is closed and leaves the table. */
    @Implementation
    protected StatusCode QFTSessionReject(int ftSessionHdl, int reqUserData) throws RemoteException {
        Session s = session(ftSessionHdl);
        return ShadowNativeRCS.end(s != null && s.incoming ? s : null,
                b -> b.QFTSessionListener_HandleSessionClosed(ftSessionHdl));
    }

    /** Cancels a session: it leaves the table. */
    @Implementation
    protected StatusCode QFTSessionCancel(int ftSessionHdl, int reqUserData) throws RemoteException {
        return ShadowNativeRCS.end(session(ftSessionHdl), b -> b.QFTSessionListener_HandleSessionCanceled(ftSessionHdl));
    }
}
