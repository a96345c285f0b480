/*
 * Exposes the native file-transfer functions as a Binder service. An anonymous IQFTService.Stub
 * forwards each AIDL call, with its arguments unchanged, to one NativeFT instance and returns the
 * native result as is. getFTServiceImpl hands out that stub. onTransact wraps the Stub's dispatch
 * so that any RuntimeException thrown while serving a call is logged before it is rethrown.
 */
package com.qualcomm.qti.ft;

import android.os.Parcel;
import android.util.Log;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.SessionCreationInfo;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.SessionList;
import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.VersionInfo;

public class QFTService {

    public QFTService() {

    }

    /**
     * Returns the same stub object on every call, because it is held in a final field created with
     * this QFTService.
     */
    public IQFTService.Stub getFTServiceImpl()
    {
        return FTServiceImpl;
    }

    /**
     * This is implementation of interface with native calls from QRcsservice.
     */
    private final IQFTService.Stub  FTServiceImpl = new IQFTService.Stub() {

        // One NativeFT serves every call on this stub. Binder may run incoming calls on several
        // threads at once, so these native methods can be entered concurrently through it.
        NativeFT objNativeFT = new NativeFT();

        // Passes the caller's VersionInfo straight to the native side and returns its StatusCode;
        // nothing is checked or converted here.
        @Override
        public StatusCode QFTService_GetVersion(int ftServiceHdl,
                                                VersionInfo pVerInfo)
                                                throws android.os.RemoteException
        {
            return  objNativeFT.QFTServiceGetVersion(ftServiceHdl, pVerInfo);
        }

        // Returns the native long unchanged; QFTService_RemoveListener below accepts a long rather
        // than the listener object.
        @Override
        public long QFTService_AddListener(int ftServiceHdl,
                                            IQFTServiceListener pFTServiceListener)
                                            throws android.os.RemoteException
        {
            return  objNativeFT.QFTServiceAddListener(ftServiceHdl, pFTServiceListener);
        }

        @Override
        public StatusCode QFTService_RemoveListener(int ftServiceHdl,
                                                    long pFTServiceListener)
                                                    throws android.os.RemoteException
        {
            return  objNativeFT.QFTServiceRemoveListener(ftServiceHdl, pFTServiceListener);
        }

        // Passes the session listener, creation info, content info and request user data through
        // in the same order and returns the native int.
        @Override
        public int QFTService_TransferFile(int ftServiceHdl,
                                            IQFTSessionListener pFTSessionListener,
                                            SessionCreationInfo pSessionCreationinfo,
                                            ContentInfo pContentInfo,
                                            int reqUserData)
                                            throws android.os.RemoteException
        {
            return objNativeFT.QFTServiceTransferFile(ftServiceHdl,
                                                        pFTSessionListener,
                                                        pSessionCreationinfo,
                                                        pContentInfo,
                                                        reqUserData);
        }

        // The active-session query and QFTService_FreeSessionList both take a SessionList. The
        // free call returns void, so it reports no status to the client.
        @Override
        public StatusCode QFTService_GetActiveSessions(int ftServiceHdl,
                                                        SessionList pSesList,
                                                        String contactURI)
                                                        throws android.os.RemoteException
        {
            return  objNativeFT.QFTServiceGetActiveSessions(ftServiceHdl, pSesList, contactURI);
        }

        @Override
        public void QFTService_FreeSessionList(int ftServiceHdl, SessionList pSesList)
                                                throws android.os.RemoteException
        {
            objNativeFT.QFTServiceFreeSessionList(ftServiceHdl, pSesList);
        }

        // Forwards ftSessionHdl as the first argument of QFTSessionAddListener.
        @Override
        public long QFTSession_AddListener(int ftSessionHdl,
                                            IQFTSessionListener  pIQFTSessionListener)
                                            throws android.os.RemoteException
        {
            return  objNativeFT.QFTSessionAddListener(ftSessionHdl, pIQFTSessionListener);
        }

        @Override
        public StatusCode QFTSession_RemoveListener(int ftSessionHdl,
                                            long pIQFTSessionListener)
                                            throws android.os.RemoteException
        {
            return  objNativeFT.QFTSessionRemoveListener(ftSessionHdl, pIQFTSessionListener);
        }

        // Session info and content info each have a Get method and a Free method below, and all of
        // them forward directly by session handle.
        @Override
        public StatusCode QFTSession_GetSessionInfo(int ftSessionHdl, SessionInfo pSesInfo)
                                                    throws android.os.RemoteException
        {
            return  objNativeFT.QFTSessionGetSessionInfo(ftSessionHdl, pSesInfo);
        }

        @Override
        public StatusCode QFTSession_FreeSessionInfo(int ftSessionHdl, SessionInfo pSesInfo)
                                                        throws android.os.RemoteException
        {
            return  objNativeFT.QFTSessionFreeSessionInfo(ftSessionHdl, pSesInfo);
        }

        @Override
        public StatusCode QFTSession_GetContentInfo(int ftSessionHdl, ContentInfo pContentInfo)
                                                    throws android.os.RemoteException
        {
            return  objNativeFT.QFTSessionGetContentInfo(ftSessionHdl, pContentInfo);
        }

        @Override
        public StatusCode QFTSession_FreeContentInfo(int ftSessionHdl, ContentInfo pContentInfo)
                                                    throws android.os.RemoteException
        {
            return  objNativeFT.QFTSessionFreeContentInfo(ftSessionHdl, pContentInfo);
        }

        // Accept, Reject and Cancel differ only in that Accept also passes the file path; each
        // forwards reqUserData untouched.
        @Override
        public StatusCode QFTSession_Accept(int ftSessionHdl, String pFilePath, int reqUserData)
                                                throws android.os.RemoteException
        {
            return  objNativeFT.QFTSessionAccept(ftSessionHdl, pFilePath, reqUserData);
        }

        @Override
        public StatusCode QFTSession_Reject(int ftSessionHdl, int reqUserData)
                                            throws android.os.RemoteException
        {
            return  objNativeFT.QFTSessionReject(ftSessionHdl, reqUserData);
        }

        @Override
        public StatusCode QFTSession_Cancel(int ftSessionHdl, int reqUserData)
                                            throws android.os.RemoteException
        {
            return  objNativeFT.QFTSessionCancel(ftSessionHdl, reqUserData);
        }

        // Every incoming transaction passes through here; super.onTransact unmarshals the
        // arguments and dispatches to the methods above.
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                                    throws android.os.RemoteException
        {
            try {
                return super.onTransact(code, data, reply, flags);
            } catch (RuntimeException e) {
                Log.w("AIDL_QFTService", "Unexpected remote exception", e);
                // Rethrowing after the warning leaves Binder's own handling of the exception
                // unchanged; the log entry is the only effect added.
                throw e;
            }
        }
    };
}
