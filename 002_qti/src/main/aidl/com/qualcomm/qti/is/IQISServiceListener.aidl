package com.qualcomm.qti.is;

import com.qualcomm.qti.rcsservice.QRCSInt;
import com.qualcomm.qti.rcsservice.QRCSString;
import com.qualcomm.qti.rcsservice.StatusCode;

interface IQISServiceListener {
    void IQISService_GetVersion(long pIsServiceListenerHdl, inout QRCSString pVersion, inout QRCSInt pVersionLen);
    void IQISService_HandleIncomingSession(long pIsServiceListenerHdl, in QRCSInt pIsSessionHdl);
    void IQISService_ServiceAvailable(long pIsServiceListenerHdl, in StatusCode statusCode);
    void IQISService_ServiceUnavailable(long pIsServiceListenerHdl, in StatusCode statusCode);
}
