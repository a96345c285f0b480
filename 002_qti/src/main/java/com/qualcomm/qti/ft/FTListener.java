/*
 * Relays file-transfer events to two registered listener objects, one for service-level events and
 * one for per-session events. Each event method first records its arguments in fields that hold
 * the most recent values. It then starts a fresh thread that calls the method of the same name on
 * the matching listener and prints any exception that call raises. The caller therefore returns at
 * once and never sees a failure from the listener. A listener has to be set through its setter
 * before its events arrive; with none set, the thread's call fails with a NullPointerException
 * that is caught and printed, and the event is dropped.
 */
package com.qualcomm.qti.ft;

import android.os.RemoteException;
import android.util.Log;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.DeliveryStatusInfo;
import com.qualcomm.qti.rcsservice.ReqStatus;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.StatusCode;

public class FTListener
{
    //Class object
    IQFTServiceListener m_FTServiceListener;
    /**
     * Receives every QFTSessionListener_ event; m_FTServiceListener above receives every
     * QFTServiceListener_ event.
     */
    IQFTSessionListener m_FTSessionListener;

    //PRIVATE MEMBERS
    private long m_ftServiceListenerUserData;
    /**
     * Each field from here on holds only the arguments of the last event that carried them and is
     * overwritten by the next such event. The forwarding threads pass along their own final
     * parameters, so a later overwrite does not change a notification already in flight.
     */
    private SessionInfo m_sessionInfo;
    private int m_reqUserData;
    private ContentInfo m_contentInfo;
    private com.qualcomm.qti.rcsservice.Error m_error;
    private String m_errorDesc;

    private String m_msgID;
    int m_ftServiceHandle;
    StatusCode m_statusCode;
    private int m_ftSessionHandle;
    String m_featureTag;
    private DeliveryStatusInfo[] m_statusInfo;

    private int m_ftSessionHdl;
    private ReqStatus m_reqStatus;

    /**
     * Replaces any earlier service listener. A thread that has already started reads the field
     * only when it runs, so it may deliver to the new listener.
     */
    public void setIQFTServiceListener(IQFTServiceListener objIQFTServiceListener)
    {
        Log.d("AIDL","  setIQFTServiceListener start ");
        m_FTServiceListener = objIQFTServiceListener;
    }

    public void setIQFTSessionListener(IQFTSessionListener objIQFTSessionListener)
    {
        Log.d("AIDL","  setIQFTSessionListener start ");
        m_FTSessionListener = objIQFTSessionListener;
    }

    /**
     * Records the creation result and handle, then forwards all four values unchanged to the
     * service listener on a new thread.
     */
    public void QFTServiceListener_ServiceCreated(final long ftServiceListenerUserData, final String featureTag, final StatusCode statusCode, final int ftServiceHandle) throws RemoteException {

        this.m_ftServiceListenerUserData = ftServiceListenerUserData;
        this.m_featureTag = featureTag;
        this.m_statusCode = statusCode;
        this.m_ftServiceHandle = ftServiceHandle;

        // One new thread per event means that two events raised back to back, for example
        // ServiceAvailable then ServiceUnavailable, may reach the listener in either order, since
        // nothing orders the threads.
        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_ServiceCreated(ftServiceListenerUserData, featureTag, statusCode, ftServiceHandle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Keeps only the status code and forwards it; ServiceUnavailable below follows the same
     * pattern.
     */
    public void QFTServiceListener_ServiceAvailable( final StatusCode statusCode) throws RemoteException
    {
        this.m_statusCode = statusCode;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_ServiceAvailable(statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

    }

    public void QFTServiceListener_ServiceUnavailable(final StatusCode statusCode) throws RemoteException
    {
        this.m_statusCode = statusCode;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_ServiceUnavailable(statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Caches the incoming session's info, message ID and content info before forwarding all three
     * to the service listener.
     */
    public void QFTServiceListener_HandleIncomingSession(final SessionInfo sessionInfo, final String msgID, final ContentInfo contentInfo) throws RemoteException {

        this.m_sessionInfo = sessionInfo;
        this.m_msgID = msgID;
        this.m_contentInfo = contentInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_HandleIncomingSession(sessionInfo, msgID, contentInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Stores and forwards the user data, status, new session handle, message ID and request user
     * data exactly as received; the method changes none of them.
     */
    public void QFTServiceListener_SessionCreated(final long ftServiceListenerUserData, final StatusCode statusCode, final int ftSessionHandle, final String msgID, final int reqUserData) throws RemoteException {

        this.m_ftServiceListenerUserData = ftServiceListenerUserData;
        this.m_statusCode = statusCode;
        this.m_ftSessionHandle = ftSessionHandle;
        this.m_msgID = msgID;
        this.m_reqUserData = reqUserData;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_SessionCreated(ftServiceListenerUserData, statusCode, ftSessionHandle, msgID, reqUserData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Forwards the caller's array itself, not a copy, so changes the caller makes to it afterwards
     * can be seen by the listener's thread.
     */
    public void QFTServiceListener_HandleContentDeliveryStatus(final DeliveryStatusInfo[] statusInfo) throws RemoteException
    {
        this.m_statusInfo = statusInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_HandleContentDeliveryStatus(statusInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    //Session interface
    public void QFTSessionListener_HandleSessionEstablished(final int ftSessionHandle) throws RemoteException
    {
        // Every session event overwrites the one shared m_ftSessionHdl, so with several sessions
        // active it names only whichever session reported last.
        this.m_ftSessionHdl = ftSessionHandle;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleSessionEstablished(ftSessionHandle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Cancel and close events carry only the handle, which is stored and forwarded unchanged.
     */
    public void QFTSessionListener_HandleSessionCanceled(final int ftSessionHandle) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleSessionCanceled(ftSessionHandle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleSessionClosed(final int ftSessionHandle) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleSessionClosed(ftSessionHandle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Progress and success events both replace m_contentInfo, as do HandleInteruption and
     * HandleIncomingSession.
     */
    public void QFTSessionListener_HandleTransferProgress(final int ftSessionHandle, final ContentInfo contentInfo) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;
        this.m_contentInfo = contentInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleTransferProgress(ftSessionHandle, contentInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Keeps the error object and its description alongside the handle, then forwards all three to
     * the session listener.
     */
    public void QFTSessionListener_HandleTransferError(final int ftSessionHandle, final com.qualcomm.qti.rcsservice.Error errorCode, final String errorDesc) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;
        this.m_error = errorCode;
        this.m_errorDesc = errorDesc;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleTransferError(ftSessionHandle, errorCode, errorDesc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleTransferSuccess(final int ftSessionHandle, final ContentInfo contentInfo) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;
        this.m_contentInfo = contentInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleTransferSuccess(ftSessionHandle, contentInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleSessionInfoUpdate(final int ftSessionHandle, final SessionInfo sessionInfo) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;
        this.m_sessionInfo = sessionInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleSessionInfoUpdate(ftSessionHandle, sessionInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * The handle parameter is named iMSessionHandle, but it is stored in the same m_ftSessionHdl
     * and forwarded like the others.
     */
    public void QFTSessionListener_HandleInteruption(final int iMSessionHandle, final ContentInfo contentInfo) throws RemoteException
    {
        this.m_ftSessionHdl = iMSessionHandle;
        this.m_contentInfo = contentInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleInteruption(iMSessionHandle, contentInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Caches the request status with the handle and forwards both to the session listener on a new
     * thread.
     */
    public void QFTSessionListener_HandleSessionReqStatus(final int ftSessionHandle, final ReqStatus reqStatus) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;
        this.m_reqStatus = reqStatus;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleSessionReqStatus(ftSessionHandle, reqStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }
}
