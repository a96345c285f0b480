package com.qualcomm.qti.is;

import com.qualcomm.qti.is.ImageShareError;
import com.qualcomm.qti.rcsservice.QRCSLong;
import com.qualcomm.qti.rcsservice.QRCSString;

interface IQISSessionListener {
    void IQISSession_HandleSessionTerminatedByRemote(long pISSessionListenerHdl, int pIsSessionHdl);
    void IQISSession_HandleSessionStarted(long pISSessionListenerHdl, int pIsSessionHdl);
    void IQISSession_HandleSessionAborted(long pISSessionListenerHdl, int pIsSessionHdl);
    void IQISSession_HandleTransferProgress(long pISSessionListenerHdl, int pIsSessionHdl,
            in QRCSLong currentSize, in QRCSLong totalSize);
    void IQISSession_HandleTransferError(long pISSessionListenerHdl, int pIsSessionHdl, in ImageShareError error);
    void IQISSession_HandleTransferSuccess(long pISSessionListenerHdl, int pIsSessionHdl, in QRCSString fileName);
}
