/*
 * Turns a caller's typed Bundle arguments into a JSON request string for a native session, and
 * turns JSON replies back into Bundles keyed by output id. Initialization takes a license key,
 * either passed in or read from an app asset, and hands it to the subclass's initInternal. On a
 * positive result it records the session id, registers the event callback for the opcode/subsystem
 * pair and starts a task pool. Requests are built by buildTaskInputData, which walks the argument
 * descriptions and recurses through structs and vectors; replies go through buildResponseCommon,
 * which maps status codes and rebuilds each output. Result handlers find the pending task by
 * transaction id in mTaskMap and pass the rebuilt Bundle to its callback.
 */
package com.qualcomm.qti.qesdk;

import static com.qualcomm.qti.qesdk.QesdkUtils.LOG;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.qualcomm.qti.qesdkIntf.IQesdk;
import com.qualcomm.qti.qesdkIntf.IQesdkApiInfo;
import com.qualcomm.qti.qesdkIntf.IQesdkCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkEventCallBack;
import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the native-facing pieces: initInternal, deinitInternal, the supported-API
 * table and lookups of vector and struct descriptions by name. This class keeps the session state,
 * encodes requests and decodes responses, so a subclass only has to move strings across and keep
 * mTaskMap filled with wrappers.
 */
abstract class QesdkBase implements IQesdk {
    /**
     * Stays null until initTaskPool runs after the first successful init; completeCleanUp shuts it
     * down, and the next successful init replaces a shut-down pool with a new one.
     */
    protected ThreadPoolExecutor execTaskPool;
    /**
     * Set to null by the constructor; cleanUpTaskPool calls terminate on it only when something
     * has assigned it a value.
     */
    protected QesdkUtils.QesdkThreadPoolStats mStats;
    /**
     * Holds the positive value returned by initInternal and is reset to 0 by completeCleanUp. Each
     * request embeds it as session_id, and result handlers compare the session id they were built
     * with against it to drop replies from an earlier session.
     */
    protected int sessionId;
    /**
     * Gates getSessionId, which reports -1 while this is false; set only by a successful
     * initCommon and cleared by completeCleanUp.
     */
    protected boolean isSessionInit;
    /**
     * Passed to every pool this class creates, so tasks the pool refuses still run, each on its
     * own new thread.
     */
    protected final QesdkRejectedTaskHandler mRejectedTaskHandler = new QesdkRejectedTaskHandler();
    /**
     * Maps transaction id to the wrapper holding the function type, acknowledgement and callback
     * of a pending call. Wrapped with Collections.synchronizedMap so single get, put and clear
     * calls are atomic between callers and the pool threads that look up replies.
     */
    protected final Map<Integer, QesdkFunctionTypeCallbackWrapper> mTaskMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * One millisecond timer shared by initCommon and every result handler; each start is paired
     * with a stop that logs the elapsed time under a label.
     */
    protected QesdkUtils.QesdkTimer mQesdkTimer = new QesdkUtils.QesdkTimer("ms");
    /**
     * Static, so it covers the whole process; loadLib sets it true only when the native library
     * loads and reports a valid version, and getInstance refuses to create an instance while it is
     * false.
     */
    private   static boolean             isNDKSupported = false;
    /**
     * Set true before the load is attempted, so a load that fails is never retried for the
     * lifetime of the process.
     */
    private   static boolean             isNDKLibLoaded = false;
    /**
     * True only after a successful init with opcode 0 and subsystem 0; an init for any other pair
     * leaves it unchanged, and completeCleanUp does not reset it.
     */
    protected        boolean             isGlobalInit   = false;
    /**
     * Major version reported by the native library, -1 until loadLib reads it. buildDataFromArgs
     * uses it to pick how top-level vector descriptions are fetched: 5 or more uses getVector, 4
     * or less (including -1) uses getVectorType.
     */
    private          static int          ndk_platform_major_ver = -1;
    /**
     * Static and shared by every instance: holds the callback from the most recent successful
     * init, is read by QesdkFwkEventResponseHandler and is set to null by completeCleanUp.
     */
    protected static IQesdkEventCallBack mQesdkFwkEventCb;

    /**
     * One event callback per opcode/subsystem pair; Pair compares both elements, and a repeated
     * successful init for the same pair overwrites the earlier callback because HashMap.put
     * replaces the value.
     */
    Map<Pair<Integer, Integer>, IQesdkEventCallBack> opcode_subsys_callback_map = new HashMap<>();

    protected static final String LOG_TAG = "Qesdk Sdk";
    /**
     * Looked up inside the "license/" folder of the app's assets by getLicenseInfo when no key
     * string is passed to init.
     */
    protected static final String LICENSE_FILE_NAME = "license.qti";
    private Context              mContext;

    /**
     * Keeps the context only for reading the license asset; no pool is created and no session
     * exists until an init succeeds.
     */
    protected QesdkBase(Context ctx) {
        mContext      = ctx;
        isSessionInit = false;
        sessionId     = 0;
        execTaskPool  = null;
        mStats        = null;
    }

    /**
     * A positive return is taken as the new session id; initCommon treats zero or a negative value
     * as failure and returns it to the caller unchanged.
     */
    abstract protected int initInternal(String licenseKey, int opcode, int subsysId);
    /**
     * Its result is returned as it stands by getSupportedAPI and wrapped by getSupportedApiInfo;
     * keys pair a name with a version and each value is an array of strings.
     */
    abstract protected HashMap<Pair<String, Integer>, String[]> APIdetailsInternal();
    /**
     * Both deinit overloads forward here; the global form passes opcode 0 and subsystem 0.
     */
    abstract protected int deinitInternal(int opcode, int subsysId);
    /**
     * Returns the element type name of a named vector. Used for top-level request vectors when the
     * platform major version is 4 or less, and for every vector inside a struct member and every
     * vector in a response.
     */
    abstract protected String getVectorType(IQesdkFunctionType fType, String vName);
    /**
     * The returned description must hold a "members" array; a null result makes the caller fail
     * the whole argument.
     */
    abstract protected JSONObject getStruct(IQesdkFunctionType fType, String sName);
    /**
     * Used only for top-level request vectors when the platform major version is 5 or more; the
     * description must carry a "type" string, and for vectors of structs also a "struct_name".
     */
    abstract protected JSONObject getVector(IQesdkFunctionType fType, String vName);

    /**
     * Always reads the license from the asset file, and uses opcode 0 with subsystem 0, so a
     * successful call marks the session as globally initialized.
     */
    @Override
    public int init(IQesdkEventCallBack qesdkEventCb) {
        final int opcode = 0x0;
        final int subsysId = 0x0;
        return initCommon(true, null, opcode, subsysId, qesdkEventCb);
    }

    @Override
    public int getSessionId() {
        // Returns -1 until an init succeeds and again after completeCleanUp, so callers never
        // mistake the reset value 0 for a live session.
        if (isSessionInit) {
            return sessionId;
        }
        return -1;
    }

    @Override
    public boolean checkGlobalInit() {
        return isGlobalInit;
    }

    @Override
    public HashMap<Pair<String, Integer>, String[]> getSupportedAPI() {
        return APIdetailsCommon();
    }

    @Override
    public IQesdkApiInfo getSupportedApiInfo() {
        return new QesdkApiInfo(APIdetailsCommon());
    }

    /**
     * Collects the func.name of every entry in the given map; each array element must be a JSON
     * object holding a "func" object with a "name". Elements that fail to parse are skipped after
     * printing a stack trace, so the result can be shorter than the element count. Order follows
     * the map's key iteration, which a HashMap does not fix, and a null map yields an empty
     * vector.
     */
    @Override
    public Vector<String> getSupportedApinames(HashMap<Pair<String, Integer>, String[]> subsys_version_apiname_map) {
        Vector<String> vec = new Vector<String>();
        if(subsys_version_apiname_map != null) {
            for( Pair<String, Integer> subsysname : subsys_version_apiname_map.keySet() ) {
                String[] value = subsys_version_apiname_map.get(subsysname);
                for(int i=0; i<value.length; i++){
                    try {
                        // Each element is parsed on its own, so one malformed string loses only
                        // that name, not the rest of the array.
                        JSONObject obj = new JSONObject(value[i]);
                        JSONObject func = obj.getJSONObject("func");
                        String apiname = func.getString("name");
                        vec.add(apiname);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return vec;
    }

    /**
     * A null or empty key falls back to reading the license asset; any non-empty string is passed
     * through as the key without further checks.
     */
    @Override
    public int init(@Nullable String licenseKey, IQesdkEventCallBack qesdkEventCb) {
        final int opcode = 0x0;
        final int subsysId = 0x0;
        if(null != licenseKey && !licenseKey.isEmpty()) {
            return initCommon(false, licenseKey, opcode, subsysId, qesdkEventCb);
        }
        return initCommon(true, null, opcode, subsysId, qesdkEventCb);
    }


    /**
     * Same key handling as the shorter overload, but registers the callback for the given pair;
     * only the pair 0/0 sets isGlobalInit.
     */
    @Override
    public int init(@Nullable String licenseKey, int opcode, int subsysId, IQesdkEventCallBack qesdkEventCb) {
        if(null != licenseKey && !licenseKey.isEmpty()) {
            return initCommon(false, licenseKey, opcode, subsysId, qesdkEventCb);
        }
        return initCommon(true, null, opcode, subsysId, qesdkEventCb);
    }


    /**
     * Only forwards the global pair to deinitInternal; the session fields here change only through
     * completeCleanUp.
     */
    @Override
    public int deinit() {
        final int opcode = 0x0;
        final int subsysId = 0x0;
        return deinitInternal(opcode, subsysId);
    }

    @Override
    public int deinit(int opcode, int subsysId) {
        return deinitInternal(opcode, subsysId);

    }

    /**
     * Loads the native library at most once per process and reads its version. isNDKSupported ends
     * true only when the load succeeds and the version has major at least 1 with minor and patch
     * not negative. Example: a library reporting 0.9.0 is logged as invalid and support stays off,
     * yet ndk_platform_major_ver is still set to 0 because it is stored before the check.
     */
    static void loadLib() {
        if (!isNDKLibLoaded) {
            // Marked before trying, so both a success and a failure make every later call a no-op.
            isNDKLibLoaded = true;
            try {
                LOG.i(LOG_TAG, "loading library..");
                System.loadLibrary("qesdk_ndk_platform.qti");
                isNDKSupported = true;
            } catch (UnsatisfiedLinkError | NoSuchMethodError  | SecurityException e) {
                LOG.i(LOG_TAG, "NDK lib not supported: " + e.getMessage());
                isNDKSupported = false;
                return;
            }
            int major = -1;
            int minor = -1;
            int patch = -1;
            if (isNDKSupported) {
                // The version object starts at -1.-1.-1 and getPlatformVersion fills it in place;
                // if it is left at -1 the range check below rejects it.
                QesdkNative.QesdkPlatVersion version = new QesdkNative.QesdkPlatVersion(major, minor, patch);
                try {
                    QesdkNative.getPlatformVersion(version);
                    major = version.getMajor();
                    minor = version.getMinor();
                    patch = version.getPatch();
                    ndk_platform_major_ver = major;
                    if (major < 1 || minor < 0 || patch < 0) {
                        LOG.i(LOG_TAG, "Invalid Platform lib version " + major + "." + minor + "." + patch + " loaded.");
                        isNDKSupported = false;
                    } else {
                        LOG.i(LOG_TAG, "Platform lib with " + major + "." + minor + "." + patch + " loaded.");
                        // Reached only for a version that passed the range check, so the native
                        // side is handed a version it can use.
                        QesdkNative.setVersion(version);
                    }
                } catch (UnsatisfiedLinkError | NoSuchMethodError  e) {
                    LOG.i(LOG_TAG, "NDK lib not supported: " + e.getMessage());
                    isNDKSupported = false;
                }
            }

        }
    }

    /**
     * Returns the single shared instance, creating it on the first call that has a non-null
     * context while the native library is supported. It returns null when ctx is null before
     * creation or when the library is unsupported; because loadLib never retries, once the library
     * is found unsupported every later call returns null as well. synchronized so two first calls
     * cannot create two instances, and after creation ctx is ignored.
     */
    static synchronized QesdkBase getInstance(Context ctx) {

        Log.i(LOG_TAG, "Build-Info: 15_309_378");
        Log.i(LOG_TAG, "Release Version: External");
        if (null == qesdManager) {
            if(null == ctx) {
               return qesdManager;
            }
            // Must run before the support flag is read, since the flag is only set inside loadLib.
            loadLib();
            /*check native library availability*/
            if (isNDKSupported) {
                LOG.i(LOG_TAG, "loading QesdkNative");
                return (qesdManager = QesdkNative.getInstance(ctx));
            }
        }
        return qesdManager;
    }

    /**
     * Static holder for the shared instance; assigned only inside getInstance and never cleared by
     * the shown code.
     */
    private static QesdkBase qesdManager = null;

    /**
     * Reads the license, calls initInternal and, on a positive status, records session state, maps
     * the event callback and starts the task pool. Returns -1 without calling initInternal when
     * the key is null or empty; otherwise it returns initInternal's status unchanged, so callers
     * see the subsystem's own error codes.
     */
    protected int initCommon(boolean readLicenseFromFile, @Nullable String licenseStr, int opcode, int subsysId, IQesdkEventCallBack qesdkEventCb) {
        mQesdkTimer.start();
        String   licenseKey;
        if(!readLicenseFromFile) {
            licenseKey = licenseStr;
        } else {
            licenseKey = getLicenseInfo(LICENSE_FILE_NAME);
            LOG.i(LOG_TAG, "License read from file");
        }
        // Covers both a missing asset, for which getLicenseInfo returns null, and an empty key
        // string.
        if (null == licenseKey || licenseKey.isEmpty()) {
            return -1;
        }
        mQesdkTimer.stop(LOG_TAG, "initCommon ADK SDK license read time taken");

        int status = initInternal(licenseKey, opcode, subsysId);

        mQesdkTimer.start();
        // Only a positive status is a session id: e.g. status 7 sets sessionId to 7, while 0 or -3
        // leave the earlier session fields as they were.
        if (status > 0) {
            isSessionInit = true;
            sessionId = status;

            // The pair is the key for the per-pair callback map; Pair uses both elements in equals
            // and hashCode.
            Pair<Integer, Integer> opcode_subsys_pair = new Pair(opcode, subsysId);
            opcode_subsys_callback_map.put(opcode_subsys_pair, qesdkEventCb);
            // Overwritten by every successful init, so framework events go to the most recent
            // registrant whatever pair it used.
            mQesdkFwkEventCb = qesdkEventCb;
            if(opcode == 0x0  && subsysId == 0x0 ) {
                isGlobalInit = true;
            }
            // initTaskPool keeps a live existing pool, so repeated inits do not start extra pools.
            initTaskPool();

        }
        mQesdkTimer.stop(LOG_TAG, "initcommon ADK SDK register opcode & subsys time taken");
        return status;
    }

    /**
     * Thin pass-through to the subclass table, shared by getSupportedAPI and getSupportedApiInfo.
     */
    protected HashMap<Pair<String,Integer>,String[]> APIdetailsCommon() {
        HashMap<Pair<String, Integer>, String[]> subsys_apilist_map = APIdetailsInternal();
        return subsys_apilist_map;
    }

    /**
     * Reads the whole asset into a string using the platform default charset; returns null when
     * the asset cannot be opened or read, which initCommon turns into -1.
     */
    private String getLicenseInfo(String licenseFile) {
        String content = null;
        try {
            InputStream strm = mContext.getAssets().open("license/" + licenseFile);
            // The buffer is sized from available() and filled by a single read call.
            int size = strm.available();
            byte[] buf = new byte[size];
            strm.read(buf);
            strm.close();
            content = new String(buf);
        } catch (IOException e) {
            LOG.e(LOG_TAG, "Failed to open license: " + e.getMessage());
        }
        return content;
    }

    /**
     * Builds the request JSON by string concatenation: opcode as a quoted string, subsys_id,
     * transac_id, the current sessionId, req_type exec_task, call_type, then a func object with
     * name, version, num_of_args and args. Returns null if any argument fails to encode. Example
     * with no arguments:
     * {"opcode":"3","subsys_id":1,"transac_id":4,"session_id":7,"req_type":"exec_task","call_type":"sync","func":
     * { "name":"f","version":2,"num_of_args":0,"args": []}}.
     */
    protected String buildTaskInputData(IQesdkFunctionType functionType,
                                     Bundle arguments,
                                     JSONArray apiArgsDesc,
                                     CallType callType,
                                     int tId) {
        int numberOfArgs = functionType.getNumberOfArgs();
        StringBuilder builder = new StringBuilder();
        // Any value other than SYNC, which here means ASYNC, is encoded as "async".
        String callTypeStr = callType == CallType.SYNC ? "sync" : "async";

        builder.append("{\"opcode\":");
        builder.append("\"" + functionType.getOpCode());
        builder.append("\",\"subsys_id\":");
        builder.append(functionType.getSSId());
        builder.append(",\"transac_id\":");
        builder.append(tId);
        builder.append(",\"session_id\":");
        builder.append(sessionId);
        builder.append(",\"req_type\":");
        builder.append("\"exec_task");
        builder.append("\",\"call_type\":");
        builder.append("\"" + callTypeStr);
        builder.append("\",\"func\": { \"name\":");
        builder.append("\"" + functionType.getFunctionName());
        builder.append("\",\"version\":");
        builder.append(functionType.getFunctionVersion());
        builder.append(",\"num_of_args\":");
        // For a function with arguments, buildTaskArguments appends the count, the "args" opener
        // and every entry; the closing brackets appended below serve both branches.
        if (numberOfArgs != 0x0) {
            if (!buildTaskArguments(functionType.getArgNames(), arguments, apiArgsDesc, functionType, builder)) {
                return null;
            }
        } else {
            builder.append(0x0);
            builder.append(",\"args\": [");
        }
        // Closes the args array, the func object and the outer object, in that order.
        builder.append("]}}");
        return builder.toString();
    }

    /**
     * Checks three counts before encoding: the API's argument descriptions must equal the function
     * type's declared names, and the caller's Bundle must hold that many or exactly two fewer.
     * Example: 5 declared and 3 supplied encodes ids 0 to 2; 4 or 6 supplied is rejected. Then it
     * appends the count and each argument as {"id":i,...}, reading the value from the Bundle under
     * the key equal to the position as a string.
     */
    private boolean buildTaskArguments(String[] argNames,
                                              Bundle arguments,
                                              JSONArray apiArgsDesc,
                                              IQesdkFunctionType fType,
                                              StringBuilder inputData) {
        int sizeOfKeysFromUser = arguments.size();
        int sizeOfKeysFromApi = apiArgsDesc.length();
        int sizeOfKeysFromFType = argNames.length;

        // Catches a mismatch between the API table and the function type before any argument text
        // is written.
        if (sizeOfKeysFromApi != sizeOfKeysFromFType) {
            LOG.e(LOG_TAG, "Number of arguments mismatched! ");
            return false;
        }
        if (sizeOfKeysFromUser != sizeOfKeysFromFType) {
            if (sizeOfKeysFromFType <= sizeOfKeysFromUser || sizeOfKeysFromUser != sizeOfKeysFromFType - 0x2) {
                LOG.e(LOG_TAG, "Number of arguments mismatched! ");
                return false;
            }
            /*
             * The user supplied exactly two arguments fewer than
             * declared, so the two trailing arguments are left out.
             */
            sizeOfKeysFromApi -= 0x2;
        }
        // The count written reflects any trimming, so the receiver sees exactly the number of
        // entries that follow.
        inputData.append(sizeOfKeysFromApi);
        inputData.append(", \"args\": [");
        // Produces the same text the loop below would for one argument, but returns before the
        // debug log of the built arguments.
        if (sizeOfKeysFromApi == 0x1) {
            inputData.append("{\"id\":");
            inputData.append(0x0);
            JSONObject arg = null;
            try {
                arg = apiArgsDesc.getJSONObject(0x0);
            } catch (Exception e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            if(!buildDataFromArgs(arguments, arg, "0", fType, inputData)) {
                return false;
            }
            inputData.append("}");
            return true;
        } else {
            // If two arguments were declared and none supplied, the count becomes 0 and this loop
            // appends nothing, leaving an empty args array.
            for (int i = 0x0; i < sizeOfKeysFromApi; i++) {
                inputData.append("{\"id\":");
                inputData.append(String.valueOf(i));
                JSONObject arg = null;
                try {
                    arg = apiArgsDesc.getJSONObject(i);
                } catch (Exception e) {
                    LOG.e(LOG_TAG, e.getMessage());
                    return false;
                }
                if (!buildDataFromArgs(arguments, arg, String.valueOf(i), fType, inputData)) {
                    LOG.e(LOG_TAG, "Failed building args for " + arg.toString());
                    return false;
                }
                inputData.append("}");
                // Puts a comma between entries but not after the last one, keeping the array valid
                // JSON.
                if(i != (sizeOfKeysFromApi - 0x1)) {
                    inputData.append(",");
                }
            }
        }

        // The logged text includes every argument value built so far.
        LOG.i(LOG_TAG, "Arguments built: " + inputData.toString());
        return true;
    }

    /**
     * Appends the rest of one argument object after its id: ,"type":"T", then "value":V for scalar
     * and vector types, or the members list for structs. Dispatch goes by the description's type
     * string, and the Bundle is read with the getter matching that type, so a caller must store
     * e.g. a uint32 as a long and a uint8 as an int. Returns false for a missing key, a failed
     * lookup, an out-of-range integer or an unrecognized type.
     */
    private boolean buildDataFromArgs(Bundle arguments, JSONObject arg, String argName, IQesdkFunctionType fType, StringBuilder inputData) {
        boolean status = false;
        // The Bundle key for a top-level argument is its position as a string, e.g. "0" for the
        // first argument.
        if (!arguments.containsKey(argName)) {
            LOG.e(LOG_TAG, "Expected arg key not found: " + argName);
            return status;
        }

        String type = "";
        try {
            type = arg.getString("type");
        } catch (Exception e) {
            LOG.e(LOG_TAG, e.getMessage());
            return false;
        }

        inputData.append(",\"type\":\"" + type +"\",");

        // Structs carry "members" instead of "value", so the value key is written only for the
        // other types.
        if(!type.equals("struct")) {
            inputData.append("\"value\":");
        }

        // The prefix test sends every int- and uint-prefixed name (int8 to int64, int, uint8 to
        // uint64, uint) to the integer encoder; the remaining types are matched by exact name.
        if ( type.length() >= 0x3 && (type.substring(0x0, 0x3).equals("int") || type.substring(0x0, 0x4).equals("uint"))) {
            status = buildDataFromIntArg(arguments, type, argName, inputData);
        } else if (type.equals("boolean")) {
            // Bundle getters return their default (false, 0, the zero char) when the stored value
            // has a different type, so a mistyped scalar is sent as that default rather than
            // rejected.
            inputData.append(arguments.getBoolean(argName));
            status = true;
        } else if (type.equals("string")) {
            // A sentinel default: getString returns it when the key holds no string, so seeing it
            // back means the argument is missing or mistyped, and the argument then fails.
            String defaultVal = "eulavtluafedsi";
            String value = arguments.getString(argName, defaultVal);
            // Only a real string sets status; JSONObject.quote escapes it and wraps it in quotes.
            if (!value.equals(defaultVal)) {
                inputData.append(JSONObject.quote(value));
                status = true;
            }
        } else if (type.equals("char")) {
            // A single char is sent as a one-character quoted JSON string.
            inputData.append(JSONObject.quote(String.valueOf(arguments.getChar(argName))));
            status = true;
        } else if (type.equals("float")) {
            inputData.append(arguments.getFloat(argName));
            status = true;
        } else if (type.equals("double")) {
            // The two smallest positive doubles, Double.MIN_VALUE and Double.MIN_NORMAL, are
            // written as 0.0; any other value uses Java's double-to-string form, e.g. 1.5 gives
            // 1.5.
            if (arguments.getDouble(argName) == Double.MIN_VALUE || arguments.getDouble(argName) == Double.MIN_NORMAL) {
                inputData.append(0.0);
            } else {
                inputData.append(arguments.getDouble(argName));
            }
            status = true;
        } else if (type.equals("enum")) {
            // Enums travel as their int value only; unlike struct members, no enum_name is sent at
            // the top level.
            inputData.append(arguments.getInt(argName));
            status = true;
        } else if (type.equals("bnry_blb")) {
            // Encodes with the standard Base64 alphabet and padding, then wraps the text in
            // quotes.
            String blb = Base64.getEncoder().encodeToString(arguments.getByteArray(argName));
            inputData.append("\"" + blb + "\"");
            status = true;
        } else if (type.equals("vector")) {
            String vName = null;
            String vType = null;
            JSONObject vDesc = null;
            try {
                vName = arg.getString("vec_name");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to get vector name! " + e.getMessage());
                return false;
            }
            if (null == vName) {
                return false;
            }
            // Picks the description source by platform version: 5 or more fetches the full vector
            // description, which a vector of structs needs for its struct_name; 4 or less,
            // including the unread value -1, fetches only the type name and leaves vDesc null.
            if (ndk_platform_major_ver >= 0x5) {
                vDesc = getVector(fType, vName);
                if (null == vDesc) {
                    return false;
                }
                try {
                    vType = vDesc.getString("type");
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get vector type! " + e.getMessage());
                    return false;
                }
            } else if (ndk_platform_major_ver <= 0x4) {
                // vDesc stays null on this path, so a vector of structs fails later in
                // buildDataFromVectorType.
                vType = getVectorType(fType, vName);
            }
            if (null == vType) {
                return false;
            }
            // The array value is written first, then vec_name and vec_type are appended after it
            // inside the same argument object.
            if (!buildDataFromVectorType(arguments, vType, argName, vDesc, fType, inputData)) {
                LOG.e(LOG_TAG, "Couldn't build data from vector!");
                return false;
            }
            inputData.append(",\"vec_name\":\"" + vName +"\"");
            inputData.append(",\"vec_type\":\"" + vType +"\"");
            status = true;
        } else if (type.equals("struct")) {
            String sName = null;
            Bundle structBundle = null;
            try {
                sName = arg.getString("struct_name");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to get struct name! " + e.getMessage());
                return false;
            }
            if (null == sName) {
                return false;
            }
            JSONObject struct = getStruct(fType, sName);
            if (null == struct) {
                LOG.e(LOG_TAG, "Couldn't find struct: " + sName);
                return false;
            }
            JSONArray members = null;
            try {
                members = struct.getJSONArray("members");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't get member description for struct: " + e.getMessage());
                return false;
            }
            // A struct argument is a nested Bundle whose keys are the member ids as strings.
            structBundle = arguments.getBundle(argName);
            if (null == structBundle) {
                LOG.e(LOG_TAG, "Couldn't find struct from arguments.");
                return false;
            }
            // Nesting depth starts at 1 for a top-level struct.
            if (!buildDataFromStruct(structBundle, members, fType, inputData, 1)) {
                LOG.e(LOG_TAG, "Couldn't build data from struct: " + sName);
                return false;
            }
            // struct_name follows the members list so the receiver can match the layout.
            inputData.append(",\"struct_name\":\"" + sName +"\"");
            status = true;
        }

        return status;
    }

    /**
     * Appends "members":[...] for one struct with one object per member, looking up each member in
     * the Bundle by its described id rather than by position. count is 1 at a top-level struct and
     * grows by one per nested level, so the eleventh level is where it fails. Only the first
     * min(described members, Bundle entries) descriptions are encoded: 4 described with 3 Bundle
     * entries sends members 0 to 2 and never reads the fourth.
     */
    private boolean buildDataFromStruct(Bundle arguments, JSONArray members, IQesdkFunctionType fType, StringBuilder inputData, int count) {
        // nested structs deeper than 10 levels are rejected
        if (count > 10) {
            inputData.append("]");
            return false;
        }

        int             membersSize = members.length();
        int             argsSize = arguments.size();

        inputData.append("\"members\":[");
        // The bound uses the Bundle's entry count, so extra keys in the Bundle widen the range but
        // members are still chosen from the description list.
        for (int i=0; i < membersSize && i < argsSize; i++) {
            JSONObject member;
            try {
                member  = members.getJSONObject(i);
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't get a single member of struct: " + e.getMessage());
                return false;
            }
            inputData.append("{");
            if (!buildDataFromSingleStructMember(arguments, member, fType, inputData, count)) {
                LOG.e(LOG_TAG, "Couldn't build data from single struct member");
                return false;
            }
            inputData.append("}");
            // Uses the same minimum as the loop bound so no trailing comma follows the last
            // encoded member.
            if (i < Math.min(membersSize, argsSize) - 1) {
                inputData.append(",");
            }
        }
        inputData.append("]");

        return true;
    }

    /**
     * Encodes one struct member like buildDataFromArgs does a top-level argument, but it fails on
     * unknown types, adds enum_name for enums and always looks up vector types with getVectorType.
     * It does not first check that the key exists, so a missing scalar member is sent as the
     * getter's default (0, false, 0.0), while a missing string fails.
     */
    private boolean buildDataFromSingleStructMember(Bundle arguments, JSONObject member, IQesdkFunctionType fType, StringBuilder inputData, int count) {
        String memberType = null;
        String argName = null;
        int memberId = -1;

        try {
            memberType = member.getString("type");
            memberId = member.getInt("id");
        } catch (JSONException e) {
            LOG.e(LOG_TAG, "Couldn't retrieve member type or id");
            return false;
        }

        // A negative id is rejected, since ids become the Bundle keys "0", "1" and so on.
        if (null == memberType || memberId < 0) {
            LOG.e(LOG_TAG, "Not enough info to build data");
            return false;
        }
        argName = String.valueOf(memberId);
        inputData.append("\"id\":" + argName);
        inputData.append(",\"type\":\"" + memberType +"\",");
        // As at the top level, a nested struct gets "members" instead of "value".
        if(!memberType.equals("struct")) {
            inputData.append("\"value\":");
        }

        // Integer members share the same range checks as top-level integers, e.g. an int8 member
        // holding 200 fails the whole request.
        if ( memberType.length() >= 0x3 && (memberType.substring(0x0, 0x3).equals("int") || memberType.substring(0x0, 0x4).equals("uint"))) {
            if(!buildDataFromIntArg(arguments, memberType, argName, inputData)) {
                return false;
            }
        } else if (memberType.equals("boolean")) {
            inputData.append(arguments.getBoolean(argName));
        } else if (memberType.equals("string")) {
            // Same sentinel test as for top-level strings; here a missing string returns false
            // directly.
            String defaultVal = "eulavtluafedsi";
            String value = arguments.getString(argName, defaultVal);
            if (!value.equals(defaultVal)) {
                inputData.append(JSONObject.quote(value));
            } else {
                return false;
            }
        } else if (memberType.equals("char")) {
            inputData.append(JSONObject.quote(String.valueOf(arguments.getChar(argName))));
        } else if (memberType.equals("float")) {
            inputData.append(arguments.getFloat(argName));
        } else if (memberType.equals("double")) {
            if (arguments.getDouble(argName) == Double.MIN_VALUE || arguments.getDouble(argName) == Double.MIN_NORMAL) {
                inputData.append(0.0);
            } else {
                inputData.append(arguments.getDouble(argName));
            }
        } else if (memberType.equals("enum")) {
            // The int value is written first, then the enum name is added as a sibling field.
            inputData.append(arguments.getInt(argName));
            String enumName = null;
            try {
                // enum_name is optional: if it is missing the failure is only logged, and
                // concatenating a null String writes the text null into the request.
                enumName = member.getString("enum_name");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't find an enum name");
            }
            inputData.append(",\"enum_name\":\"" + enumName +"\"");
        } else if (memberType.equals("bnry_blb")) {
            String blb = Base64.getEncoder().encodeToString(arguments.getByteArray(argName));
            inputData.append("\"" + blb + "\"");
        } else if (memberType.equals("vector")) {
            String vName = null;
            String vType = null;
            try {
                vName = member.getString("vec_name");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to get vector name! " + e.getMessage());
                return false;
            }
            if (null == vName) {
                return false;
            }
            // Member vectors always use getVectorType whatever the platform version; for vectors
            // of structs the member description itself must carry struct_name.
            vType = getVectorType(fType, vName);
            if (null == vType) {
                return false;
            }
            // The member description is passed as the vector description, which is where a struct
            // element type is read from.
            if (!buildDataFromVectorType(arguments, vType, argName, member, fType, inputData)) {
                LOG.e(LOG_TAG, "Couldn't build data from vector!");
                return false;
            }
            inputData.append(",\"vec_name\":\"" + vName +"\"");
            inputData.append(",\"vec_type\":\"" + vType +"\"");
        } else if (memberType.equals("struct")) {
            String sName = null;
            Bundle structBundle = null;
            try {
                sName = member.getString("struct_name");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to get struct name! " + e.getMessage());
                return false;
            }
            if (null == sName) {
                return false;
            }
            JSONObject struct = getStruct(fType, sName);
            if (null == struct) {
                LOG.e(LOG_TAG, "Couldn't find struct: " + sName);
                return false;
            }
            JSONArray members = null;
            try {
                members = struct.getJSONArray("members");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't get member description for struct: " + e.getMessage());
                return false;
            }
            structBundle = arguments.getBundle(argName);
            if (null == structBundle) {
                LOG.e(LOG_TAG, "Couldn't find struct from arguments.");
                return false;
            }
            // Each nested struct raises the depth by one on the way down.
            if (!buildDataFromStruct(structBundle, members, fType, inputData, count + 1)) {
                LOG.e(LOG_TAG, "Couldn't build data from struct: " + sName);
                return false;
            }
            inputData.append(",\"struct_name\":\"" + sName +"\"");
        } else {
            // An unrecognized member type stops the whole request, unlike the response side, which
            // skips such members.
            LOG.e(LOG_TAG, "Unknown struct member type: " + memberType);
            return false;
        }

        return true;
    }

    /**
     * Appends a vector as a JSON array, reading the Bundle with the container each element type
     * needs: ArrayList<Integer> for enum, the 8- and 16-bit types and int32; long[] for uint32,
     * uint64 and int64; boolean[], float[], double[] and ArrayList<String>. Blobs come from a
     * Bundle of byte arrays and structs from a Bundle of struct Bundles, both keyed "0" to "n-1".
     * Element type names outside this set, such as plain int, return false.
     */
    private boolean buildDataFromVectorType(Bundle arguments, String type, String argName, JSONObject arg, IQesdkFunctionType fType, StringBuilder inputData) {
        boolean status = false;
        if (type.equals("enum")) {
            // Enum vectors are sent without a range check on their values.
            inputData.append(new JSONArray(arguments.getIntegerArrayList(argName)).toString());
            status = true;
        } else if (type.equals("uint8") || type.equals("uint16") || type.equals("int8") || type.equals("int16") || type.equals("int32")) {
            ArrayList<Integer> arrayList = arguments.getIntegerArrayList(argName);
            Object[] objArray = arrayList.toArray();
            // Range-checks every element first, e.g. a uint8 list [3, 300] fails at 300 and
            // nothing is appended.
            if (!verifyIntVector(objArray, type)) {
                return false;
            }
            inputData.append(new JSONArray(arrayList).toString());
            status = true;
        } else if (type.equals("uint64") || type.equals("uint32") || type.equals("int64")) {
            // Java "long" is a 64 bit signed two's complement integer
            try {
                long[]            longArray = arguments.getLongArray(argName);
                // Elements are boxed to Long so that verifyIntVector's Long checks for the 32- and
                // 64-bit types accept them.
                Object[]          objArray = Arrays.stream(longArray).boxed().toArray(Long[]::new);
                if (!verifyIntVector(objArray, type)) {
                    return false;
                }
                // The array constructor of JSONArray throws JSONException when the object is not
                // an array, hence the catch.
                inputData.append(new JSONArray(longArray).toString());
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't build data from vector long type: " + type + " " + e.getMessage());
                return false;
            }
            status = true;
        } else if (type.equals("boolean")) {
            try {
                inputData.append(new JSONArray(arguments.getBooleanArray(argName)).toString());
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't build data from vector boolean type: " + type + " " + e.getMessage());
                return false;
            }
            status = true;
        } else if (type.equals("string")) {
            inputData.append(new JSONArray(arguments.getStringArrayList(argName)).toString());
            status = true;
        } else if (type.equals("float")) {
            try {
                inputData.append(new JSONArray(arguments.getFloatArray(argName)).toString());
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't build data from vector float type: " + type + " " + e.getMessage());
                return false;
            }
            status = true;
        } else if (type.equals("double")) {
            try {
                double[] doubleArray = arguments.getDoubleArray(argName);
                for (int index = 0x0; index < doubleArray.length; index++) {
                    // Applies the same rule as for a single double: MIN_VALUE and MIN_NORMAL are
                    // replaced with 0.0 before the array is written.
                    if (doubleArray[index] == Double.MIN_VALUE || doubleArray[index] == Double.MIN_NORMAL) {
                        doubleArray[index] = 0.0;
                    }
                }
                inputData.append(new JSONArray(doubleArray).toString());
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't build data from vector double type: " + type + " " + e.getMessage());
                return false;
            }
            status = true;
        } else if (type.equals("bnry_blb")) {
            // A blob vector is a Bundle, since byte arrays are stored one per key.
            Bundle blobs = arguments.getBundle(argName);
            int blobsSize = 0;
            ArrayList<String> blobsStr = new ArrayList<String>();
            if (null == blobs) {
                LOG.e(LOG_TAG, "Couldn't find a blob argument.");
                return false;
            }
            blobsSize = blobs.size();
            // Blobs are read by the keys "0" up to size-1, with the count taken from the Bundle's
            // own size.
            for (int i=0; i < blobsSize; i++) {
                blobsStr.add(Base64.getEncoder().encodeToString(blobs.getByteArray(String.valueOf(i))));
            }
            inputData.append(new JSONArray(blobsStr).toString());
            status = true;
        } else if (type.equals("struct")) {
            // arg is the vector description from getVector at the top level or the member's own
            // description inside a struct; at the top level with major version 4 or less it is
            // null and the vector fails here.
            if (null == arg) {
                LOG.e(LOG_TAG, "Failed to get vector description.");
                return false;
            }
            String sName = null;
            Bundle structBundle = null;
            Bundle vectorBundle = null;

            vectorBundle = arguments.getBundle(argName);
            if (null == vectorBundle) {
                LOG.e(LOG_TAG, "Couldn't find vector of structs from arguments.");
                return false;
            }
            try {
                sName = arg.getString("struct_name");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to get struct name! " + e.getMessage());
                return false;
            }
            if (null == sName) {
                return false;
            }
            JSONObject struct = getStruct(fType, sName);
            if (null == struct) {
                LOG.e(LOG_TAG, "Couldn't find struct: " + sName);
                return false;
            }
            JSONArray members = null;
            try{
                members = struct.getJSONArray("members");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't get member description for struct: " + e.getMessage());
                return false;
            }

            // Each element Bundle sits under its index as a string; every element restarts the
            // depth count at 1.
            int size = vectorBundle.size();
            inputData.append("[");
            for (int i=0; i < size; i++) {
                structBundle = vectorBundle.getBundle(String.valueOf(i));
                if (null == structBundle) {
                    LOG.e(LOG_TAG, "Couldn't find struct from arguments.");
                    return false;
                }
                inputData.append("{");
                // The braces around each element turn its members list into one JSON object per
                // struct.
                if (!buildDataFromStruct(structBundle, members, fType, inputData, 1)) {
                    LOG.e(LOG_TAG, "Couldn't build data from struct: " + sName);
                    return false;
                }
                inputData.append("}");
                if (i < size - 1) {
                    inputData.append(",");
                }
            }
            inputData.append("]");
            status = true;
        }

        return status;
    }

    /**
     * Reads the Bundle with getInt for the 8-, 16- and 32-bit signed types and for uint8 and
     * uint16, and with getLong for uint32, uint, uint64 and int64, then range-checks the value:
     * e.g. uint16 70000 fails and int8 -128 passes. int32, int and int64 need no check because the
     * Java type already bounds them. uint64 rejects only negatives, so values above Long.MAX_VALUE
     * cannot be sent. Any other int- or uint-prefixed name returns false.
     */
    private boolean buildDataFromIntArg(Bundle arguments, String type, String argName, StringBuilder inputData) {
        boolean status = false;
        int     ivalue = 0;
        long    lvalue = 0;
        if (type.equals("uint8")) {
            if ((ivalue = arguments.getInt(argName)) >= 0 && ivalue <= 255) {
                inputData.append(ivalue);
                status = true;
            }
        } else if (type.equals("uint16")) {
            if ((ivalue = arguments.getInt(argName)) >= 0 && ivalue <= 65535) {
                inputData.append(ivalue);
                status = true;
            }
        } else if (type.equals("uint32") || type.equals("uint")) {
            // The upper bound 4294967295 is 2^32 - 1, the largest 32-bit unsigned value.
            if ((lvalue = arguments.getLong(argName)) >= 0 && lvalue <= 4294967295l) {
                inputData.append(lvalue);
                status = true;
            }
        } else if (type.equals("uint64")) {
            if ((lvalue = arguments.getLong(argName)) >= 0) {
                inputData.append(lvalue);
                status = true;
            }
        } else if (type.equals("int8")) {
            if ((ivalue = arguments.getInt(argName)) >= -128 && ivalue <= 127) {
                inputData.append(ivalue);
                status = true;
            }
        } else if (type.equals("int16")) {
            if ((ivalue = arguments.getInt(argName)) >= -32768 && ivalue <= 32767) {
                inputData.append(ivalue);
                status = true;
            }
        } else if (type.equals("int32") || type.equals("int")) {
            ivalue = arguments.getInt(argName);
            inputData.append(ivalue);
            status = true;
        } else if (type.equals("int64")) {
            lvalue = arguments.getLong(argName);
            inputData.append(lvalue);
            status = true;
        }

        return status;
    }

    /**
     * Checks each element's boxed class and range: Integer for the 8- and 16-bit types and Long
     * for uint32, uint and uint64. int32, int and int64 pass without looking at the elements, and
     * any other type name returns false.
     */
    private boolean verifyIntVector(Object[] intVector, String type) {
        boolean status = false;
        int     ivalue = 0;
        long    lvalue = 0;
        // An empty array passes for any type name, including names the branches below do not know.
        if (intVector.length == 0) {
            status = true;
        } else if (type.equals("uint8")) {
            for (Object data : intVector) {
                if (data instanceof Integer) {
                    ivalue = (int) data;
                    if (ivalue < 0 || ivalue > 255) {
                        return false;
                    }
                } else {
                    return false;
                }
                status = true;
            }
        } else if (type.equals("uint16")) {
            for (Object data : intVector) {
                if (data instanceof Integer) {
                    ivalue = (int) data;
                    if (ivalue < 0 || ivalue > 65535) {
                        return false;
                    }
                } else {
                    return false;
                }
                status = true;
            }
        } else if (type.equals("uint32") || type.equals("uint")) {
            // Needs Long elements; an Integer here fails even if its value is in range.
            for (Object data: intVector) {
                if (data instanceof Long) {
                    lvalue = (long) data;
                    if (lvalue < 0 || lvalue > 4294967295l) {
                        return false;
                    }
                } else {
                    return false;
                }
                status = true;
            }
        } else if (type.equals("uint64")) {
            for (Object data : intVector) {
                if (data instanceof Long) {
                    lvalue = (long) data;
                    if (lvalue < 0) {
                        return false;
                    }
                } else {
                    return false;
                }
                status = true;
            }
        } else if (type.equals("int8")) {
            for (Object data : intVector) {
                if (data instanceof Integer) {
                    ivalue = (int) data;
                    if (ivalue < -128 || ivalue > 127) {
                        return false;
                    }
                } else {
                    return false;
                }
                status = true;
            }
        } else if (type.equals("int16")) {
            for (Object data : intVector) {
                if (data instanceof Integer) {
                    ivalue = (int) data;
                    if (ivalue < -32768 || ivalue > 32767) {
                        return false;
                    }
                } else {
                    return false;
                }
                status = true;
            }
        } else if (type.equals("int32") || type.equals("int")) { //intVector should store int type data
            // No per-element check is made for these types, so any boxed class passes.
            status = true;
        } else if (type.equals("int64")) { //intVector holds long values, no range check needed
            status = true;
        }

        return status;
    }

    /**
     * Kept apart from the async form so the two call styles can diverge; both currently decode the
     * same way.
     */
    protected boolean buildSyncResponse(Bundle result, QesdkDataParser response, IQesdkFunctionType fType) {
        /*build result from incoming response and IQesdkFunctionType object*/
        return buildResponseCommon(result, response, fType);
    }

    /**
     * Used by handleCbResponse for callback-style replies.
     */
    protected boolean buildAsyncResponse(Bundle result, QesdkDataParser response, IQesdkFunctionType fType) {
        return buildResponseCommon(result, response, fType);
    }

    /**
     * Maps the reply's status code into result under "status" and, on 0, decodes every output into
     * result under its id. The mapping is -9 to -7, -8 to -8, -7 to -4, -6 to -5, -4 to -9, -3, -2
     * and -1 unchanged, and anything else, including -5 and positive codes, to -1. Returns true
     * only when the status is 0 and every output decodes; a failing output sets status -1 and
     * stops, leaving earlier outputs already in result.
     */
    private boolean buildResponseCommon(Bundle result, QesdkDataParser response, IQesdkFunctionType fType) {
        // A reply that did not parse is reported as -1 before its status is read.
        if (!response.isDataSafe()) {
            result.putInt("status", -1);
            return false;
        }

        // A single output can carry its own -9; it is then reported as -7, the same as a
        // whole-reply -9.
        final int Unsupported_API = -9;

        switch (response.getStatus()) {
            case -9:
                LOG.e(LOG_TAG, "API disabled by OEM");
                result.putInt("status", -7);
                return false;
            case -8:
                result.putInt("status", -8);
                return false;
            case -7:
                result.putInt("status", -4);
                return false;
            case -6:
                result.putInt("status", -5);
                return false;
            case -4:
                result.putInt("status", -9);
                return false;
            case -3:
                result.putInt("status", -3);
                return false;
            case -2:
                result.putInt("status", -2);
                return false;
            case -1:
                result.putInt("status", -1);
                return false;
            case 0:
                result.putInt("status", 0);
                // The declared count is the loop bound; if it is larger than the array,
                // getJSONObject fails, singleOutput stays null and the status becomes -1.
                int numOfOutputs = response.getNumberOfOutputs();
                JSONArray outputs = response.getOutputs();
                if (null == outputs) {
                    LOG.e(LOG_TAG, "No output responses found! dropping response.");
                    result.putInt("status", -1);
                    return false;
                }
                for (int i = 0x0; i < numOfOutputs; i++) {
                    JSONObject singleOutput = null;
                    try{
                        singleOutput = outputs.getJSONObject(i);
                    } catch (JSONException e) {
                        LOG.e(LOG_TAG, e.getMessage());
                    }
                    try {
                        // Checked before decoding so an output rejected on its own is not decoded.
                        if (null != singleOutput && singleOutput.getInt("status") == Unsupported_API) {
                            LOG.e(LOG_TAG, "API disabled by OEM");
                            result.putInt("status", -7);
                            return false;
                        }
                    } catch (JSONException e) {
                        LOG.e(LOG_TAG, e.getMessage());
                    }

                    // A missing output fails the reply here rather than being skipped.
                    if (null == singleOutput) {
                        result.putInt("status", -1);
                        return false;
                    }
                    if (!buildResponseFromOutput(result, singleOutput, fType)) {
                        result.putInt("status", -1);
                        return false;
                    }
                }
                return true;
            default:
                result.putInt("status", -1);
                return false;
        }
    }

    /**
     * Decodes one output into result under its id as a string, choosing the Bundle putter from the
     * type: e.g. {"id":1,"type":"uint32","value":5} becomes putLong("1", 5). Vectors look up their
     * element type by vec_name through getVectorType, and structs become nested Bundles. Unknown
     * types return false.
     */
    private boolean buildResponseFromOutput(Bundle result, JSONObject singleOutput, IQesdkFunctionType fType) {
        String type = null;
        int    id = -1;
        boolean status = false;
        try {
            type = singleOutput.getString("type");
            id = singleOutput.getInt("id");
        } catch (JSONException e) {
            LOG.e(LOG_TAG, e.getMessage());
        }
        // id -1 marks that the field could not be read, so an output without both type and id is
        // rejected.
        if (null == type || id == -1) {
            return false;
        }
        /*convert json to bundle*/
        /*put the bundle as key = id, value = bundle object*/

        if (type.length() >= 0x3 && (type.substring(0x0, 0x3).equals("int") || type.substring(0x0, 0x4).equals("uint"))) {
            return buildResponseFromIntType(result, type, id, singleOutput);
        } else if (type.equals("boolean")) {
            try {
                result.putBoolean(String.valueOf(id), singleOutput.getBoolean("value"));
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            return true;
        } else if (type.equals("string")) {
            try {
                result.putString(String.valueOf(id), singleOutput.getString("value"));
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            return true;
        } else if (type.equals("float")) {
            try {
                // JSON numbers are read as double and narrowed to float.
                result.putFloat(String.valueOf(id), (float) singleOutput.getDouble("value"));
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            return true;
        } else if (type.equals("double")) {
            try {
                result.putDouble(String.valueOf(id), singleOutput.getDouble("value"));
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            return true;
        } else if (type.equals("enum")) {
            try {
                result.putInt(String.valueOf(id), singleOutput.getInt("value"));
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            return true;
        } else if (type.equals("bnry_blb")) {
            String encodedVal = null;
            try {
                encodedVal = singleOutput.getString("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            if (null == encodedVal) {
                return false;
            }
            // The Base64 text is decoded back into the byte array that was sent.
            result.putByteArray(String.valueOf(id), Base64.getDecoder().decode(encodedVal));
            return true;
        } else if (type.equals("vector")) {
            String vName  = null;
            String vType  = null;
            try {
                vName = singleOutput.getString("vec_name");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to get vector name " + e.getMessage());
                return false;
            }
            if (null == vName) {
                return false;
            }
            // Response vectors are always described by getVectorType, whatever the platform
            // version.
            vType  = getVectorType(fType, vName);
            if (null == vType) {
                return false;
            }
            JSONArray arr = null;
            try {
                arr = singleOutput.getJSONArray("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to get json array value " + e.getMessage());
                return false;
            }
            if (null == arr) {
                return false;
            }
            // status is set only on success, so a failed vector leaves the false initial value to
            // return.
            if (!buildResponseFromVectorType(result, vType, String.valueOf(id), arr)) {
                LOG.e(LOG_TAG, "Couldn't build response from vector!");
                return false;
            } else {
                status = true;
            }
        } else if (type.equals("struct")) {
            // Each struct output gets its own Bundle, stored under the output's id once every
            // member has been decoded.
            Bundle     structBundle = new Bundle();   //bundle for struct
            JSONArray  structMembers = null;
            try {
                structMembers = singleOutput.getJSONArray("members");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't retrieve members of a struct");
                return false;
            }
            // Depth starts at 1, as on the request side.
            if (!buildResponseFromStruct(structBundle, structMembers, 1)) {
                LOG.e(LOG_TAG, "Couldn't build response from struct");
                return false;
            }
            result.putBundle(String.valueOf(id), structBundle);
            status = true;
        }
        return status;
    }

    /**
     * Decodes every member into stBundle, failing past ten nesting levels as on the request side.
     * Unlike the encoder, it has no Bundle to bound the count, so all described members are read.
     */
    private boolean buildResponseFromStruct(Bundle stBundle, JSONArray members, int count) {
        if (count > 10) {
            LOG.e(LOG_TAG, "Maximum nested structure count has exceeded");
            return false;
        }

        int membersSize  = members.length();
        for (int i=0; i < membersSize; i++) {
            JSONObject member = null;
            try {
                member = members.getJSONObject(i);
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't get a single member of struct: " + e.getMessage());
                return false;
            }
            if (!buildResponseFromSingleStructMember(stBundle, member, count)) {
                LOG.e(LOG_TAG, "Couldn't build response from single struct member");
                return false;
            }
        }

        return true;
    }

    /**
     * Decodes one struct member the same way as a top-level output, with two differences: vectors
     * take their element type from the member's own vec_type instead of a lookup, and an unknown
     * member type is logged and skipped instead of failing the struct.
     */
    private boolean buildResponseFromSingleStructMember(Bundle result, JSONObject member, int count) {
        String type = null;
        String argName = null;
        int    id = -1;
        try {
            type = member.getString("type");
            id = member.getInt("id");
        } catch (JSONException e) {
            LOG.e(LOG_TAG, "Couldn't retrieve member type or id");
            return false;
        }
        // Negative ids are rejected because ids become the member's key in the struct Bundle.
        if (null == type || id < 0) {
            LOG.e(LOG_TAG, "Not enough info to build data");
            return false;
        }
        argName = String.valueOf(id);

        if (type.length() >= 0x3 && (type.substring(0x0, 0x3).equals("int") || type.substring(0x0, 0x4).equals("uint"))) {
            return buildResponseFromIntType(result, type, id, member);
        } else if (type.equals("boolean")) {
            try {
                result.putBoolean(argName, member.getBoolean("value"));
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
        } else if (type.equals("string")) {
            try {
                result.putString(argName, member.getString("value"));
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
        } else if (type.equals("float")) {
            try {
                result.putFloat(argName, (float) member.getDouble("value"));
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
        } else if (type.equals("double")) {
            try {
                result.putDouble(argName, member.getDouble("value"));
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
        } else if (type.equals("enum")) {
            try {
                result.putInt(argName, member.getInt("value"));
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
        } else if (type.equals("bnry_blb")) {
            String encodedVal = null;
            try {
                encodedVal = member.getString("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
                return false;
            }
            if (null == encodedVal) {
                return false;
            }
            result.putByteArray(argName, Base64.getDecoder().decode(encodedVal));
        } else if (type.equals("vector")) {
            String vName  = null;
            String vType  = null;
            try {
                // A missing vec_type fails the member, since there is no name to look the type up
                // by.
                vType = member.getString("vec_type");
            } catch (JSONException ex) {
                LOG.i(LOG_TAG, "Failed to get vector type: " + ex.getMessage());
                return false;
            }
            JSONArray arr = null;
            try {
                arr = member.getJSONArray("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to get json array value " + e.getMessage());
                return false;
            }
            if (null == arr) {
                return false;
            }
            if (!buildResponseFromVectorType(result, vType, argName, arr)) {
                LOG.e(LOG_TAG, "Couldn't build data from vector!");
                return false;
            }
        } else if (type.equals("struct")) {
            Bundle     structBundle = new Bundle();
            JSONArray  structMembers = null;
            try {
                structMembers = member.getJSONArray("members");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Couldn't retrieve members of a struct");
                return false;
            }
            // Nested structs raise the depth by one, so the tenth nested level is the last
            // accepted.
            if (!buildResponseFromStruct(structBundle, structMembers, count + 1)) {
                LOG.e(LOG_TAG, "Couldn't build response from struct");
                return false;
            }
            result.putBundle(String.valueOf(id), structBundle);
        } else {
            // The member is skipped but decoding goes on and the struct still succeeds.
            LOG.e(LOG_TAG, "Unknown struct member type found: " + type);
        }
        return true;
    }

    /**
     * Rebuilds a vector in the same container types callers pass in requests, e.g. uint32 [1,2]
     * becomes putLongArray(argName, {1,2}) and uint8 [1,2] becomes an ArrayList<Integer>. Range
     * checks match verifyIntVector, and an out-of-range element fails the whole vector without
     * logging. Blobs and structs become Bundles keyed "0" to "n-1". Unknown element types return
     * false and leave result unchanged.
     */
    private boolean buildResponseFromVectorType(Bundle result, String type, String argName, JSONArray singleVector) {
        boolean status = false;
        if (type.equals("enum")) {
            ArrayList<Integer> intList = new ArrayList<Integer>();
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    intList.add(singleVector.getInt(i));
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get enum from json array " + e.getMessage());
                    return false;
                }
            }
            result.putIntegerArrayList(argName, intList);
            status = true;
        } else if (type.equals("uint8")) {
            // getInt converts numeric JSON values to int, so a non-integral number is truncated
            // before the range check.
            ArrayList<Integer> intList = new ArrayList<Integer>();
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    int ivalue = singleVector.getInt(i);
                    if (ivalue >= 0 && ivalue <= 255) {
                        intList.add(ivalue);
                    } else {
                        return false;
                    }
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get uint8 from json array " + e.getMessage());
                    return false;
                }
            }
            result.putIntegerArrayList(argName, intList);
            status = true;
        } else if (type.equals("uint16")) {
            ArrayList<Integer> intList = new ArrayList<Integer>();
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    int ivalue = singleVector.getInt(i);
                    if (ivalue >= 0 && ivalue <= 65535) {
                        intList.add(ivalue);
                    } else {
                        return false;
                    }
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get uint16 from json array " + e.getMessage());
                    return false;
                }
            }
            result.putIntegerArrayList(argName, intList);
            status = true;
        } else if (type.equals("uint32")) {
            // The array is sized up front; a failure partway leaves it unused, since nothing is
            // put into result before the loop ends.
            long[] longArr = new long[singleVector.length()];
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    long lvalue = singleVector.getLong(i);
                    if (lvalue >= 0 && lvalue <= 4294967295l) {
                        longArr[i] = lvalue;
                    } else {
                        return false;
                    }
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get uint32 from json array " + e.getMessage());
                    return false;
                }
            }
            result.putLongArray(argName, longArr);
            status = true;
        } else if (type.equals("uint64")) {
            long[] longArr = new long[singleVector.length()];
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    long lvalue = singleVector.getLong(i);
                    if (lvalue >= 0) {
                        longArr[i] = lvalue;
                    } else {
                        return false;
                    }
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get uint64 from json array " + e.getMessage());
                    return false;
                }
            }
            result.putLongArray(argName, longArr);
            status = true;
        } else if (type.equals("int8")) {
            ArrayList<Integer> intList = new ArrayList<Integer>();
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    int ivalue = singleVector.getInt(i);
                    if (ivalue >= -128 && ivalue <= 127) {
                        intList.add(ivalue);
                    } else {
                        return false;
                    }
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get int8 from json array " + e.getMessage());
                    return false;
                }
            }
            result.putIntegerArrayList(argName, intList);
            status = true;
        } else if (type.equals("int16")) {
            ArrayList<Integer> intList = new ArrayList<Integer>();
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    int ivalue = singleVector.getInt(i);
                    if (ivalue >= -32768 && ivalue <= 32767) {
                        intList.add(ivalue);
                    } else {
                        return false;
                    }
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get int16 from json array " + e.getMessage());
                    return false;
                }
            }
            result.putIntegerArrayList(argName, intList);
            status = true;
        } else if (type.equals("int32") || type.equals("int")) {
            ArrayList<Integer> intList = new ArrayList<Integer>();
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    intList.add(singleVector.getInt(i));
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get int32 from json array " + e.getMessage());
                    return false;
                }
            }
            result.putIntegerArrayList(argName, intList);
            status = true;
        } else if (type.equals("int64")) {
            long[] longArr = new long[singleVector.length()];
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    longArr[i] = singleVector.getLong(i);
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get int64 from json array " + e.getMessage());
                    return false;
                }
            }
            result.putLongArray(argName, longArr);
            status = true;
        } else if (type.equals("boolean")) {
            // Each element must be a JSON boolean or a string JSONArray.getBoolean accepts;
            // anything else fails the vector.
            boolean[] boolArr = new boolean[singleVector.length()];
            for (int i = 0x0; i < boolArr.length; i++) {
                try {
                    boolArr[i] = singleVector.getBoolean(i);
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get boolean from json array " + e.getMessage());
                    return false;
                }
            }
            result.putBooleanArray(argName, boolArr);
            status = true;
        } else if (type.equals("bnry_blb")) {
            // Decoded blobs go under their index as string keys, matching the layout a request
            // sends.
            Bundle blobBundle = new Bundle();
            String encodedBlob = null;
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    encodedBlob = singleVector.getString(i);
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get encoded string: " + e.getMessage());
                    return false;
                }
                if (null == encodedBlob) {
                    LOG.e(LOG_TAG, "encoded string is null");
                    return false;
                }
                blobBundle.putByteArray(String.valueOf(i), Base64.getDecoder().decode(encodedBlob));
                encodedBlob = null;
            }
            result.putBundle(argName, blobBundle);
            status = true;
        } else if (type.equals("string")) {
            ArrayList<String> stringList = new ArrayList<String>();
            for (int i = 0x0; i < singleVector.length(); i++) {
                try {
                    stringList.add(singleVector.getString(i));
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get string from json array " + e.getMessage());
                    return false;
                }
            }
            result.putStringArrayList(argName, stringList);
            status = true;
        } else if (type.equals("float")) {
            float[] floatArr = new float[singleVector.length()];
            for (int i = 0x0; i < floatArr.length; i++) {
                try {
                    // Each JSON number is read as double and narrowed to float.
                    floatArr[i] =  (new Double(singleVector.getDouble(i))).floatValue();
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get float from json array " + e.getMessage());
                    return false;
                }
            }
            result.putFloatArray(argName, floatArr);
            status = true;
        } else if (type.equals("double")) {
            double[] doubleArr = new double[singleVector.length()];
            for (int i = 0x0; i < doubleArr.length; i++) {
                try {
                    doubleArr[i] = singleVector.getDouble(i);
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get double from json array " + e.getMessage());
                    return false;
                }
            }
            result.putDoubleArray(argName, doubleArr);
            status = true;
        } else if (type.equals("struct")) {
            // Each struct element becomes its own Bundle inside vecBundle, keyed by its index.
            Bundle     vecBundle = new Bundle();
            for (int i=0; i < singleVector.length(); i++) {
                Bundle     structBundle = new Bundle();
                JSONObject jobject = null;
                JSONArray  structMembers = null;
                try {
                    jobject = singleVector.getJSONObject(i);
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get struct from json array " + e.getMessage());
                    return false;
                }
                try {
                    structMembers = jobject.getJSONArray("members");
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Couldn't retrieve members of a struct");
                    return false;
                }
                // Each element restarts the depth count at 1.
                if (!buildResponseFromStruct(structBundle, structMembers, 1)) {
                    LOG.e(LOG_TAG, "Couldn't build response from struct");
                    return false;
                }
                vecBundle.putBundle(String.valueOf(i), structBundle);
                jobject = null;
                structMembers = null;
            }
            result.putBundle(String.valueOf(argName), vecBundle);
            status = true;
        }

        return status;
    }

    /**
     * Range-checks and stores one integer output, using putInt for the 8-, 16- and 32-bit signed
     * types and uint8/uint16, and putLong for uint32, uint, uint64 and int64. A missing or
     * non-numeric value is only logged and the initial 0 is used, so e.g. a uint8 output with no
     * value is stored as 0 rather than failing.
     */
    private boolean buildResponseFromIntType(Bundle result, String type, int id, JSONObject intTypeOutput){
        int ivalue  = 0;
        long lvalue = 0;
        if (type.equals("uint8")) {
            try {
                ivalue = intTypeOutput.getInt("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
            }
            if (ivalue >= 0 && ivalue <= 255) {
                result.putInt(String.valueOf(id), ivalue);
            } else {
                return false;
            }
            return true;
        } else if (type.equals("uint16")) {
            try {
                ivalue = intTypeOutput.getInt("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
            }
            if (ivalue >= 0 && ivalue <= 65535) {
                result.putInt(String.valueOf(id), ivalue);
            } else {
                return false;
            }
            return true;
        } else if (type.equals("uint32") || type.equals("uint")) {
            try {
                lvalue = intTypeOutput.getLong("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
            }
            // 4294967295 is 2^32 - 1; a larger value fails the output.
            if (lvalue >= 0 && lvalue <= 4294967295l) {
                result.putLong(String.valueOf(id), lvalue);
            } else {
                return false;
            }
            return true;
        } else if (type.equals("uint64")) {
            try {
                lvalue = intTypeOutput.getLong("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
            }
            if (lvalue >= 0) {
                result.putLong(String.valueOf(id), lvalue);
            } else {
                return false;
            }
            return true;
        } else if (type.equals("int8")) {
            try {
                ivalue = intTypeOutput.getInt("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
            }
            if (ivalue >= -128 && ivalue <= 127) {
                result.putInt(String.valueOf(id), ivalue);
            } else {
                return false;
            }
            return true;
        } else if (type.equals("int16")) {
            try {
                ivalue = intTypeOutput.getInt("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
            }
            if (ivalue >= -32768 && ivalue <= 32767) {
                result.putInt(String.valueOf(id), ivalue);
            } else {
                return false;
            }
            return true;
        } else if (type.equals("int32") || type.equals("int")) {
            try {
                ivalue = intTypeOutput.getInt("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
            }
            result.putInt(String.valueOf(id), ivalue);
            return true;
        } else if (type.equals("int64")) {
            try {
                lvalue = intTypeOutput.getLong("value");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, e.getMessage());
            }
            result.putLong(String.valueOf(id), lvalue);
            return true;
        }

        // Reached for int- or uint-prefixed names not handled above.
        return false;
    }

    private void initDbgUtils() {
    }

    /**
     * Creates a pool only when none exists or the old one has been shut down. With five busy core
     * threads the next task waits in the one-slot queue, further tasks start extra threads up to
     * twenty, and beyond that the rejection handler runs the task on a new thread. A keep-alive of
     * 0 means threads above the core five exit as soon as they go idle.
     */
    protected void initTaskPool(){
        if (null == execTaskPool || execTaskPool.isShutdown()) {
            execTaskPool = new ThreadPoolExecutor(
                    0x5,                               // core pool size
                    0x14,                              // maximum pool size
                    0x0,                               // keep alive time for idle threads
                    TimeUnit.MILLISECONDS,             // time unit for keepAliveTime
                    new LinkedBlockingQueue<>(0x1),    // holds a single waiting task
                    mRejectedTaskHandler);
        }
        initDbgUtils();
    }

    /**
     * shutdown lets tasks already submitted finish but refuses new ones; an execute on a shut-down
     * pool goes to QesdkRejectedTaskHandler, which still runs the task on a new thread.
     */
    private void cleanUpTaskPool(){
        if (null != execTaskPool) {
            execTaskPool.shutdown();
        }
	if (null != mStats) {
           mStats.terminate();
	}
    }

    /**
     * Resets session state so getSessionId returns -1, forgets all pending transactions, drops the
     * context and shuts down the pool. isGlobalInit and opcode_subsys_callback_map are not reset
     * here, and since the event callback is static, clearing it affects every instance.
     */
    protected synchronized void completeCleanUp() {
        isSessionInit = false;
        sessionId     = 0;
        mQesdkFwkEventCb = null;
        // After this, result handlers find no wrapper for late replies and drop them.
        mTaskMap.clear();
        mContext      = null;
        cleanUpTaskPool();
    }

    /**
     * Static so it can be used without an instance; it only forwards to the parser.
     */
    protected static int getTransactionIdFromData(QesdkDataParser parser) {
        return parser.getTransactionId();
    }

    /**
     * Walks the parsed event's opcodes in order and calls the shared framework callback once, for
     * the first entry that has a readable opcode and a fully readable subsystems list, then stops.
     * For unparsable data length() reports -1 and the loop does not run.
     */
    private class QesdkFwkEventResponseHandler implements Runnable {
        private QesdkFwkEventResponse response;
        QesdkFwkEventResponseHandler(QesdkFwkEventResponse response) {
            this.response = response;
        }
        @Override
        public void run() {
            int numOfOpcodes = response.length();
            for (int x = 0x0; x < numOfOpcodes; x++) {
                int opcode = response.getOpcode(x);
                // OPCODE_NOT_FOUND (-1) means the entry or its opcode field could not be read, so
                // that entry is skipped.
                if (opcode != QesdkFwkEventResponse.OPCODE_NOT_FOUND) {
                    int[] ssVals = response.getSubsystemsByIndex(x);
                    if (null != ssVals) {
                        mQesdkFwkEventCb.onEvent(opcode, ssVals);
                        // Returning after the first delivery means later opcodes in the same event
                        // are not reported.
                        return;
                    }
                }

            }

        }
    }

    /**
     * Parses event detail text once, in the shape
     * {"opcodes":[{"opcode":n,"subsystems":[{"id":m},...]},...]}. Each accessor re-reads the
     * opcodes array from parsedData and returns -1 or null when anything is missing.
     */
    private class QesdkFwkEventResponse {
        private JSONObject parsedData;
        private int        event;
        private boolean    isDataSafe;
        public static final int OPCODE_NOT_FOUND = -0x1;
        /**
         * isDataSafe records whether the text parsed, and the accessors check it before touching
         * parsedData.
         */
        QesdkFwkEventResponse(int event, String detail) {
            this.event = event;
            isDataSafe = parseData(detail);
        }

        private boolean parseData(String detail) {
            try {
                this.parsedData = new JSONObject(detail);
                return true;
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to parse unexpected event data: " + e.getMessage());
                this.parsedData = null;
                return false;
            }
        }

        /**
         * Returns -1 when the data did not parse or has no opcodes array, which is distinct from 0
         * for an empty array.
         */
        public int length() {
            if (isDataSafe) {
                JSONArray opcodes = getOpcodes();
                if (null != opcodes) {
                    return opcodes.length();
                }
            }
            return -0x1;
        }

        public boolean isDataSafe() {
            return this.isDataSafe;
        }

        private JSONArray getOpcodes() {
            JSONArray opcodes = null;
            try {
                opcodes = this.parsedData.getJSONArray("opcodes");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to get opcodes: " + e.getMessage());
                return null;
            }
            return opcodes;
        }

        /**
         * Returns null both when the opcodes array is missing and when the index has no object.
         */
        private JSONObject getSingleOpcode(int index) {
            JSONObject opcode = null;
            JSONArray  opcodes = getOpcodes();
            if (null != opcodes) {
                try {
                    opcode = opcodes.getJSONObject(index);
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get opcode at " + index + " " + e.getMessage());
                    return null;
                }
            }

            return opcode;
        }

        private JSONArray getSubsystems(JSONObject opcode) {
            JSONArray ss = null;
            try {
                ss = opcode.getJSONArray("subsystems");
            } catch (JSONException e) {
                LOG.e(LOG_TAG, "Failed to get subsystems " + e.getMessage());
                return null;
            }

            return ss;
        }

        /**
         * All or nothing: e.g. subsystems [{"id":2},{"x":1}] returns null because the second entry
         * has no id, so no partial list is ever delivered.
         */
        public int[] getSubsystemsByIndex(int index) {
            JSONObject opcode = getSingleOpcode(index);
            if (null != opcode) {
                JSONArray subsystems = getSubsystems(opcode);
                if (null != subsystems) {
                    int ssCount = subsystems.length();
                    int[] ssVals = new int[(int) ssCount];
                    for (int x = 0x0; x < ssCount; x++) {
                        try {
                            JSONObject singleSs = subsystems.getJSONObject(x);
                            int ssVal = singleSs.getInt("id");
                            ssVals[x] = ssVal;
                        } catch (JSONException e) {
                            LOG.e(LOG_TAG, "Failed to get ss values at " + index + " " + e.getMessage());
                            return null;
                        }
                    }
                    return ssVals;
                }
            }

            return null;
        }

        /**
         * Returns -1 both for a missing entry and for an entry without an integer opcode field.
         */
        public int getOpcode(int index) {
            JSONObject opcode = getSingleOpcode(index);
            int opcodeVal = -0x1;
            if (null != opcode) {
                try {
                    opcodeVal = opcode.getInt("opcode");
                } catch (JSONException e) {
                    LOG.e(LOG_TAG, "Failed to get opcode value at " + index + " " + e.getMessage());
                    return -0x1;
                }
            }

            return opcodeVal;
        }

    }

    protected enum CallType {
        ASYNC,
        SYNC
    }

    /**
     * Holds what a result handler needs for one pending transaction: the function type used for
     * decoding, the acknowledgement a caller can wait on, and the callback for results. Instances
     * are stored in mTaskMap under their transaction id.
     */
    protected class QesdkFunctionTypeCallbackWrapper {
        private IQesdkFunctionType functionType;
        private IQesdkCallBack   iQesdkCallback;
        private QesdkTaskAck       taskAck;

        QesdkFunctionTypeCallbackWrapper(IQesdkFunctionType fType, QesdkTaskAck taskAck, IQesdkCallBack qCallback) {
            functionType = fType;
            this.taskAck = taskAck;
            iQesdkCallback = qCallback;
        }

        /**
         * Leaves all three fields null so they can be filled in later through the setters.
         */
        QesdkFunctionTypeCallbackWrapper() {
            this(null, null, null);
        }

        public void setFunctionType(IQesdkFunctionType fType){
            this.functionType = fType;
        }

        public void setCallback(IQesdkCallBack qCallback) {
            this.iQesdkCallback = qCallback;
        }

        public void setTaskAck(QesdkTaskAck taskAck) {
            this.taskAck = taskAck;
        }

        public QesdkTaskAck getTaskAck(){
            return this.taskAck;
        }

        public IQesdkFunctionType getFunctionType() {
            return functionType;
        }

        public IQesdkCallBack getCallback(){
            return this.iQesdkCallback;
        }
    }

    /**
     * Couples a result Bundle with a CountDownLatch; isTimedOut starts true and changes only
     * through setIsTimedOut.
     */
    protected final class QesdkTaskAck {
        private final CountDownLatch cSignal;
        private Bundle               bndl;
        private boolean			     isTimedOut;
        public QesdkTaskAck(Bundle retBundle, CountDownLatch latch) {
            bndl       = retBundle;
            cSignal    = latch;
            isTimedOut = true;
        }

        public void setIsTimedOut(boolean timedOut) {
            isTimedOut = timedOut;
        }

        public Bundle getBundle() {
            return bndl;
        }

        public CountDownLatch getLatch() {
            return cSignal;
        }

        public boolean isTimedOut() {
            return isTimedOut;
        }

    }

    /**
     * Runnable built for each raw reply string together with the session id it arrived for. It
     * drops replies for a different session, replies that do not parse and unknown or negative
     * transaction ids, then sends callback-style replies to handleCbResponse and the rest to the
     * subclass's handleReturnResponse.
     */
    protected abstract class QesdkBaseTaskResultHandler implements Runnable{
        private String         resultData;
        private int            sId;

        QesdkBaseTaskResultHandler(int sessionId, String data) {
            resultData = data;
            sId        = sessionId;
        }

        @Override
        public void run() {
            // The shared timer is started here and stopped at the end of run; the early returns
            // skip the stop.
            mQesdkTimer.start();
            LOG.i(LOG_TAG, "Got something from the transaction: " + this.resultData);

            // Compares against the current session id, which completeCleanUp resets to 0, so
            // replies carrying an older id are dropped.
            if (sessionId != sId) {
                LOG.i(LOG_TAG, "incoming session id: " + sId + " actual session id: " + sessionId);
                return;
            }


            QesdkOutputDataParser response = new QesdkOutputDataParser(resultData);
            if (!response.isDataSafe()) {
                LOG.e(LOG_TAG, "Invalid response, dropping response!");
                return;
            }

            // A lookup with a negative id simply misses, and the check below then drops the reply.
            int              transacId = response.getTransactionId();
            QesdkFunctionTypeCallbackWrapper wrapper   = mTaskMap.get(transacId);
            if (transacId < 0 || null == wrapper) {
                LOG.e(LOG_TAG, "Invalid transaction, dropping response!");
                return;
            }
            IQesdkFunctionType fType       = wrapper.getFunctionType();


            // The reply itself says whether it goes to the registered callback or back to a
            // waiting caller.
            if (response.isRetCb()) {
                handleCbResponse(wrapper, response, fType);
            } else {
                handleReturnResponse(wrapper, response, fType);
            }

            mQesdkTimer.stop(LOG_TAG, "handleCbResponse time taken");
        }

        /**
         * Decodes the reply into a new Bundle. On success status is forced to 0; on failure
         * anything partly decoded is cleared and only the mapped status is kept, so the callback
         * never sees a half-filled Bundle. With a null callback the result is dropped.
         */
        private void handleCbResponse(QesdkFunctionTypeCallbackWrapper wrapper, QesdkOutputDataParser response, IQesdkFunctionType fType) {
            Bundle result = new Bundle();
            if (buildAsyncResponse(result, response, fType)) {
                result.putInt("status", 0);
            } else {
                // buildResponseCommon puts a status before each false return, so this carries the
                // mapped code rather than getInt's default of 0.
                int status = result.getInt("status");
                result.clear();
                result.putInt("status", status);
            }
            if (wrapper.getCallback() != null)
                wrapper.getCallback().onValues(fType, result);
        }

        protected abstract void handleReturnResponse(QesdkFunctionTypeCallbackWrapper wrapper, QesdkOutputDataParser response, IQesdkFunctionType fType);
    }

    /**
     * Instead of dropping a task or throwing, runs each rejected task on its own new thread, so
     * bursts beyond twenty threads plus one queued task still execute, and so do tasks sent after
     * the pool is shut down.
     */
    protected class QesdkRejectedTaskHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // The new thread is started immediately and is not tracked or shut down by the pool.
            Thread statsThread = new Thread(r, "Qesdk-rejected-task-exec");
            statsThread.start();
        }
    }
}
