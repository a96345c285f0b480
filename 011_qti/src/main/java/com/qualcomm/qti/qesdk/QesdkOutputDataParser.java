/*
 * Parses a function response given as JSON. Status, output count and outputs are read through
 * base-class helpers, while argument count and call type report -1 or null.
 */
package com.qualcomm.qti.qesdk;

import org.json.JSONArray;
import org.json.JSONObject;

final class QesdkOutputDataParser extends QesdkDataParser {
    private JSONObject data;

    QesdkOutputDataParser() {
        super((JSONObject)null);
        data = null;
    }

    QesdkOutputDataParser(String inData) {
        super(inData);
        data = getData();
    }

    QesdkOutputDataParser(JSONObject inData) {
        super(inData);
        data = getData();
    }

    @Override
    public int getStatus() {
        return getIntFromJSONObject("status", null);
    }

    @Override
    public int getNumberOfArgs() {
        return -1;
    }

    @Override
    public int getNumberOfOutputs() {
        JSONObject func = getFunction();

        // With no function object there are no outputs to count, so -1 is returned.
        if (func == null) return -1;

        return getIntFromJSONObject("num_of_outputs", func);
    }

    @Override
    public JSONArray getOutputs() {
        JSONObject func = getFunction();

        if (func == null) return null;

        return getJSONArrayFromJSONObject("outputs", func);
    }

    @Override
    public JSONArray getArgs() {
        return null;
    }

    @Override
    public String getCallType() {
        return null;
    }

    /**
     * Only a value of 0 under "return" gives false; any other value read, including -1, gives
     * true.
     */
    public boolean isRetCb() {
        int ret = getIntFromJSONObject(-1, "return", null);
        return (ret != 0);
    }
}
