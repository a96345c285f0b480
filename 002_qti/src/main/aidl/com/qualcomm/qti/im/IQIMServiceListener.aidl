package com.qualcomm.qti.im;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.DeliveryStatusInfo;
import com.qualcomm.qti.rcsservice.IncomingContactInfo;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.StatusCode;

interface IQIMServiceListener {
    void QIMServiceListener_ServiceCreated(long serviceListenerUserData, String featureTag,
            in StatusCode status, int imServiceHandle);
    void QIMServiceListener_ServiceAvailable(in StatusCode status);
    void QIMServiceListener_ServiceUnavailable(in StatusCode status);
    void QIMServiceListener_HandleIncomingSession(in SessionInfo sessionInfo,
            in IncomingContactInfo contactInfo, String msgID, in ContentInfo contentInfo);
    void QIMServiceListener_HandleReplaceSession(int imSessionHandleOld, in SessionInfo newSessionInfo);
    void QIMServiceListener_SessionCreated(long serviceListenerUserData, in StatusCode status,
            int imSessionHdl, String msgID, int reqUserData);
    void QIMServiceListener_HandleMessageDeliveryStatus(in DeliveryStatusInfo statusInfo);
}
