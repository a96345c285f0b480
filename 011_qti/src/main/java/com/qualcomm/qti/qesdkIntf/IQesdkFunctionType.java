/*
 * Describes a callable function by id, name, arguments, opcode, and SS id and name; the version
 * defaults to 1 unless overridden.
 */
package com.qualcomm.qti.qesdkIntf;

public interface IQesdkFunctionType {
    int getFunctionId();
    String getFunctionName();
    String[] getArgNames();
    int getNumberOfArgs();
    String getOpCode();
    int LEGACY_FUNC_DEFAULT_VERSION = 1;
    default int getFunctionVersion() {
        return LEGACY_FUNC_DEFAULT_VERSION;
    }
    int getSSId();
    String getSSName();
}
