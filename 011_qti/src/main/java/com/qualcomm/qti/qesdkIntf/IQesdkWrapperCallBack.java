/*
 * Receives session-level events, each reported as a single int.
 */
package com.qualcomm.qti.qesdkIntf;

public interface IQesdkWrapperCallBack {
    void onSessionEvent(int sessionEvent);
}
