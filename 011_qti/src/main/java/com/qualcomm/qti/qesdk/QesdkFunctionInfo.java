/*
 * Describes one callable API (opcode, subsystem name and id, function name, argument count and
 * version) that QesdkApiData matches against its JSON. Fields are set through the constructors or
 * through chained setters, each of which returns this.
 */
package com.qualcomm.qti.qesdk;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

public final class QesdkFunctionInfo implements IQesdkFunctionType {

    /**
     * Uses -1 for the subsystem id and argument count, which the JSON lookups treat as not found,
     * so no API matches until the setters fill these in.
     */
    public QesdkFunctionInfo() {
        this("", -1, -1, "", "");
    }

    public QesdkFunctionInfo(final String fName, final int numOfArgs,
            final int ssID, final String ssName, final String opcode) {
        // The function version defaults to 1.
        this(fName, numOfArgs, ssID, ssName, opcode,  1);
    }

    public QesdkFunctionInfo(final String fName, final int numOfArgs,
            final int ssID, final String ssName, final String opcode,
            final int funcVersion) {
        this.opcode = opcode;
        this.functionName = fName;
        this.ssName = ssName;
        this.ssId = ssID;
        this.numOfArgs = numOfArgs;
        this.functionVersion = funcVersion;
    }

    @Override
    public String getOpCode() {
        return opcode;
    }

    @Override
    public int getFunctionId() {
        // Returns 0 whatever fields are set.
        return 0;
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
        return (numOfArgs);
    }

    @Override
    public int getSSId() {
        return (ssId);
    }

    @Override
    public String getSSName() {
        return ssName;
    }

    @Override
    public int getFunctionVersion() {
        return functionVersion;
    }

    /**
     * Names are the argument positions as strings: 3 arguments give "0", "1", "2", and zero gives
     * an empty array.
     */
    private String[] getArgNamesInternal() {
        int argLength = getNumberOfArgs();
        String[] names = new String[argLength];

        if (argLength == 0) {
            return new String[0];
        }

        for (int i = 0; i < argLength; i++) {
            names[i] = Integer.toString(i);
        }

        return (names);
    }

    /**
     * Returns this, so setters chain as in new QesdkFunctionInfo().setOpCode(op).setSSId(id).
     */
    public QesdkFunctionInfo setOpCode(final String opcode) {
        this.opcode = opcode;
        return this;
    }

    public QesdkFunctionInfo setFunctionName(final String functionName) {
        this.functionName = functionName;
        return this;
    }

    public QesdkFunctionInfo setNumberOfArgs(final int numOfArgs) {
        this.numOfArgs = numOfArgs;
        return this;
    }

    public QesdkFunctionInfo setSSId(final int ssId) {
        this.ssId = ssId;
        return this;
    }

    public QesdkFunctionInfo setSSName(final String ssName) {
        this.ssName = ssName;
        return this;
    }

    public QesdkFunctionInfo setFunctionVersion(final int functionVersion) {
        this.functionVersion = functionVersion;
        return this;
    }

    private String opcode;
    private String functionName;
    private String ssName;
    private int ssId;
    private int numOfArgs;
    private int functionVersion;
}
