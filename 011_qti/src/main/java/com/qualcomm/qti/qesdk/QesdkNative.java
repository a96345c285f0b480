/*
 * Connects the SDK base class to a native platform library through JNI methods. Sessions are
 * opened and closed with init and deInit. performTaskCommon runs each task: it checks the API
 * against the native table, takes a transaction id, serializes the arguments and passes the string
 * to performTask. Async calls also keep their callback in mTaskMap under that transaction id, and
 * onAsyncResult hands later responses to a result handler. onEvent sends event notices to the
 * callbacks registered for each opcode and subsystem pair. setVersion must supply the platform
 * version before initInternal, or initialization is refused.
 */
package com.qualcomm.qti.qesdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class QesdkNative extends QesdkBase {
    private static final String LOG_TAG = "Qesdk Sdk";
    private static final String LICENSE_FILE_NAME = "license.qti";
    /**
     * Static, so every instance shares it. It stays null until setVersion is called, and while
     * null initInternal returns -3.
     */
    private static QesdkPlatVersion platLibVersion = null;

    private QesdkNative(Context ctx) {
        super(ctx);
    }

    /**
     * Opcode 0 goes to every registered callback with the full subsystem array. For any other
     * opcode, each id goes only to its own (opcode, id) callback, and then the (0, 0) callback
     * gets the whole array. Example: opcode 5 with {2, 3} sends {2} to (5,2), {3} to (5,3), then
     * {2, 3} to (0,0).
     */
    private void onEvent(int opcode, int[] subsys) {
        // trigger due to global init call
        if (opcode == 0) {
            for (Map.Entry<Pair<Integer, Integer>, IQesdkEventCallBack>
                    entry : opcode_subsys_callback_map.entrySet()) {
                IQesdkEventCallBack eventCb = entry.getValue();
                if (eventCb != null) {
                    eventCb.onEvent(opcode, subsys);
                }
            }
        } else {
            //trigger due to opcode subsys specific call
            for (int i = 0; i < subsys.length; i++) {
                IQesdkEventCallBack eventCb = opcode_subsys_callback_map.get(
                        new Pair<>(opcode, subsys[i]));
                // A one-element array, so a per-pair callback sees only its own subsystem.
                int[] sid = {subsys[i]};
                if (eventCb != null) {
                    eventCb.onEvent(opcode, sid);
                }
            }

            // The (0, 0) entry is the global registration, and it hears every opcode-specific
            // event as well.
            IQesdkEventCallBack eventCb = opcode_subsys_callback_map.get(
                    new Pair<Integer, Integer>(0, 0));
            if (eventCb != null) {
                eventCb.onEvent(opcode, subsys);
            }
        }
    }

    /**
     * A response of "completecleanupnotify" with transaction and session id both 0 resets the
     * whole session. A positive transaction id then goes to the result handler.
     */
    private void onAsyncResult(String response, int transacId, int sessionId) {
        /*  on reserved transacId 0 and response completeCleanUp,
            cleanup transaction map if session id is also 0
         */
        if (response.equals("completecleanupnotify") && transacId == 0 &&
                sessionId == 0) {
            completeCleanUp();
        }
        // Transaction ids of 0 or below never match a task entry, so they stop here.
        if (transacId <= 0) return;
        new QesdkNativeTaskResultHandler(sessionId, response).run();
    }

    /**
     * Only the return-response case is overridden, and here it just logs a warning. All other
     * result handling comes from the base handler.
     */
    private class QesdkNativeTaskResultHandler extends
            QesdkBaseTaskResultHandler {
        QesdkNativeTaskResultHandler(int sessionId, String data) {
            super(sessionId, data);
        }

        @Override
        protected void handleReturnResponse(
                QesdkFunctionTypeCallbackWrapper wrapper,
                QesdkOutputDataParser response,
                IQesdkFunctionType fType) {
            QesdkUtils.LOG.w(LOG_TAG, "erroneous result.");
        }
    }

    /**
     * Builds a new object on every call. Only the static platform version is shared between
     * instances.
     */
    static QesdkNative getInstance(Context ctx) {
        return new QesdkNative(ctx);
    }

    /**
     * Returns -3 while the platform version is unknown. Otherwise the native init status is passed
     * back unchanged.
     */
    @Override
    protected synchronized int initInternal(String licenseKey,
                                            int opcode, int subsysId) {
        int status = -3;

        if (platLibVersion == null) {
            return status;
        }

        status = init(licenseKey, opcode, subsysId);
        return status;
    }

    /**
     * A native status of 1 means full teardown: every callback entry is dropped, the session is
     * reset, and 0 is reported. The given pair's entry is removed whatever the status.
     * isGlobalInit is cleared only when (0, 0) succeeds.
     */
    @Override
    protected synchronized int deinitInternal(int opcode, int subsysId) {
        int status = deInit(sessionId, opcode, subsysId);
        if (status == 1) {
            opcode_subsys_callback_map.clear();
            completeCleanUp();
            status = 0;
        }
        Pair<Integer, Integer> key = new Pair<>(opcode, subsysId);
        opcode_subsys_callback_map.remove(key);
        if ((status == 0) && (opcode == 0) &&
                (subsysId == 0)) {
            isGlobalInit = false;
        }
        return status;
    }

    /**
     * Returns null if the native library has no getServiceAPI, since the link errors are caught
     * and logged.
     */
    @Override
    protected synchronized HashMap<Pair<String, Integer>,
            String[]> APIdetailsInternal() {
        HashMap<Pair<String, Integer>, String[]> subsys_apilist_map = null;
        try {
            subsys_apilist_map = getServiceAPI();
        } catch (UnsatisfiedLinkError | NoSuchMethodError e) {
            Log.e(LOG_TAG, "getService API not supported: " + e.getMessage());
        }

        return subsys_apilist_map;
    }

    /**
     * Status codes: -1 for a null function type, a bad transaction id or an unparsable API
     * description. -2 for an argument count mismatch or input that could not be built. -6 when the
     * API is not available. 0 on success.
     */
    private Bundle performTaskCommon(int sessionId,
                                     IQesdkFunctionType functionType,
                                     Bundle arguments,
                                     CallType callType,
                                     @Nullable IQesdkCallBack qCallback) {
        Bundle result = new Bundle();

        //validate parameters.
        if (functionType == null) {
            QesdkUtils.LOG.e(LOG_TAG,
                    "Api type is null, it cannot be null");
            result.putInt("status", -1);
            return result;
        }

        int numOfArgs = functionType.getNumberOfArgs();
        int bundleArgsSize = arguments.size();
        // The bundle may hold all declared arguments or two fewer. A function declaring 4 accepts
        // 4 or 2 entries, and 3 fails with -2.
        if (!((numOfArgs == bundleArgsSize) ||
                (numOfArgs - 2 == bundleArgsSize))) {
            QesdkUtils.LOG.e(LOG_TAG,
                    "Api description and arguments don't match!");
            result.putInt("status", -2);
            return result;
        }

        String functionName = functionType.getFunctionName();
        // From platform major 3 on, the name sent for lookup carries its version. For example,
        // "foo" at version 2 becomes "foo?version=2".
        if (platLibVersion.getMajor() >= 3) {
            functionName = functionName + "?version=" +
                    functionType.getFunctionVersion();
        }

        //check for api availability in subsystem
        String apiArgsDescStr = isApiAvailable(this.sessionId,
                Integer.decode(functionType.getOpCode()),
                functionType.getSSId(), numOfArgs, functionName);
        // The opcode string was read with Integer.decode, so "0x1A" becomes 26. A null or empty
        // description means the API is absent.
        if (apiArgsDescStr == null || apiArgsDescStr.equals("")) {
            QesdkUtils.LOG.e(LOG_TAG,
                    "api not found.");
            result.putInt("status", -6);
            return result;
        }

        //get transaction id
        int transacId = getTransactionId();
        // Only positive ids are valid, because onAsyncResult treats 0 as reserved and ignores ids
        // of 0 or below.
        if (transacId <= 0) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to get transac id: "
                    + transacId);
            result.putInt("status", -1);
            return result;
        }

        JSONArray apiArgsDesc = null;
        try {
            // The description is a JSON array of argument descriptors, which buildTaskInputData
            // uses to serialize the bundle.
            apiArgsDesc = new JSONArray(apiArgsDescStr);
        } catch (JSONException e) {
            QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
            result.putInt("status", -1);
            return result;
        }

        String southBoundData = buildTaskInputData(functionType, arguments,
                apiArgsDesc, callType, transacId);

        if (southBoundData == null) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to build input data.");
            result.putInt("status", -2);
            return result;
        }

        // Async calls store their callback wrapper under the transaction id before the native
        // call, so a later result can find it.
        if (callType == CallType.ASYNC) {
            QesdkFunctionTypeCallbackWrapper callbackWrapper
                    = new QesdkFunctionTypeCallbackWrapper
                    (functionType, null, qCallback);
            mTaskMap.put(transacId, callbackWrapper);
            // The timer was started at the public entry point, so this measures SDK-side
            // preparation. It restarts after performTask to measure response parsing.
            mQesdkTimer.stop(LOG_TAG, "PerformTaskAsync SDK time " +
                    "taken to build southBoundData");
        } else {
            mQesdkTimer.stop(LOG_TAG, "PerformTask SDK time " +
                    "taken to build southBoundData");
        }

        String resultStr = performTask(southBoundData, transacId,
                this.sessionId);
        mQesdkTimer.start();

        // Both call types parse the string that performTask returns right away.
        QesdkOutputDataParser response =
                new QesdkOutputDataParser(resultStr);

        boolean statusRet = buildSyncResponse(result, response,
                functionType);

        if (statusRet) {
            result.putInt("status", 0);
            mQesdkTimer.stop(LOG_TAG, "Get sync response " +
                    "SDK time taken");
            return result;
        } else {
            // On failure only the status is kept, and any partial outputs put into result are
            // discarded.
            int status = result.getInt("status");
            result.clear();
            result.putInt("status", status);
            mQesdkTimer.stop(LOG_TAG, "Get sync response " +
                    "SDK time taken");
            return result;
        }
    }

    /**
     * Runs the shared path as an async call. The timer starts first, so the measurement covers
     * validation.
     */
    @Override
    public Bundle PerformTaskAsync(int sessionId,
                                   IQesdkFunctionType functionType,
                                   Bundle arguments,
                                   @NonNull IQesdkCallBack qCallback) {
        mQesdkTimer.start();
        // @NonNull is not enforced at run time, so a null callback is still rejected with -1.
        if (qCallback == null) {
            Bundle res = new Bundle();
            res.putInt("status", -1);
            return res;
        }

        return performTaskCommon(sessionId, functionType, arguments,
                CallType.ASYNC, qCallback);
    }

    @Override
    public Bundle PerformTask(int sessionId,
                              IQesdkFunctionType functionType,
                              Bundle arguments) {
        mQesdkTimer.start();
        return performTaskCommon(sessionId, functionType, arguments,
                QesdkBase.CallType.SYNC, null);
    }

    /**
     * Goes through the same path as PerformTaskAsync, with a QesdkFunctionInfo used as the
     * function type.
     */
    @Override
    public Bundle PerformSingleTaskAsync(int sessionId,
                                         QesdkFunctionInfo functionType,
                                         Bundle arguments,
                                         IQesdkCallBack qCallback) {
        mQesdkTimer.start();
        if (qCallback == null) {
            Bundle res = new Bundle();
            res.putInt("status", -1);
            return res;
        }

        return performTaskCommon(sessionId, functionType, arguments,
                CallType.ASYNC, qCallback);
    }

    @Override
    public Bundle PerformSingleTask(int sessionId,
                                    QesdkFunctionInfo functionType,
                                    Bundle arguments) {
        mQesdkTimer.start();
        return performTaskCommon(sessionId, functionType, arguments,
                QesdkBase.CallType.SYNC, null);
    }

    @Override
    public String getSupportedApis() {
        return null;
    }

    /**
     * Unlike getStruct and getVector, link errors from the native call are not caught here.
     */
    @Override
    protected String getVectorType(IQesdkFunctionType fType, String vName) {
        return getVectorType(fType.getOpCode(), fType.getSSId(), vName);
    }

    /**
     * Returns null when the native method is missing, returns null, or gives text that is not a
     * JSON object.
     */
    @Override
    protected JSONObject getStruct(IQesdkFunctionType fType, String sName) {
        String struct = null;
        try {
            struct = getStruct(fType.getOpCode(), fType.getSSId(), sName);
        } catch (UnsatisfiedLinkError | NoSuchMethodError e) {
            Log.e(LOG_TAG, "Structure not supported: " + e.getMessage());
        }

        JSONObject structObj = null;
        try {
            if (struct != null) structObj = new JSONObject(struct);
        } catch (JSONException e) {
            QesdkUtils.LOG.e(LOG_TAG, "improperly formatted struct: " +
                    e.getMessage());
        }

        return structObj;
    }

    /**
     * Works like getStruct: missing native support or malformed JSON gives null.
     */
    @Override
    public JSONObject getVector(IQesdkFunctionType fType, String vName) {
        String vecDesc = null;
        try {
            vecDesc = getVector(fType.getOpCode(), fType.getSSId(), vName);
        } catch (UnsatisfiedLinkError | NoSuchMethodError e) {
            Log.e(LOG_TAG, "Vector not supported: " + e.getMessage());
        }

        JSONObject vecObj = null;
        try {
            if (vecDesc != null) vecObj = new JSONObject(vecDesc);
        } catch (JSONException e) {
            QesdkUtils.LOG.e(LOG_TAG, "improperly formatted vector: " +
                    e.getMessage());
        }

        return vecObj;
    }

    /**
     * Null checks allow cleanup before the pool or stats exist.
     */
    private void cleanUpTaskPool() {
        if (execTaskPool != null) execTaskPool.shutdown();
        if (mStats != null) mStats.terminate();
    }

    /**
     * Returns the object to an uninitialized session. Pending async wrappers are dropped, so their
     * callbacks can no longer be found through mTaskMap.
     */
    @Override
    protected synchronized void completeCleanUp() {
        isSessionInit = false;
        sessionId = 0;
        mQesdkFwkEventCb = null;
        mTaskMap.clear();
        cleanUpTaskPool();
    }

    /**
     * Sets the shared version used by every instance. Must run before initInternal.
     */
    static void setVersion(QesdkPlatVersion version) {
        platLibVersion = version;
    }

    private native int init(String licenseKey, int opcode, int subsysId);

    /**
     * deInit returning 1 is what deinitInternal treats as full teardown.
     */
    private native int deInit(int sessionId, int opcode,
                              int subsysId);

    private native String isApiAvailable(int sessionId, int opcode,
                                         int subsysId,
                                         int numOfArgs,
                                         String functionName);

    private native HashMap<Pair<String, Integer>, String[]> getServiceAPI();

    private native int getTransactionId();

    private native String performTask(String southBoundData, int transacId,
                                      int sessionId);

    public static native void getPlatformVersion(QesdkPlatVersion version);

    private native String getVectorType(String opCode, int subsysId, String name);

    private native String getStruct(String opCode, int subsysId, String name);

    private native String getVector(String opCode, int subsysId, String name);

    /**
     * Plain mutable holder for the version. Only major is read here, to choose versioned function
     * names.
     */
    static class QesdkPlatVersion {
        private int major;
        private int minor;
        private int patch;
        QesdkPlatVersion(int major, int minor, int patch) {
            this.major = major;
            this.minor = minor;
            this.patch = patch;
        }

        int getMajor() { return major; }
        int getMinor() { return minor; }
        int getPatch() { return patch; }

        void setMajor(int major) { this.major = major; }
        void setMinor(int minor) { this.minor = minor; }
        void setPatch(int patch) { this.patch = patch; }
    }
}
