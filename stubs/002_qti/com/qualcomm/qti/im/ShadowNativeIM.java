/*
 * Stand-in for the instant messaging part of the device's RCS stack behind {@link NativeIM} (a
 * Robolectric shadow). Its sessions, with their participants, stand in the NativeRCS stand-in's
 * session table, and it delivers the session events through an {@link IMListener} bridge per
 * session listener. A session is established as it is created, so none awaits an accept or a
 * reject. There is no network: a message sent is reported delivered to the session's contact at
 * once.
 */
package com.qualcomm.qti.im;

import android.os.RemoteException;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.DeliveryStatus;
import com.qualcomm.qti.rcsservice.DeliveryStatusInfo;
import com.qualcomm.qti.rcsservice.Participant;
import com.qualcomm.qti.rcsservice.ParticipantState;
import com.qualcomm.qti.rcsservice.ReqStatus;
import com.qualcomm.qti.rcsservice.SessionCreationInfo;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.SessionList;
import com.qualcomm.qti.rcsservice.ShadowNativeRCS;
import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.StatusCode.QRCS_STATUSCODE;
import com.qualcomm.qti.rcsservice.VersionInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(NativeIM.class)
public class ShadowNativeIM {

    /** A session with the participants added to it. */
    private static final class Session extends ShadowNativeRCS.Session<IMListener> {
        final List<Participant> participants = new ArrayList<>();

        Session(ShadowNativeRCS.Service service, String contact) {
            super(service, contact);
            ShadowNativeRCS.open(this);
        }
    }

    private static int nextMessage = 1;

    @Resetter
    public static synchronized void reset() {
        nextMessage = 1;
    }

    private static StatusCode status(QRCS_STATUSCODE value) {
        return ShadowNativeRCS.status(value);
    }

    private static Session session(int handle) {
        return (Session) ShadowNativeRCS.session(handle, ShadowNativeRCS.IM);
    }

    private static long addBridge(Session s, IQIMSessionListener listener) {
        IMListener bridge = new IMListener();
        bridge.setIQIMSessionListener(listener);
        return ShadowNativeRCS.addBridge(s, bridge);
    }

    private static ReqStatus reqStatus(int reqUserData) {
        ReqStatus r = new ReqStatus();
        r.setReqUserData(reqUserData);
        r.setStatusCode(status(QRCS_STATUSCODE.QRCS_SUCCESS));
        return r;
    }

    /** Reports a message of the session delivered to the session's contact. */
    private static StatusCode deliver(int imSessionHandle) throws RemoteException {
        Session s = session(imSessionHandle);
        if (s == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        DeliveryStatusInfo info = new DeliveryStatusInfo();
        synchronized (ShadowNativeIM.class) {
            info.setMsgID("im" + nextMessage++);
        }
        info.setRecipientURI(s.info.getRemoteContactURI());
        info.setDateTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date()));
        DeliveryStatus delivered = new DeliveryStatus();
        delivered.setDeliveryStatusValue(DeliveryStatus.QRCS_DELIVERY_STATUS.QRCS_DELIVERY_STATUS_DELIVERED.ordinal());
        info.setDeliveryStatus(delivered);
        for (IMListener b : ShadowNativeRCS.bridges(s)) {
            b.QIMSessionListener_HandleMessageDeliveryStatus(imSessionHandle, info);
        }
        return status(QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    private static StatusCode answer(int imSessionHandle, int reqUserData) throws RemoteException {
        Session s = session(imSessionHandle);
        if (s == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        ReqStatus r = reqStatus(reqUserData);
        for (IMListener b : ShadowNativeRCS.bridges(s)) {
            b.QIMSessionListener_HandleSessionReqStatus(imSessionHandle, r);
        }
        return status(QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected StatusCode QIMServiceGetVersion(int imServiceHandle, VersionInfo versionInfo) {
        return ShadowNativeRCS.version(imServiceHandle, ShadowNativeRCS.IM, versionInfo);
    }

    @Implementation
    protected long QIMServiceAddListener(int imServiceHandle, IQIMServiceListener listener) {
        ShadowNativeRCS.Service service = ShadowNativeRCS.service(imServiceHandle, ShadowNativeRCS.IM);
        if (service == null || listener == null) {
            return 0;
        }
        IMListener bridge = new IMListener();
        bridge.setIQIMServiceListener(listener);
        return ShadowNativeRCS.addBridge(service, bridge);
    }

    @Implementation
    protected StatusCode QIMServiceRemoveListener(int imServiceHandle, long serviceListenerUserData) {
        return ShadowNativeRCS.removeBridge(ShadowNativeRCS.service(imServiceHandle, ShadowNativeRCS.IM),
                serviceListenerUserData, QRCS_STATUSCODE.QRCS_INVALID_SERVICE_HANDLE);
    }

    /** Creates an established session with the contact; the service's listeners get SessionCreated. */
    @Implementation
    protected int QIMServiceCreateSession(int imServiceHandle, IQIMSessionListener listener,
            SessionCreationInfo creationInfo, ContentInfo contentInfo, int reqUserData) throws RemoteException {
        ShadowNativeRCS.Service service = ShadowNativeRCS.service(imServiceHandle, ShadowNativeRCS.IM);
        if (service == null || creationInfo == null) {
            return 0;
        }
        Session s = new Session(service, creationInfo.getRemoteContactURI());
        int handle = s.info.getSessionHandle();
        if (listener != null) {
            addBridge(s, listener);
        }
        synchronized (ShadowNativeRCS.class) {
            for (Map.Entry<Long, Object> e : service.bridges.entrySet()) {
                ((IMListener) e.getValue()).QIMServiceListener_SessionCreated(e.getKey(),
                        status(QRCS_STATUSCODE.QRCS_SUCCESS), handle, "im-session" + handle, reqUserData);
            }
        }
        for (IMListener b : ShadowNativeRCS.bridges(s)) {
            b.QIMSessionListener_HandleSessionEstablished(handle);
        }
        return handle;
    }

    /** A service has one feature tag, so the sessions listed are all those of the service. */
    @Implementation
    protected StatusCode QIMServiceGetActiveSessions(int imServiceHandle, SessionList sessionList, String featureTag) {
        return ShadowNativeRCS.activeSessions(imServiceHandle, ShadowNativeRCS.IM, sessionList, null);
    }

    @Implementation
    protected StatusCode QIMSessionCloseSession(int imSessionHandle, int reqUserData) throws RemoteException {
        return ShadowNativeRCS.end(session(imSessionHandle), b -> b.QIMSessionListener_HandleSessionClosed(imSessionHandle));
    }

    @Implementation
    protected long QIMSessionAddListener(int imSessionHandle, IQIMSessionListener listener) {
        Session s = session(imSessionHandle);
        return s == null || listener == null ? 0 : addBridge(s, listener);
    }

    @Implementation
    protected StatusCode QIMSessionRemoveListener(int imSessionHandle, long sessionListenerUserData) {
        return ShadowNativeRCS.removeBridge(session(imSessionHandle), sessionListenerUserData, QRCS_STATUSCODE.QRCS_INVALID_PARAM);
    }

    @Implementation
    protected StatusCode QIMSessionAccept(int imSessionHandle, int reqUserData) {
        return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
    }

    @Implementation
    protected StatusCode QIMSessionReject(int imSessionHandle, int reqUserData) {
        return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
    }

    @Implementation
    protected StatusCode QIMSessionCancel(int imSessionHandle, int reqUserData) throws RemoteException {
        return ShadowNativeRCS.end(session(imSessionHandle), b -> b.QIMSessionListener_HandleSessionCanceled(imSessionHandle));
    }

    @Implementation
    protected StatusCode QIMSessionGetSessionInfo(int imSessionHandle, SessionInfo sessionInfo) {
        return ShadowNativeRCS.sessionInfo(imSessionHandle, ShadowNativeRCS.IM, sessionInfo);
    }

    /** The first participantListLen participants join and are reported connected. */
    @Implementation
    protected StatusCode QIMSessionAddParticipants(int imSessionHandle, Participant[] participantList,
            int participantListLen) throws RemoteException {
        Session s = session(imSessionHandle);
        if (s == null || participantList == null || participantListLen > participantList.length) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        Participant[] all;
        synchronized (ShadowNativeIM.class) {
            for (int i = 0; i < participantListLen; i++) {
                Participant p = new Participant();
                p.setUri(participantList[i].getUri());
                ParticipantState connected = new ParticipantState();
                connected.setParticipantStateValue(
                        ParticipantState.QRCS_PARTICIPANT_STATE.QRCS_PARTICIPANT_STATE_CONNECTED.ordinal());
                p.setParticipantState(connected);
                s.participants.add(p);
            }
            all = s.participants.toArray(new Participant[0]);
        }
        for (IMListener b : ShadowNativeRCS.bridges(s)) {
            b.QIMSessionListener_HandleConferenceEvent(imSessionHandle, all, all.length);
        }
        return status(QRCS_STATUSCODE.QRCS_SUCCESS);
    }

    @Implementation
    protected StatusCode QIMSessionSendTextMessage(int imSessionHandle, String message, int messageLength,
            int reqUserData) throws RemoteException {
        if (message == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        return deliver(imSessionHandle);
    }

    @Implementation
    protected StatusCode QIMSessionSendMMMessage(int imSessionHandle, ContentInfo message, int messageLength,
            int reqUserData) throws RemoteException {
        if (message == null) {
            return status(QRCS_STATUSCODE.QRCS_INVALID_PARAM);
        }
        return deliver(imSessionHandle);
    }

    @Implementation
    protected StatusCode QIMSessionSetIsComposingStatus(int imSessionHandle, boolean status, int reqUserData)
            throws RemoteException {
        return answer(imSessionHandle, reqUserData);
    }

    @Implementation
    protected StatusCode QIMSessionSendDisplayStatus(int imSessionHandle, String msgID, int reqUserData)
            throws RemoteException {
        return answer(imSessionHandle, reqUserData);
    }
}
