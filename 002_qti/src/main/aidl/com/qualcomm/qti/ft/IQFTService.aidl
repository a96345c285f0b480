package com.qualcomm.qti.ft;

import com.qualcomm.qti.ft.IQFTServiceListener;
import com.qualcomm.qti.ft.IQFTSessionListener;
import com.qualcomm.qti.rcsservice.ContentInfo;
import com.qualcomm.qti.rcsservice.SessionCreationInfo;
import com.qualcomm.qti.rcsservice.SessionInfo;
import com.qualcomm.qti.rcsservice.SessionList;
import com.qualcomm.qti.rcsservice.StatusCode;
import com.qualcomm.qti.rcsservice.VersionInfo;

interface IQFTService {
    StatusCode QFTService_GetVersion(int ftServiceHdl, inout VersionInfo pVerInfo);
    long QFTService_AddListener(int ftServiceHdl, IQFTServiceListener pFTServiceListener);
    StatusCode QFTService_RemoveListener(int ftServiceHdl, long pFTServiceListener);
    int QFTService_TransferFile(int ftServiceHdl, IQFTSessionListener pFTSessionListener,
            in SessionCreationInfo pSessionCreationinfo, in ContentInfo pContentInfo, int reqUserData);
    StatusCode QFTService_GetActiveSessions(int ftServiceHdl, inout SessionList pSesList, String contactURI);
    void QFTService_FreeSessionList(int ftServiceHdl, in SessionList pSesList);
    long QFTSession_AddListener(int ftSessionHdl, IQFTSessionListener pIQFTSessionListener);
    StatusCode QFTSession_RemoveListener(int ftSessionHdl, long pIQFTSessionListener);
    StatusCode QFTSession_GetSessionInfo(int ftSessionHdl, inout SessionInfo pSesInfo);
    StatusCode QFTSession_FreeSessionInfo(int ftSessionHdl, in SessionInfo pSesInfo);
    StatusCode QFTSession_GetContentInfo(int ftSessionHdl, inout ContentInfo pContentInfo);
    StatusCode QFTSession_FreeContentInfo(int ftSessionHdl, in ContentInfo pContentInfo);
    StatusCode QFTSession_Accept(int ftSessionHdl, String pFilePath, int reqUserData);
    StatusCode QFTSession_Reject(int ftSessionHdl, int reqUserData);
    StatusCode QFTSession_Cancel(int ftSessionHdl, int reqUserData);
}
