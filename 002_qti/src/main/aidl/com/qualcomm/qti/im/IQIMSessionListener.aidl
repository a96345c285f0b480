package com.qualcomm.qti.im;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.DeliveryStatusInfo;
import com.qualcomm.qti.rcsservice.Error;
import com.qualcomm.qti.rcsservice.IncomingMessage;
import com.qualcomm.qti.rcsservice.Participant;
import com.qualcomm.qti.rcsservice.ReqStatus;
import com.qualcomm.qti.rcsservice.SessionInfo;

interface IQIMSessionListener {
    void QIMSessionListener_HandleSessionEstablished(int imSessionHdl);
    void QIMSessionListener_HandleSessionCanceled(int imSessionHdl);
    void QIMSessionListener_HandleSessionClosed(int imSessionHdl);
    void QIMSessionListener_HandleTransferProgress(int imSessionHdl, String msgID, in ContentInfo contentInfo);
    void QIMSessionListener_HandleMessageReceived(int imSessionHdl, in IncomingMessage incomingMessage);
    void QIMSessionListener_HandleIMError(int imSessionHdl, String msgID, in Error error, String errorDesc);
    void QIMSessionListener_HandleConferenceEvent(int imSessionHdl, in Participant[] participantList);
    void QIMSessionListener_HandleMessageDeliveryStatus(int imSessionHdl, in DeliveryStatusInfo statusInfo);
    void QIMSessionListener_HandleInteruption(int imSessionHdl, String msgID, in ContentInfo contentInfo);
    void QIMSessionListener_HandleIscomposingEvent(int imSessionHdl, String remoteContactURI, boolean status);
    void QIMSessionListener_HandleSessionInfoUpdate(int imSessionHdl, in SessionInfo sessionInfo);
    void QIMSessionListener_HandleSessionReqStatus(int imSessionHdl, in ReqStatus reqStatus);
}
