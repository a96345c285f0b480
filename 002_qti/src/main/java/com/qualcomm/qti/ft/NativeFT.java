/*
 * Declares the Java side of a native file-transfer interface. Every method is native, and its body
 * is supplied through JNI. The native library holding these symbols must be loaded before any
 * call, otherwise each call throws UnsatisfiedLinkError. Listeners are added as objects but
 * removed by a long value, and session lists, session info and content info each have a matching
 * Free call.
 */
package com.qualcomm.qti.ft;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.SessionCreationInfo;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.SessionList;
import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.VersionInfo;

public class NativeFT {

    public NativeFT()  {
    }

    public native StatusCode QFTServiceGetVersion(int ftServiceHdl,
                                            VersionInfo pVerInfo);

    /**
     * Listeners go in as objects, but removal in QFTServiceRemoveListener takes a long instead.
     */
    public native long QFTServiceAddListener(int ftServiceHdl,
                                            IQFTServiceListener pFTServiceListener);

    public native StatusCode QFTServiceRemoveListener(int ftServiceHdl,
                                             long pFTServiceListener);

    /**
     * Returns an int rather than a StatusCode, unlike most methods here.
     */
    public native int QFTServiceTransferFile(int ftServiceHdl,
                                        IQFTSessionListener pFTSessionListener,
                                        SessionCreationInfo pSessionCreationinfo,
                                        ContentInfo pContentInfo,
                                        int reqUserData);

    public native StatusCode QFTServiceGetActiveSessions(int ftServiceHdl,
                                            SessionList pSesList,
                                            String contactURI);

    public native void QFTServiceFreeSessionList(int ftServiceHdl,
                                            SessionList pSesList);

    public native long QFTSessionAddListener(int ftServiceHdl,
                                         IQFTSessionListener  pIQFTSessionListener);

    public native StatusCode QFTSessionRemoveListener(int ftSessionHdl,
                                                      long pIQFTSessionListener);

    public native StatusCode QFTSessionGetSessionInfo(int ftSessionHdl,
                                                      SessionInfo pSesInfo);

    public native StatusCode QFTSessionFreeSessionInfo(int ftSessionHdl,
                                                       SessionInfo pSesInfo);

    public native StatusCode QFTSessionGetContentInfo(int ftSessionHdl,
                                                      ContentInfo pContentInfo);

    public native StatusCode QFTSessionFreeContentInfo(int ftSessionHdl,
                                                ContentInfo pContentInfo);

    public native StatusCode QFTSessionAccept(int ftSessionHdl,
                                       String pFilePath,
                                       int reqUserData);

    public native StatusCode QFTSessionReject(int ftSessionHdl,
                                              int reqUserData);

    public native StatusCode QFTSessionCancel(int ftSessionHdl,
                                              int reqUserData);
}
