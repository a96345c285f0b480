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
    IQFTSessionListener m_FTSessionListener;

    //PRIVATE MEMBERS
    private long m_ftServiceListenerUserData;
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

    public void QFTServiceListener_ServiceCreated(long ftServiceListenerUserData, String featureTag, StatusCode statusCode, int ftServiceHandle) throws RemoteException {

        this.m_ftServiceListenerUserData = ftServiceListenerUserData;
        this.m_featureTag = featureTag;
        this.m_statusCode = statusCode;
        this.m_ftServiceHandle = ftServiceHandle;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_ServiceCreated(m_ftServiceListenerUserData, m_featureTag, m_statusCode, m_ftServiceHandle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTServiceListener_ServiceAvailable( StatusCode statusCode) throws RemoteException
    {
        this.m_statusCode = statusCode;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_ServiceAvailable(m_statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

    }

    public void QFTServiceListener_ServiceUnavailable(StatusCode statusCode) throws RemoteException
    {
        this.m_statusCode = statusCode;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_ServiceUnavailable(m_statusCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTServiceListener_HandleIncomingSession(SessionInfo sessionInfo, String msgID, ContentInfo contentInfo) throws RemoteException {

        this.m_sessionInfo = sessionInfo;
        this.m_msgID = msgID;
        this.m_contentInfo = contentInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_HandleIncomingSession(m_sessionInfo, m_msgID, m_contentInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTServiceListener_SessionCreated(long ftServiceListenerUserData, StatusCode statusCode, int ftSessionHandle, String msgID, int reqUserData) throws RemoteException {

        this.m_ftServiceListenerUserData = ftServiceListenerUserData;
        this.m_statusCode = statusCode;
        this.m_ftSessionHandle = ftSessionHandle;
        this.m_msgID = msgID;
        this.m_reqUserData = reqUserData;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_SessionCreated(m_ftServiceListenerUserData, m_statusCode, m_ftSessionHandle, m_msgID, m_reqUserData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTServiceListener_HandleContentDeliveryStatus(DeliveryStatusInfo[] statusInfo) throws RemoteException
    {
        this.m_statusInfo = statusInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTServiceListener.QFTServiceListener_HandleContentDeliveryStatus(m_statusInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    //Session interface
    public void QFTSessionListener_HandleSessionEstablished(int ftSessionHandle) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleSessionEstablished(m_ftSessionHdl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleSessionCanceled(int ftSessionHandle) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleSessionCanceled(m_ftSessionHdl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleSessionClosed(int ftSessionHandle) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleSessionClosed(m_ftSessionHdl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleTransferProgress(int ftSessionHandle, ContentInfo contentInfo) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;
        this.m_contentInfo = contentInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleTransferProgress(m_ftSessionHdl, m_contentInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleTransferError(int ftSessionHandle, com.qualcomm.qti.rcsservice.Error errorCode, String errorDesc) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;
        this.m_error = errorCode;
        this.m_errorDesc = errorDesc;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleTransferError(m_ftSessionHdl, m_error, m_errorDesc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleTransferSuccess(int ftSessionHandle, ContentInfo contentInfo) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;
        this.m_contentInfo = contentInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleTransferSuccess(m_ftSessionHdl, m_contentInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleSessionInfoUpdate(int ftSessionHandle, SessionInfo sessionInfo) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;
        this.m_sessionInfo = sessionInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleSessionInfoUpdate(m_ftSessionHdl, m_sessionInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleInteruption(int iMSessionHandle, ContentInfo contentInfo) throws RemoteException
    {
        this.m_ftSessionHdl = iMSessionHandle;
        this.m_contentInfo = contentInfo;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleInteruption(m_ftSessionHdl, m_contentInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    public void QFTSessionListener_HandleSessionReqStatus(int ftSessionHandle, ReqStatus reqStatus) throws RemoteException
    {
        this.m_ftSessionHdl = ftSessionHandle;
        this.m_reqStatus = reqStatus;

        Thread thread = new Thread() {
            public void run() {
                try {
                    m_FTSessionListener.QFTSessionListener_HandleSessionReqStatus(m_ftSessionHdl, m_reqStatus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }
}
