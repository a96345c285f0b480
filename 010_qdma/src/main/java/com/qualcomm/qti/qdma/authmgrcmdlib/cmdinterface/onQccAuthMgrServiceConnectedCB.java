/*
 * Tells the caller of init the bind outcome with its sender type.
 */
package com.qualcomm.qti.qdma.authmgrcmdlib.cmdinterface;

public interface onQccAuthMgrServiceConnectedCB {
    void onServiceConnected(boolean isConnect, int senderType);
}
