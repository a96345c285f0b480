/*
 * Relays image-share service and session callbacks to the IQISServiceListener and
 * IQISSessionListener registered on this object. Each Service_ method copies its arguments into
 * instance fields, starts a new thread that calls the matching listener method, and returns
 * without waiting. The listener field is read inside that thread when it runs, so the listener
 * must be set before then; if it is still null, the resulting NullPointerException is caught on
 * the worker thread and only printed. Because every callback gets its own thread, two callbacks
 * sent one after another may reach the listener in either order.
 */
package com.qualcomm.qti.is;

import android.os.RemoteException;
import android.util.Log;

import com.qualcomm.qti.rcsservice.QRCSInt;
import com.qualcomm.qti.rcsservice.QRCSLong;
import com.qualcomm.qti.rcsservice.QRCSString;
import com.qualcomm.qti.rcsservice.StatusCode;

public class ISListener
{
    /**
     * Each field holds the latest arguments of a callback. The worker threads use the method
     * parameters.
     */
    long m_pIsServiceListenerHdl;
    /**
     * Written by both ServiceAvailable and ServiceUnavailable, so it holds the status from
     * whichever of the two ran last.
     */
    StatusCode m_statusCode;
    QRCSString m_pURI;
    QRCSString m_pVersion;
    QRCSInt m_pVersionLen;
    /**
     * The incoming-session handle arrives wrapped in a QRCSInt, while the session callbacks pass a
     * plain int kept in m_pIsSessionHdlInt. The two fields are written by different callbacks and
     * are not kept in step.
     */
    QRCSInt m_pIsSessionHdl;
    long m_pISSessionListenerHdl;
    int m_pIsSessionHdlInt;
    /**
     * Set only by HandleTransferProgress, together with m_totalSize. The references are stored as
     * passed, not copied.
     */
    QRCSLong m_currentSize;
    QRCSLong m_totalSize;
    ImageShareError m_error;
    QRCSString m_fileName;

    /**
     * Target of the four service callbacks; null until setIQISServiceListener is called.
     */
    IQISServiceListener m_IQISServiceListener;
    /**
     * Target of the six session callbacks; null until setIQISSessionListener is called.
     */
    IQISSessionListener m_IQISSessionListener;

    /**
     * Builds a fresh ISListener on every call rather than returning a shared one, so listeners set
     * on one instance are not seen by another.
     */
    public static ISListener getISListenerInstance()
    {
        Log.i("AIDL","ISListener     getISListenerInstance  start  " );
        return new ISListener();
    }
    /**
     * Replaces any earlier service listener. A thread that has started but not yet reached its
     * listener call will use the new one, because it reads the field only when it runs.
     */
    public void setIQISServiceListener(IQISServiceListener objIQISServiceListener)
    {
        Log.d("AIDL","  setIQISServiceListener start ");
        m_IQISServiceListener = objIQISServiceListener;
    }
    public void setIQISSessionListener(IQISSessionListener objIQISSessionListener)
    {
        Log.d("AIDL","  setIQISSessionListener start ");
        m_IQISSessionListener = objIQISSessionListener;
    }
    /**
     * The QRCSString and QRCSInt holders go to the listener as the same objects the caller passed.
     * Anything the listener does to them therefore happens on the worker thread, possibly after
     * this method has returned.
     */
    public void Service_IQISService_GetVersion (final long pIsServiceListenerHdl,
                                                final QRCSString pVersion,
                                                final QRCSInt pVersionLen) throws RemoteException {
        Log.d("AIDL"," Service_IQISService_GetVersion start outside thread");
        // Recorded before the thread starts, so the fields reflect this call even while the
        // listener call is still pending; any later service callback overwrites them.
        this.m_pIsServiceListenerHdl = pIsServiceListenerHdl;
        this.m_pVersion = pVersion;
        this.m_pVersionLen = pVersionLen;
        // The anonymous Thread captures the final parameters, not the fields, so a later callback
        // that overwrites the fields cannot change what this thread delivers.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL"," Service_IQISService_GetVersion start inside thread");
                    // m_IQISServiceListener is read here, at run time, not when the thread was
                    // created.
                    m_IQISServiceListener.IQISService_GetVersion(pIsServiceListenerHdl, pVersion, pVersionLen);
                    Log.d("AIDL"," Service_IQISService_GetVersion end inside thread");
                } catch (Exception e) {
                    // Any exception from the listener ends here on the worker thread, including
                    // the NullPointerException raised when no listener is set, and it never
                    // reaches the caller of this method.
                    e.printStackTrace();
                }
            }
        };
        // Returning right after start means the caller does not wait for the listener. The
        // declared RemoteException is never thrown from this body.
        thread.start();
        Log.d("AIDL"," Service_IQISService_GetVersion end outside thread");
    }
    /**
     * Same hand-off as GetVersion, for a new session whose handle comes as a QRCSInt holder that
     * is passed on by reference.
     */
    public void Service_IQISService_HandleIncomingSession (final long pIsServiceListenerHdl,
                                                           final QRCSInt pIsSessionHdl
                                                           ) throws RemoteException {
        Log.d("AIDL"," Service_IQISService_HandleIncomingSession start outside thread");
        this.m_pIsServiceListenerHdl = pIsServiceListenerHdl;
        this.m_pIsSessionHdl = pIsSessionHdl;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL"," Service_IQISService_HandleIncomingSession start inside thread");
                    m_IQISServiceListener.IQISService_HandleIncomingSession(pIsServiceListenerHdl, pIsSessionHdl);
                    Log.d("AIDL"," Service_IQISService_HandleIncomingSession end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        Log.d("AIDL"," Service_IQISService_HandleIncomingSession end outside thread");

    }
    /**
     * Available and unavailable share m_statusCode and run on separate threads. An unavailable
     * sent just after an available may therefore reach the listener first, while the field shows
     * whichever assignment happened last.
     */
    public void Service_IQISService_ServiceAvailable(final long pIsServiceListenerHdl,
                                                     final StatusCode statusCode) throws RemoteException {
        Log.d("AIDL"," Service_IQISService_ServiceAvailable start outside thread");
        this.m_pIsServiceListenerHdl = pIsServiceListenerHdl;
        this.m_statusCode = statusCode;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL"," Service_IQISService_ServiceAvailable start inside thread");
                    m_IQISServiceListener.IQISService_ServiceAvailable(pIsServiceListenerHdl, statusCode);
                    Log.d("AIDL"," Service_IQISService_ServiceAvailable end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        Log.d("AIDL"," Service_IQISService_ServiceAvailable end outside thread");
    }
    public void Service_IQISService_ServiceUnavailable( final long pIsServiceListenerHdl,
                                                        final StatusCode statusCode) throws RemoteException {
        Log.d("AIDL"," Service_IQISService_ServiceUnavailable start outside thread");
        this.m_pIsServiceListenerHdl = pIsServiceListenerHdl;
        this.m_statusCode = statusCode;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL"," Service_IQISService_ServiceUnavailable start inside thread");
                    m_IQISServiceListener.IQISService_ServiceUnavailable(pIsServiceListenerHdl, statusCode);
                    Log.d("AIDL"," Service_IQISService_ServiceUnavailable end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        Log.d("AIDL"," Service_IQISService_ServiceUnavailable end outside thread");

    }

  //ISSession

  public void Service_IQISSession_HandleSessionTerminatedByRemote(final long pISSessionListenerHdl,
                                                                  final int  pIsSessionHdl) throws RemoteException {
      // Session callbacks follow the service pattern but go to m_IQISSessionListener and store the
      // session handle as a plain int in m_pIsSessionHdlInt.
      Log.d("AIDL"," Service_IQISSession_HandleSessionTerminatedByRemote start outside thread");
      this.m_pISSessionListenerHdl = pISSessionListenerHdl;
      this.m_pIsSessionHdlInt = pIsSessionHdl;
      Thread thread = new Thread() {
          @Override
          public void run() {
              try {
                  Log.d("AIDL"," Service_IQISSession_HandleSessionTerminatedByRemote start inside thread");
                  // m_IQISSessionListener is read when the thread runs, so setIQISSessionListener
                  // must have been called before then, or the call is lost to the catch below.
                  m_IQISSessionListener.IQISSession_HandleSessionTerminatedByRemote(pISSessionListenerHdl, pIsSessionHdl);
                  Log.d("AIDL"," Service_IQISSession_HandleSessionTerminatedByRemote end inside thread");
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }
      };
      thread.start();
      Log.d("AIDL"," Service_IQISSession_HandleSessionTerminatedByRemote end outside thread");

  }
    /**
     * Started, aborted and terminated notices for the same session each run on their own thread,
     * so a listener cannot rely on them arriving in the order they were sent.
     */
    public void Service_IQISSession_HandleSessionStarted(final long pISSessionListenerHdl,
                                                         final int  pIsSessionHdl) throws RemoteException {
        Log.d("AIDL"," Service_IQISSession_HandleSessionStarted start outside thread");
        this.m_pISSessionListenerHdl = pISSessionListenerHdl;
        this.m_pIsSessionHdlInt = pIsSessionHdl;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL"," Service_IQISSession_HandleSessionStarted start inside thread");
                    m_IQISSessionListener.IQISSession_HandleSessionStarted(pISSessionListenerHdl, pIsSessionHdl);
                    Log.d("AIDL"," Service_IQISSession_HandleSessionStarted end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        Log.d("AIDL"," Service_IQISSession_HandleSessionStarted end outside thread");

    }
    public void Service_IQISSession_HandleSessionAborted(final long pISSessionListenerHdl,
                                                         final int  pIsSessionHdl) throws RemoteException {
        Log.d("AIDL"," Service_IQISSession_HandleSessionAborted start outside thread");
        this.m_pISSessionListenerHdl = pISSessionListenerHdl;
        this.m_pIsSessionHdlInt = pIsSessionHdl;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL"," Service_IQISSession_HandleSessionAborted start inside thread");
                    m_IQISSessionListener.IQISSession_HandleSessionAborted(pISSessionListenerHdl, pIsSessionHdl);
                    Log.d("AIDL"," Service_IQISSession_HandleSessionAborted end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();

        Log.d("AIDL"," Service_IQISSession_HandleSessionAborted start outside thread");

    }
    /**
     * Every progress report starts its own thread. Two reports sent in sequence, say 40 then 60 of
     * a total of 100, may therefore reach the listener as 60 then 40.
     */
    public void Service_IQISSession_HandleTransferProgress(final long pISSessionListenerHdl,
                                                           final int  pIsSessionHdl,
                                                           final QRCSLong currentSize,
                                                           final QRCSLong totalSize) throws RemoteException {
        Log.d("AIDL"," Service_IQISSession_HandleTransferProgress start outside thread");
        this.m_pISSessionListenerHdl = pISSessionListenerHdl;
        this.m_pIsSessionHdlInt = pIsSessionHdl;
        // Only the latest report is kept here; earlier current and total sizes are overwritten.
        this.m_currentSize = currentSize;
        this.m_totalSize = totalSize;

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL"," Service_IQISSession_HandleTransferProgress start inside thread");
                    m_IQISSessionListener.IQISSession_HandleTransferProgress(pISSessionListenerHdl,
                            pIsSessionHdl,
                            currentSize,
                            totalSize);
                    Log.d("AIDL"," Service_IQISSession_HandleTransferProgress end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        Log.d("AIDL"," Service_IQISSession_HandleTransferProgress end outside thread");

    }
    /**
     * The ImageShareError is forwarded as given; the listener reads its kind through getISError.
     */
    public void Service_IQISSession_HandleTransferError(final long pISSessionListenerHdl,
                                                        final int  pIsSessionHdl, final ImageShareError error) throws RemoteException {
        Log.d("AIDL"," Service_IQISSession_HandleTransferError start outside thread");
        this.m_pISSessionListenerHdl = pISSessionListenerHdl;
        this.m_pIsSessionHdlInt = pIsSessionHdl;
        this.m_error = error;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL"," Service_IQISSession_HandleTransferError start inside thread");
                    m_IQISSessionListener.IQISSession_HandleTransferError(pISSessionListenerHdl, pIsSessionHdl, error);
                    Log.d("AIDL"," Service_IQISSession_HandleTransferError end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        Log.d("AIDL"," Service_IQISSession_HandleTransferError end outside thread");

    }
    /**
     * The file name holder is stored and forwarded by reference, and m_fileName keeps only the
     * name from the most recent success.
     */
    public void Service_IQISSession_HandleTransferSuccess(final long pISSessionListenerHdl,
                                                          final int  pIsSessionHdl, final QRCSString fileName) throws RemoteException {
        Log.d("AIDL"," Service_IQISSession_HandleTransferSuccess start outside thread");
        this.m_pISSessionListenerHdl = pISSessionListenerHdl;
        this.m_pIsSessionHdlInt = pIsSessionHdl;
        this.m_fileName = fileName;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    Log.d("AIDL"," Service_IQISSession_HandleTransferSuccess start inside thread");
                    // As in every callback here, a failure in the listener is printed on this
                    // thread and does not affect the other callbacks' threads.
                    m_IQISSessionListener.IQISSession_HandleTransferSuccess(pISSessionListenerHdl, pIsSessionHdl, fileName);
                    Log.d("AIDL"," Service_IQISSession_HandleTransferSuccess end inside thread");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
        Log.d("AIDL"," Service_IQISSession_HandleTransferSuccess end outside thread");

    }

}
