package com.qualcomm.qti.ft;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.DeliveryStatusInfo;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.StatusCode;

interface IQFTServiceListener {
    void QFTServiceListener_ServiceCreated(long ftServiceListenerUserData, String featureTag,
            in StatusCode statusCode, int ftServiceHandle);
    void QFTServiceListener_ServiceAvailable(in StatusCode statusCode);
    void QFTServiceListener_ServiceUnavailable(in StatusCode statusCode);
    void QFTServiceListener_HandleIncomingSession(in SessionInfo sessionInfo, String msgID,
            in ContentInfo contentInfo);
    void QFTServiceListener_SessionCreated(long ftServiceListenerUserData, in StatusCode statusCode,
            int ftSessionHandle, String msgID, int reqUserData);
    void QFTServiceListener_HandleContentDeliveryStatus(in DeliveryStatusInfo[] statusInfo);
}
