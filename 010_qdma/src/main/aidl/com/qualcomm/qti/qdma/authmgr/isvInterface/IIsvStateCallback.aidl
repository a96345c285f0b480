package com.qualcomm.qti.qdma.authmgr.isvInterface;

oneway interface IIsvStateCallback {
    void onIsvStateChanged(String msg, int val);
}
