package com.qualcomm.qti.qesdk.QSH;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

/**
 * Defines Function name, function id, number of args, subsystem name, subsystem id for new Function
 * introduction is to add new entry.
 */

public enum ODPApis implements IQesdkFunctionType {

    /**
     * Fields in order: function id, function name, argument count, subsystem id, subsystem name,
     * version. Subsystem id 4301 must match ODPManager.SUBSYSTEM_ID. The argument count sets how
     * many names getArgNames reports.
     */
    ODP_API_GET_SENSORS_LIST(0, "get_sensors_list", 0, 4301, "ODP", 1),
    ODP_API_CREATE_SESSION(1, "create_session", 0, 4301, "ODP", 1),
    ODP_API_DELETE_SESSION(2, "delete_session", 1, 4301, "ODP", 1),
    ODP_API_SEND_REQUEST(3, "send_request", 2, 4301, "ODP", 1),
    ODP_API_REGISTER_EVENT_CALLBACK(4, "register_event_callback", 3, 4301, "ODP", 1),
    ODP_API_REGISTER_ERROR_CALLBACK(5, "register_error_callback", 3, 4301, "ODP", 1),

    ;

    /**
     * Opcode of this function
     */
    private String opCode;

    /**
     * Function id of this function
     */
    private int functionId;

    /**
     * Subsystem id of this subsystem
     */
    private int ssId;

    /**
     * Name of subsystem
     */
    private String ssName;

    /**
     * Number of arguments required by this function
     */
    private int numOfArgs;

    /**
     * highest function version of this function
     */
    private int functionVersion;

    /**
     * Name of function
     */
    private String functionName;

    ODPApis(int functionId, String functionName, int numOfArgs,
                 int ssId, String ssName, int functionVersion) {
        this.functionId = functionId;
        this.ssId = ssId;
        // Every entry gets the same opcode string, matching OPCODE 0x11 in ODPManager.
        this.opCode = "0x11";
        this.functionName = functionName;
        this.ssName = ssName;
        this.numOfArgs = numOfArgs;
        this.functionVersion = functionVersion;
    }

    @Override
    public String getOpCode() {
        return opCode;
    }

    public int getFunctionId() {
        return functionId;
    }

    public String getSSName() {
        return ssName;
    }

    public int getSSId() {
        return ssId;
    }

    @Override
    public String getFunctionName() {
        return functionName;
    }

    @Override
    public String[] getArgNames() {
        return getArgNamesInternal();
    }

    @Override
    public int getNumberOfArgs() {
        return numOfArgs;
    }

    @Override
    public int getFunctionVersion() {
        return functionVersion;
    }

    /**
     * Argument names are the decimal indices, which are also the Bundle keys the manager fills.
     * For example, numOfArgs 2 gives {"0", "1"}, the keys send_request sets. Zero arguments gives
     * an empty array.
     */
    private String[] getArgNamesInternal() {
        int argLength = getNumberOfArgs();
        String[] argNames = new String[argLength];

        if(argLength == 0)
            return new String[0];

        for (int i=0;i<argLength;i++) {
            argNames[i] = Integer.toString(i);
        }

        return argNames;
    }
}
