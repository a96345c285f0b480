/*
 * Relays events from the messaging service to a single registered IQSMServiceListener, with one
 * method per event kind. Each method first copies its arguments into private fields on the calling
 * thread. It then starts a fresh Thread that passes the same arguments, captured as final
 * parameters, to the like-named method of the listener. Calls therefore return before the listener
 * runs, and because every event gets its own thread, two events sent in order may reach the
 * listener in either order. setIQSMServiceListener has to be called before events arrive;
 * otherwise each forwarding thread hits a null listener, and the resulting exception is caught and
 * printed, so the event is dropped.
 */
package com.qualcomm.qti.standalone;

import android.util.Log;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.DeliveryStatusInfo;
import com.qualcomm.qti.rcsservice.ImdnReqInfo;
import com.qualcomm.qti.rcsservice.ReqStatus;
import com.qualcomm.qti.rcsservice.StatusCode;

/*
 * This class has all related callback functions.
 */

public class SMListener {

    /**
     * Target of every forwarded event. Each worker thread reads this field when it runs, not when
     * it is created, so replacing the listener changes where already started but not yet run
     * events go.
     */
    private IQSMServiceListener m_QSMServiceListener;
    /**
     * The fields below hold the arguments of the latest callback of each kind. The worker threads
     * use the method parameters.
     */
    private StatusCode m_statusCode;
    private long m_smServiceListenerUserData;
    private String m_featureTag = "";
    private int m_smServiceHandle;
    /**
     * Written by every transaction-scoped callback, so it holds the tid most recently assigned by
     * any of them, not the tid of one particular transfer.
     */
    private int m_tid;
    private DeliveryStatusInfo[] m_statusInfoArray;
    private com.qualcomm.qti.rcsservice.Error m_errorCode;
    private String m_errorDesc = "";
    private ContentInfo m_contentInfo;
    private ReqStatus m_reqStatus;
    private ImdnReqInfo m_imdnReqInfo;
    private int m_SMListenerHandle;
    /**
     * Shared by HandleIncomingMessage, HandleIncomingInvitation and HandleReceiveSuccess, and each
     * of them overwrites it.
     */
    private IncomingMsgInfo m_smIncomingMsgInfo;

    /**
     * This method sets the IQSMServiceListener instance.
     */
    public void setIQSMServiceListener(IQSMServiceListener objIQSMServiceListener) {
        // Replaces any earlier listener. Passing null makes later forwarding threads throw, and
        // their events are dropped.
        Log.d("AIDL", " QSMListener : setQSMListenerInstance start ");
        m_QSMServiceListener = objIQSMServiceListener;
        Log.d("AIDL", " QSMListener : setQSMListenerInstance end ");

    }

    /**
     * Forwards service availability. Its log lines carry the QSMListener_GetVersion label, which
     * is the text to search for when tracing this event.
     */
    void QSMServiceListener_ServiceAvailable(final StatusCode statusCode) {
        m_statusCode = statusCode;
        // A new thread per call keeps the caller from blocking on listener code. The anonymous
        // subclass captures statusCode, so the value sent is the one passed here even if
        // m_statusCode is overwritten meanwhile.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL", " QSMListener_GetVersion : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_ServiceAvailable(statusCode);
                    Log.d("AIDL", " QSMListener_GetVersion : end inside thread");
                } catch (Exception e) {
                    // Any exception from the listener, or a NullPointerException when no listener
                    // is set, ends here. It is printed and not rethrown, so the caller, which has
                    // already returned, never learns of it.
                    e.printStackTrace();
                }
            }
        };
        // start() returns at once, and from here on the caller and the listener run concurrently.
        thread.start();
    }

    /**
     * Same pattern as ServiceAvailable. It also overwrites m_statusCode, so that field reflects
     * whichever of the availability or creation callbacks assigned it last.
     */
    void QSMServiceListener_ServiceUnavailable(final StatusCode statusCode) {
        m_statusCode = statusCode;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL", " QSMServiceListener_ServiceUnavailable : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_ServiceUnavailable(statusCode);
                    Log.d("AIDL", " QSMServiceListener_ServiceUnavailable : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * All four values are forwarded unchanged and in parameter order. The fields keep a copy of
     * the latest creation event only.
     */
    void QSMServiceListener_ServiceCreated(final long smServiceListenerUserData,
            final String featureTag, final StatusCode statusCode, final int smServiceHandle) {
        m_smServiceListenerUserData = smServiceListenerUserData;
        m_featureTag = featureTag;
        m_statusCode = statusCode;
        m_smServiceHandle = smServiceHandle;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL", " QSMServiceListener_ServiceCreated : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_ServiceCreated(
                            smServiceListenerUserData, featureTag, statusCode,
                            smServiceHandle);
                    Log.d("AIDL", " QSMServiceListener_ServiceCreated : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * The IncomingMsgInfo reference is handed to the listener thread as is, so changes the caller
     * makes to that object after this returns may be visible to the listener.
     */
    void QSMServiceListener_HandleIncomingMessage(final IncomingMsgInfo smIncomingMsgInfo) {
        m_smIncomingMsgInfo = smIncomingMsgInfo;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL",
                            " QSMServiceListener_HandleIncomingMessage : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_HandleIncomingMessage(smIncomingMsgInfo);
                    Log.d("AIDL", " QSMServiceListener_HandleIncomingMessage : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Pairs the transaction id with its IMDN request details, and both go to the listener in a
     * single call.
     */
    void QSMServiceListener_HandleSmSendSuccess(final int tid, final ImdnReqInfo imdnReqInfo) {
        m_tid = tid;
        m_imdnReqInfo = imdnReqInfo;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL",
                            " QSMServiceListener_HandleSmSendSuccess : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_HandleSmSendSuccess(tid,
                            imdnReqInfo);
                    Log.d("AIDL", " QSMServiceListener_HandleSmSendSuccess : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * The tid, error code and description are forwarded together. errorDesc replaces the empty
     * default of m_errorDesc even when it is null.
     */
    void QSMServiceListener_HandleSmError(final int tid,
            final com.qualcomm.qti.rcsservice.Error errorCode, final String errorDesc) {
        m_tid = tid;
        m_errorCode = errorCode;
        m_errorDesc = errorDesc;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL", " QSMServiceListener_HandleSmError : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_HandleSmError(tid, errorCode,
                            errorDesc);
                    Log.d("AIDL", " QSMServiceListener_HandleSmError : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * The array reference itself is forwarded, and an empty or null array is passed on without any
     * check.
     */
    void QSMServiceListener_HandleMessageDeliveryStatus(final DeliveryStatusInfo[] statusInfoArray) {
        m_statusInfoArray = statusInfoArray;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL",
                            " QSMServiceListener_HandleMessageDeliveryStatus : start inside thread");
                    m_QSMServiceListener
                            .QSMServiceListener_HandleMessageDeliveryStatus(statusInfoArray);
                    Log.d("AIDL",
                            " QSMServiceListener_HandleMessageDeliveryStatus : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Only the tid is forwarded. This method and the other tid-only callbacks below differ only in
     * which listener method they call.
     */
    void QSMServiceListener_HandleInvitationCanceled(final int tid) {
        m_tid = tid;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL",
                            " QSMServiceListener_HandleInvitationCanceled : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_HandleInvitationCanceled(tid);
                    Log.d("AIDL",
                            " QSMServiceListener_HandleInvitationCanceled : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Sets both m_tid and m_smIncomingMsgInfo before the thread starts, then forwards the tid
     * together with the message info.
     */
    void QSMServiceListener_HandleIncomingInvitation(final int tid, final IncomingMsgInfo smIncomingMsgInfo) {
        m_tid = tid;
        m_smIncomingMsgInfo = smIncomingMsgInfo;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL",
                            " QSMServiceListener_HandleIncomingInvitation : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_HandleIncomingInvitation(tid, smIncomingMsgInfo);
                    Log.d("AIDL",
                            " QSMServiceListener_HandleIncomingInvitation : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Tid-only event. Because each event runs on its own thread, there is no guaranteed order
     * against a later progress or termination event for the same tid.
     */
    void QSMServiceListener_HandleTransferStarted(final int tid) {
        m_tid = tid;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL",
                            " QSMServiceListener_HandleTransferStarted : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_HandleTransferStarted(tid);
                    Log.d("AIDL", " QSMServiceListener_HandleTransferStarted : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Forwards remote termination for tid. It may reach the listener before a progress event that
     * was sent earlier for the same tid.
     */
    void QSMServiceListener_HandleTransferTerminatedByRemote(final int tid) {
        m_tid = tid;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL",
                            " QSMServiceListener_HandleTransferTerminatedByRemote : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_HandleTransferTerminatedByRemote(tid);
                    Log.d("AIDL",
                            " QSMServiceListener_HandleTransferTerminatedByRemote : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * The content info is stored by reference, together with the transaction id.
     */
    void QSMServiceListener_HandleTransferProgress(final int tid, final ContentInfo contentInfo) {
        // Progress events for one transfer can reach the listener out of order, since each is
        // delivered on its own thread.
        m_tid = tid;
        m_contentInfo = contentInfo;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL",
                            " QSMServiceListener_HandleTransferProgress : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_HandleTransferProgress(tid, contentInfo);
                    Log.d("AIDL", " QSMServiceListener_HandleTransferProgress : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Forwards a completed receive. Its log lines use the HandleTransferSuccess label, which is
     * the text to search for when tracing this event.
     */
    void QSMServiceListener_HandleReceiveSuccess(final int tid, final IncomingMsgInfo msgInfo) {
        m_tid = tid;
        m_smIncomingMsgInfo = msgInfo;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL",
                            " QSMServiceListener_HandleTransferSuccess : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_HandleReceiveSuccess(tid, msgInfo);
                    Log.d("AIDL", " QSMServiceListener_HandleTransferSuccess : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Last callback of the same shape: it records tid and reqStatus, then forwards both on a new
     * thread.
     */
    void QSMServiceListener_HandleServiceReqStatus(final int tid, final ReqStatus reqStatus) {
        m_tid = tid;
        m_reqStatus = reqStatus;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL",
                            " QSMServiceListener_HandleServiceReqStatus : start inside thread");
                    m_QSMServiceListener.QSMServiceListener_HandleServiceReqStatus(tid, reqStatus);
                    Log.d("AIDL", " QSMServiceListener_HandleServiceReqStatus : end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

}
