package com.qualcomm.qti.qesdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for parsers of one JSON response. Getters take an optional object, where null means the
 * root data. A failed read is logged and returns a default instead of throwing.
 */
abstract class QesdkDataParser {

    /**
     * Leaves the root data null and isDataSafe false.
     */
    QesdkDataParser() {
        this((JSONObject) null);
    }

    QesdkDataParser(String inData) {
        initialize(inData);
    }

    /**
     * Does not set isDataSafe, so it stays false even for non-null data; only the String
     * constructor sets it.
     */
    QesdkDataParser(JSONObject inData) {
        data = inData;
    }

    /**
     * isDataSafe becomes true only when the text parses into an object.
     */
    private void initialize(String inData) {
        if (inData != null) {
            data = parseData(inData);
        } else {
            data = null;
        }

        if (data != null) {
            isDataSafe = true;
        } else {
            isDataSafe = false;
        }
    }

    private JSONObject parseData(String inData) {
        JSONObject pData = null;
        try {
            pData = new JSONObject(inData);
        } catch (JSONException je) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to parse: " + je.getMessage());
            return null;
        }
        return pData;
    }

    /**
     * Null selects the root, so callers passing null need root data to be present.
     */
    private JSONObject getObjectToUse(JSONObject o) {
        return (o == null) ? data : o;
    }

    public boolean isDataSafe() {
        return this.isDataSafe;
    }

    protected JSONObject getData() {
        return data;
    }

    /**
     * Returns -1 when the tag is missing or not an int, so a stored -1 cannot be told from a
     * failure. Use the overload with a default when -1 is a valid value.
     */
    protected int getIntFromJSONObject(String tag, JSONObject o) {
        int result = -1;
        JSONObject from = getObjectToUse(o);
        try {
            result = from.getInt(tag);
        } catch (JSONException je) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + tag + " " + je.getMessage());
        }
        return result;
    }

    protected long getLongFromJSONObject(String tag, JSONObject o) {
        long result = -1L;
        JSONObject from = getObjectToUse(o);
        try {
            result = from.getLong(tag);
        } catch (JSONException je) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + tag + " " + je.getMessage());
        }
        return result;
    }

    /**
     * The default is returned for a missing or non-integer tag.
     */
    protected int getIntFromJSONObject(int defaultVal, String tag, JSONObject o) {
        int result = defaultVal;
        JSONObject from = getObjectToUse(o);
        try {
            result = from.getInt(tag);
        } catch (JSONException je) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + tag + " " + je.getMessage());
            result = defaultVal;
        }
        return result;
    }

    protected long getLongFromJSONObject(long defaultVal, String tag, JSONObject o) {
        long result = defaultVal;
        JSONObject from = getObjectToUse(o);
        try {
            result = from.getLong(tag);
        } catch (JSONException je) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + tag + " " + je.getMessage());
            result = defaultVal;
        }
        return result;
    }

    /**
     * Returns false both for a stored false and for a failed read.
     */
    protected boolean getBooleanFromJSONObject(String tag, JSONObject o) {
        boolean result = false;
        JSONObject from = getObjectToUse(o);
        try {
            result = from.getBoolean(tag);
        } catch (JSONException je) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + tag + " " + je.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Returns null when the tag is missing. org.json's getString turns non-string values into
     * text.
     */
    protected String getStringFromJSONObject(String tag, JSONObject o) {
        String result = null;
        JSONObject from = getObjectToUse(o);
        try {
            result = from.getString(tag);
        } catch (JSONException je) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + tag + " " + je.getMessage());
            result = null;
        }
        return result;
    }

    protected JSONObject getJSONObjectFromJSONObject(String tag, JSONObject o) {
        JSONObject result = null;
        JSONObject from = getObjectToUse(o);

        try {
            result = from.getJSONObject(tag);
        } catch (JSONException je) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + tag + " " + je.getMessage());
            result = null;
        }
        return result;
    }

    protected JSONArray getJSONArrayFromJSONObject(String tag, JSONObject o) {
        JSONArray result = null;
        JSONObject from = getObjectToUse(o);

        try {
            result = from.getJSONArray(tag);
        } catch (JSONException je) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to get " + tag + " " + je.getMessage());
            result = null;
        }
        return result;
    }

    /**
     * Reads "transac_id" at the root and returns -1 when it is absent.
     */
    public int getTransactionId() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return getIntFromJSONObject("transac_id", null);
    }

    public int getSubsystemId() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return getIntFromJSONObject("subsys_id", null);
    }

    public String getName() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return getStringFromJSONObject("name", null);
    }

    public String getOpcode() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return getStringFromJSONObject("opcode", null);
    }

    protected JSONObject getFunction() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return getJSONObjectFromJSONObject("func", null);
    }

    /**
     * Returns null when the root has no "func" object; otherwise returns that object's "name", or
     * null.
     */
    public String getFunctionName() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        JSONObject func = getFunction();
        if (func == null) {
            return null;
        }
        return getStringFromJSONObject("name", func);
    }

    public int getId(JSONObject o) {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return getIntFromJSONObject("id", o);
    }

    public String getType(JSONObject o) {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return getStringFromJSONObject("type", o);
    }

    /**
     * Unlike the other getters, o is not replaced by the root, so it must be non-null.
     */
    public int getIntValue(int defaultVal, JSONObject o) {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        int result = defaultVal;
        try {
            result = o.getInt("value");
        } catch (JSONException je) {
            QesdkUtils.LOG.e(LOG_TAG, "Failed to get value " + je.getMessage());
        }
        return result;
    }

    public boolean getBooleanValue(JSONObject o) {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return getBooleanFromJSONObject("value", o);
    }

    public String getStringValue(JSONObject o) {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return getStringFromJSONObject("value", o);
    }

    public int getEnumValue() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return -1;
    }

    public float getFloatValue() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return 0;
    }

    public double getDoubleValue() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return 0;
    }

    public String getBlobValue() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return null;
    }

    public JSONArray getVectorValue() {
        // not all api's parsers will have this information at the root of the data
        // api's that does not have this data, should override this function.
        return null;
    }

    /**
     * Each concrete parser supplies these from its own data layout.
     */
    public abstract int getStatus();
    public abstract int getNumberOfArgs();
    public abstract int getNumberOfOutputs();
    public abstract JSONArray getOutputs();
    public abstract JSONArray getArgs();
    public abstract String getCallType();

    private JSONObject data;
    private boolean isDataSafe;
    protected static final String LOG_TAG = QesdkDataParser.class.getName();
}
