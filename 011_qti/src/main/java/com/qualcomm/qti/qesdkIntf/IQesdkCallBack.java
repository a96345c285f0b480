/*
 * Receives a task's function type together with its result Bundle.
 */
package com.qualcomm.qti.qesdkIntf;

import android.os.Bundle;

public interface IQesdkCallBack {
    void onValues(IQesdkFunctionType item, Bundle result);
}
