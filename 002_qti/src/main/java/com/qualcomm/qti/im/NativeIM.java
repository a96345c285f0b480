/*
 * Declares Java entry points into native IM service and session operations through JNI, and none
 * of these methods has a Java body. Service calls take an int service handle, and session calls
 * take an int session handle. Most return a StatusCode, while the two AddListener calls return a
 * long and QIMServiceCreateSession returns an int.
 */
package com.qualcomm.qti.im;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.Participant;
import com.qualcomm.qti.rcsservice.SessionCreationInfo;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.SessionList;
import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.VersionInfo;

public class NativeIM {
    
    public native StatusCode QIMServiceGetVersion(int imServiceHandle, VersionInfo versionInfo);
    /**
     * Returns a long, the same type as the serviceListenerUserData taken by
     * QIMServiceRemoveListener and relayed in IMListener's ServiceCreated event.
     */
    public native long QIMServiceAddListener(int imServiceHandle, IQIMServiceListener listener);
    public native StatusCode QIMServiceRemoveListener(int imServiceHandle, long serviceListenerUserData);
    /**
     * Takes the session listener at creation along with the creation and content info.
     */
    public native int QIMServiceCreateSession(int imServiceHandle, IQIMSessionListener listener, SessionCreationInfo creationInfo, ContentInfo contentInfo, int reqUserData);
    public native StatusCode QIMServiceGetActiveSessions(int imServiceHandle, SessionList sessionList, String featureTag);
    public native StatusCode QIMSessionCloseSession(int imSessionHandle, int reqUserData);
    public native long QIMSessionAddListener(int imSessionHandle, IQIMSessionListener listener);
    public native StatusCode QIMSessionRemoveListener(int imSessionHandle, long sessionListenerUserData);
    public native StatusCode QIMSessionAccept(int imSessionHandle, int reqUserData);
    public native StatusCode QIMSessionReject(int imSessionHandle, int reqUserData);
    public native StatusCode QIMSessionCancel(int imSessionHandle, int reqUserData);
    public native StatusCode QIMSessionGetSessionInfo(int imSessionHandle, SessionInfo sessionInfo);
    public native StatusCode QIMSessionAddParticipants(int imSessionHandle, Participant[] participantList, int participantListLen);
    /**
     * The message length is passed separately from the message itself, both here and for
     * multimedia messages.
     */
    public native StatusCode QIMSessionSendTextMessage(int imSessionHandle, String message, int messageLength, int reqUserData);
    public native StatusCode QIMSessionSendMMMessage(int imSessionHandle, ContentInfo message, int messageLength, int reqUserData);
    public native StatusCode QIMSessionSetIsComposingStatus(int imSessionHandle, boolean status, int reqUserData);
    public native StatusCode QIMSessionSendDisplayStatus(int imSessionHandle, String msgID, int reqUserData);
}
