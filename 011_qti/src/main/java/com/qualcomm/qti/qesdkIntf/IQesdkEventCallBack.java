/*
 * Receives events as an int code plus an int array of values.
 */
package com.qualcomm.qti.qesdkIntf;

public interface IQesdkEventCallBack {
    void onEvent(int event, int[] values);
}
