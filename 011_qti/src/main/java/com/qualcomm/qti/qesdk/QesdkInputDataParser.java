/*
 * Reads a function request held as JSON by the base parser. Only the argument count comes from the
 * data; the status is always 1, the output count is -1, and outputs, arguments and call type are
 * null.
 */
package com.qualcomm.qti.qesdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class QesdkInputDataParser extends QesdkDataParser {
    private JSONObject data = getData();

    QesdkInputDataParser( ) {
        super((JSONObject)null);
    }

    QesdkInputDataParser(String inData) {
        super(inData);
    }

    QesdkInputDataParser(JSONObject inData) {
        super(inData);
    }

    @Override
    public int getStatus() {
        return 1;
    }

    @Override
    public int getNumberOfArgs() {
        int numOfArgs = -1;

        JSONObject func = getFunction();

        try {
            // If "num_of_args" is missing or not an int, the error is logged and -1 is returned.
            numOfArgs = func.getInt("num_of_args");

        } catch (JSONException e) {
            QesdkUtils.LOG.e(LOG_TAG, e.getMessage());
        }
        return numOfArgs;
    }

    @Override
    public int getNumberOfOutputs() {
        return -1;
    }

    @Override
    public JSONArray getOutputs() {
        return null;
    }

    @Override
    public JSONArray getArgs() {
        return null;
    }

    @Override
    public String getCallType() {
        return null;
    }
}
