/*
 * Declares the JNI entry points of the RCS service: starting, stopping and querying it, creating
 * and destroying each sub-service, and forwarding timer expiries. Each create method takes a
 * listener for callbacks, and each destroy method takes an int service ID. The method bodies live
 * in native code, so a call throws UnsatisfiedLinkError unless a library providing these symbols
 * has been loaded.
 */
package com.qualcomm.qti.rcsservice;

import com.qualcomm.qti.cd.IQCDServiceListener;
import com.qualcomm.qti.config.IQConfigServiceListener;
import com.qualcomm.qti.ft.IQFTServiceListener;
import com.qualcomm.qti.im.IQIMServiceListener;
import com.qualcomm.qti.is.IQISServiceListener;
import com.qualcomm.qti.presence.IQPresListener;
import com.qualcomm.qti.standalone.IQSMServiceListener;

/**
 * Native bindings of the RCS Service.
 *
 */
public class NativeRCS {

    //Start, stop and query the RCS service
    public native boolean QRCSStartRCSService(IQRCSListener cb);
    public native boolean QRCSStopRCSService();
    public native boolean QRCSIsRCSServiceStarted();

    public native StatusCode QRCSCreateCDService(IQCDServiceListener cb);
    public native void QRCSDestroyCDService(int serviceID);

    public native StatusCode QRCSCreateIMService(String IMSI,
                IQIMServiceListener cb);
    public native void QRCSDestroyIMService(int serviceID);

    /**
     * Unlike most creators here, the IS and presence creators return a plain int instead of a
     * StatusCode.
     */
    public native int QRCSCreateISService(String IMSI,
                IQISServiceListener cb);
    public native void QRCSDestroyISService(int serviceID);

    public native StatusCode QRCSCreateFTService(String IMSI,
                IQFTServiceListener cb);
    public native void QRCSDestroyFTService(int serviceID);

    /**
     * The config and presence creators also take a QRCSLong alongside the listener.
     */
    public native StatusCode QRCSCreateConfigService(
            IQConfigServiceListener cb, QRCSLong configHandle);
    public native void QRCSDestroyConfigService(int serviceID);

    public native int QRCSCreatePresService(IQPresListener cb,
            QRCSLong presHandle);
    public native void QRCSDestroyPresService(int serviceID);

    public native StatusCode QRCSCreateSMService(
            String IMSI, IQSMServiceListener cb);
    public native void QRCSDestroySMService(int serviceID);

    //Native side RCS internal Alarm Handler
    public native void QRcsAMTimerExpired(int id);
}
