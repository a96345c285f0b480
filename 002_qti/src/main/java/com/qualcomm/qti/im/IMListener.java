/*
 * Relays IM service events and IM session events to two registered listener objects, each event on
 * its own new thread. Every event method first copies its arguments into fields of this object,
 * replacing what the previous event left there. It then starts a Thread whose run method calls the
 * matching method on m_QIMServiceListener or m_QIMSessionListener with the same final arguments.
 * The caller returns as soon as the thread starts. Exceptions thrown while delivering an event are
 * printed inside the worker thread and never reach the caller.
 */
package com.qualcomm.qti.im;

import android.os.RemoteException;
import android.util.Log;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.DeliveryStatusInfo;
import com.qualcomm.qti.rcsservice.IncomingContactInfo;
import com.qualcomm.qti.rcsservice.IncomingMessage;
import com.qualcomm.qti.rcsservice.Participant;
import com.qualcomm.qti.rcsservice.ReqStatus;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.StatusCode;

public class IMListener
{
    /**
     * Receives every event whose method name starts with QIMServiceListener_. Each worker thread
     * reads this field when it runs, not when it is created, so replacing the listener also
     * redirects threads that have not started running yet.
     */
    IQIMServiceListener m_QIMServiceListener;
    /**
     * Receives every event whose method name starts with QIMSessionListener_, read at run time by
     * each worker thread in the same way as the service listener.
     */
    IQIMSessionListener m_QIMSessionListener;
    /**
     * The fields below keep the arguments of the most recent event. Several events share a field:
     * m_msgID, for example, is written by incoming-session, session-created, transfer-progress,
     * IM-error and interruption events, so it holds whichever of these ran last.
     */
    private long m_imServiceListenerUserData;
    private String m_featureTag;
    private StatusCode m_statusCode;
    private int m_imServiceHandle;
    private int m_imSessionHandleOld;
    private SessionInfo m_sessionInfo;
    private IncomingContactInfo m_incomingContactInfo;
    private String m_msgID;
    private ContentInfo m_contentInfo;
    private int m_reqUserData;
    /**
     * Written by every session event, whereas m_imSessionHandle below is written only by
     * QIMServiceListener_SessionCreated.
     */
    private int m_imSessionHdl;
    private DeliveryStatusInfo m_statusInfo;
    private IncomingMessage m_incomingMessage;
    private com.qualcomm.qti.rcsservice.Error m_error;
    private String m_errorDesc;
    private Participant[] m_participant;
    private int m_participantListLen;
    private String m_remoteContact;
    private boolean m_status;
    private int m_imSessionHandle;
    private ReqStatus m_reqStatus;
    /**
     * Stores the listener without checking it. If it is null, later service events throw a
     * NullPointerException in their threads, which is caught and printed, and the event is
     * dropped.
     */
    public void setIQIMServiceListener(
            IQIMServiceListener objIQIMServiceListener) {
        Log.d("AIDL", "  setIQIMServiceListener start ");
        m_QIMServiceListener = objIQIMServiceListener;
    }

    /**
     * Same as the service setter, but for session events. Call it before session events arrive, or
     * those events are dropped in their threads.
     */
    public void setIQIMSessionListener(
            IQIMSessionListener objIQIMSessionListener) {
        Log.d("AIDL", "  setIQIMSessionListener start ");
        m_QIMSessionListener = objIQIMSessionListener;
    }

    /**
     * Records the creation result and forwards all four arguments unchanged. The thread passes the
     * final parameters, not the fields, so a later event overwriting the fields does not change
     * what this thread delivers.
     */
    public void QIMServiceListener_ServiceCreated(
            final long serviceListenerUserData, final String featureTag,
            final StatusCode status, final int imServiceHandle) throws RemoteException {
        m_imServiceListenerUserData = serviceListenerUserData;
        m_featureTag = featureTag;
        m_statusCode = status;
        m_imServiceHandle = imServiceHandle;
        // Each event gets its own Thread, so delivery order is not kept. Two events started close
        // together may reach the listener in either order, or at the same time.
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMServiceListener.QIMServiceListener_ServiceCreated(serviceListenerUserData,featureTag,status,imServiceHandle);
                } catch(Exception e) {
                    // Every Exception ends up here, including a NullPointerException when no
                    // listener is set. After the stack trace is printed the event is gone, and
                    // nothing is retried or reported back.
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Overwrites m_statusCode, which is shared with the created, unavailable and session-created
     * events, then relays the status.
     */
    public void QIMServiceListener_ServiceAvailable(
            final StatusCode status) throws RemoteException {
        m_statusCode = status;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMServiceListener.QIMServiceListener_ServiceAvailable(status);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Follows the same path as ServiceAvailable, so m_statusCode reflects whichever of these
     * events ran last.
     */
    public void QIMServiceListener_ServiceUnavailable(
            final StatusCode status) throws RemoteException {
        m_statusCode = status;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMServiceListener.QIMServiceListener_ServiceUnavailable(status);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Stores the session, contact, message and content details of an incoming session, then hands
     * all four to the service listener.
     */
    public void QIMServiceListener_HandleIncomingSession(
            final SessionInfo sessionInfo,final IncomingContactInfo contactInfo, final String msgID,
            final ContentInfo contentInfo) throws RemoteException {
        m_sessionInfo = sessionInfo;
        m_incomingContactInfo = contactInfo;
        m_msgID = msgID;
        m_contentInfo = contentInfo;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMServiceListener.QIMServiceListener_HandleIncomingSession(sessionInfo,contactInfo,msgID,contentInfo);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Forwards to the listener's QIMServiceListener_HandleReplaceSession, whose name differs from
     * this method's name. The old handle goes into its own field, while the new info overwrites
     * the shared m_sessionInfo.
     */
    public void QIMServiceListener_ReplaceSession(final int imSessionHandleOld, final SessionInfo newSessionInfo) throws RemoteException{
        m_imSessionHandleOld = imSessionHandleOld;
        m_sessionInfo = newSessionInfo;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMServiceListener.QIMServiceListener_HandleReplaceSession(imSessionHandleOld,newSessionInfo);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Writes the handle to m_imSessionHandle, not to the m_imSessionHdl field used by session
     * events. All five arguments, including reqUserData, are forwarded in their original order.
     */
    public void QIMServiceListener_SessionCreated(
            final long serviceListenerUserData, final StatusCode status,
            final int imSessionHdl, final String msgID, final int reqUserData)
                    throws RemoteException {
        m_imServiceListenerUserData = serviceListenerUserData;
        m_statusCode = status;
        m_imSessionHandle = imSessionHdl;
        m_msgID = msgID;
        m_reqUserData = reqUserData;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMServiceListener.QIMServiceListener_SessionCreated(serviceListenerUserData,status,imSessionHdl,msgID,reqUserData);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Service-level delivery status. It shares m_statusInfo with the session-level delivery status
     * event further below.
     */
    public void QIMServiceListener_HandleMessageDeliveryStatus(final DeliveryStatusInfo statusInfo) throws RemoteException{
        m_statusInfo = statusInfo;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMServiceListener.QIMServiceListener_HandleMessageDeliveryStatus(statusInfo);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Each session event first stores its handle in m_imSessionHdl and then relays to
     * m_QIMSessionListener.
     */
    public void QIMSessionListener_HandleSessionEstablished(final int imSessionHdl) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleSessionEstablished(imSessionHdl);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    public void QIMSessionListener_HandleSessionCanceled(final int imSessionHdl) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleSessionCanceled(imSessionHdl);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    public void QIMSessionListener_HandleSessionClosed(final int imSessionHdl) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleSessionClosed(imSessionHdl);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Transfer progress shares m_msgID and m_contentInfo with the interruption event.
     */
    public void QIMSessionListener_HandleTransferProgress(final int imSessionHdl, final String msgID, final ContentInfo contentInfo) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        m_msgID = msgID;
        m_contentInfo = contentInfo;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleTransferProgress(imSessionHdl,msgID,contentInfo);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    public void QIMSessionListener_HandleMessageReceived(final int imSessionHdl, final IncomingMessage incomingMessage) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        m_incomingMessage = incomingMessage;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleMessageReceived(imSessionHdl,incomingMessage);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * The error object and its description are stored and forwarded together with the session
     * handle and message id.
     */
    public void QIMSessionListener_HandleIMError(final int imSessionHdl, final String msgID, final com.qualcomm.qti.rcsservice.Error error, final String errorDesc) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        m_msgID = msgID;
        m_error = error;
        m_errorDesc = errorDesc;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleIMError(imSessionHdl,msgID,error,errorDesc);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Only the handle and participantList are passed to the listener. participantListLen is kept
     * in m_participantListLen and is not forwarded.
     */
    public void QIMSessionListener_HandleConferenceEvent(final int imSessionHdl, final Participant[] participantList, int participantListLen) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        m_participant = participantList;
        m_participantListLen = participantListLen;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleConferenceEvent(imSessionHdl,participantList);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Session-level delivery status, which carries the session handle in addition to the status
     * info.
     */
    public void QIMSessionListener_HandleMessageDeliveryStatus(final int imSessionHdl, final DeliveryStatusInfo statusInfo) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        m_statusInfo = statusInfo;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleMessageDeliveryStatus(imSessionHdl,statusInfo);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Keeps the same field and argument layout as HandleTransferProgress.
     */
    public void QIMSessionListener_HandleInteruption(final int imSessionHdl, final String msgID, final ContentInfo contentInfo) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        m_msgID = msgID;
        m_contentInfo = contentInfo;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleInteruption(imSessionHdl,msgID,contentInfo);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * The contact URI and the boolean status are stored and forwarded as received.
     */
    public void QIMSessionListener_HandleIscomposingEvent(final int imSessionHdl, final String remoteContactURI, final boolean status) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        m_remoteContact = remoteContactURI;
        m_status = status;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleIscomposingEvent(imSessionHdl,remoteContactURI,status);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Overwrites m_sessionInfo, which is shared with incoming-session and replace-session events.
     */
    public void QIMSessionListener_HandleSessionInfoUpdate(final int imSessionHdl, final SessionInfo sessionInfo) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        m_sessionInfo = sessionInfo;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleSessionInfoUpdate(imSessionHdl,sessionInfo);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }

    /**
     * Relays the request status for the given session handle.
     */
    public void QIMSessionListener_HandleSessionReqStatus(final int imSessionHdl, final ReqStatus reqStatus) throws RemoteException{
        m_imSessionHdl = imSessionHdl;
        m_reqStatus = reqStatus;
        Thread m_thread = new Thread() {
            public void run() {
                try {
                    m_QIMSessionListener.QIMSessionListener_HandleSessionReqStatus(imSessionHdl,reqStatus);
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        };
        m_thread.start();
    }
}
