package com.qualcomm.qti.qesdk.QSH;

/**
 * These are the callback signatures for the QESDK ODP SubSystem. Each callback has the following general
 * naming format:
 *
 *    Ixxx_callback_type
 *
 *    where xxx:
 *     - func_name : the callback returns status of func_name's corresponding async call
 *
 * Example:
 * interface Iisensor_callback_type {
 *      void onValues(float[] values);
 * };
 */

public interface IODPCBs {

    /**
     * ODPManager fills session_id and status from reply keys "0" and "1".
     */
    public interface Ierror_callback_type {
        void onValues(int session_id, int status);
    };

    /**
     * ODPManager passes the array from reply key "0" and dataLen from key "1".
     */
    public interface Ievent_callback_type {
        void onValues(byte[] requests, int dataLen);
    };

};
