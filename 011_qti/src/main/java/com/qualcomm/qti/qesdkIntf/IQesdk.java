/*
 * Declares a session-based task interface: createInstance gets an implementation from
 * QesdkFactory, init registers an IQesdkEventCallBack, and each Perform method runs a described
 * function on a Bundle of arguments under an int session id. The Async variants also take an
 * IQesdkCallBack to receive results.
 */
package com.qualcomm.qti.qesdkIntf;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.qesdk.QesdkFactory;
import com.qualcomm.qti.qesdk.QesdkFunctionInfo;

import java.util.HashMap;
import java.util.Vector;

public interface IQesdk {
    static IQesdk createInstance(Context aContext) {
        return QesdkFactory.getInstance(aContext);
    }
    int init(IQesdkEventCallBack callBack);
    int deinit();
    int getSessionId();
    IQesdkApiInfo getSupportedApiInfo();
    String getSupportedApis();
    Bundle PerformTaskAsync(int sessionId, IQesdkFunctionType functionType, Bundle args, IQesdkCallBack callback);
    Bundle PerformTask(int sessionId, IQesdkFunctionType functionType, Bundle args);
    Bundle PerformSingleTaskAsync(int sessionId, QesdkFunctionInfo functionType, Bundle args, IQesdkCallBack callback);
    Bundle PerformSingleTask(int sessionId, QesdkFunctionInfo functionType, Bundle args);
    int init(@Nullable String context, IQesdkEventCallBack listner);
    int init(@Nullable String context, int sessionKey, int secondUnused, @NonNull IQesdkEventCallBack secondParam);
    int deinit(int sessionId, int unused);
    boolean checkGlobalInit();
    HashMap<Pair<String, Integer>, String[]> getSupportedAPI();
    /**
     * Takes a map of the shape getSupportedAPI returns: keys are string and integer pairs, and
     * values are string arrays.
     */
    Vector<String> getSupportedApinames(HashMap<Pair<String, Integer>, String[]> tree);
}
