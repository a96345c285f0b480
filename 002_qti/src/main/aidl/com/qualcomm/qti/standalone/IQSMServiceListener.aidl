package com.qualcomm.qti.standalone;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.DeliveryStatusInfo;
import com.qualcomm.qti.rcsservice.Error;
import com.qualcomm.qti.rcsservice.ImdnReqInfo;
import com.qualcomm.qti.rcsservice.ReqStatus;
import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.standalone.IncomingMsgInfo;

interface IQSMServiceListener {
    void QSMServiceListener_ServiceAvailable(in StatusCode statusCode);
    void QSMServiceListener_ServiceUnavailable(in StatusCode statusCode);
    void QSMServiceListener_ServiceCreated(long smServiceListenerUserData, String featureTag,
            in StatusCode statusCode, int smServiceHandle);
    void QSMServiceListener_HandleIncomingMessage(in IncomingMsgInfo smIncomingMsgInfo);
    void QSMServiceListener_HandleSmSendSuccess(int tid, in ImdnReqInfo imdnReqInfo);
    void QSMServiceListener_HandleSmError(int tid, in Error errorCode, String errorDesc);
    void QSMServiceListener_HandleMessageDeliveryStatus(in DeliveryStatusInfo[] statusInfoArray);
    void QSMServiceListener_HandleInvitationCanceled(int tid);
    void QSMServiceListener_HandleIncomingInvitation(int tid, in IncomingMsgInfo smIncomingMsgInfo);
    void QSMServiceListener_HandleTransferStarted(int tid);
    void QSMServiceListener_HandleTransferTerminatedByRemote(int tid);
    void QSMServiceListener_HandleTransferProgress(int tid, in ContentInfo contentInfo);
    void QSMServiceListener_HandleReceiveSuccess(int tid, in IncomingMsgInfo smIncomingMsgInfo);
    void QSMServiceListener_HandleServiceReqStatus(int tid, in ReqStatus reqStatus);
}
