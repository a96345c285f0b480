package com.qualcomm.qti.ft;

import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.Error;
import com.qualcomm.qti.rcsservice.ReqStatus;
import com.qualcomm.qti.rcsservice.SessionInfo;

interface IQFTSessionListener {
    void QFTSessionListener_HandleSessionEstablished(int ftSessionHandle);
    void QFTSessionListener_HandleSessionCanceled(int ftSessionHandle);
    void QFTSessionListener_HandleSessionClosed(int ftSessionHandle);
    void QFTSessionListener_HandleTransferProgress(int ftSessionHandle, in ContentInfo contentInfo);
    void QFTSessionListener_HandleTransferError(int ftSessionHandle, in Error errorCode, String errorDesc);
    void QFTSessionListener_HandleTransferSuccess(int ftSessionHandle, in ContentInfo contentInfo);
    void QFTSessionListener_HandleSessionInfoUpdate(int ftSessionHandle, in SessionInfo sessionInfo);
    void QFTSessionListener_HandleInteruption(int ftSessionHandle, in ContentInfo contentInfo);
    void QFTSessionListener_HandleSessionReqStatus(int ftSessionHandle, in ReqStatus reqStatus);
}
