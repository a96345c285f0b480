/*
 * Holds a capability description received as a JSON string and answers lookups against it. The
 * constructor only stores the text; parseApiData turns it into a JSONObject and sets isGoodData,
 * and apiExists, getVector, getFullData and getRawDataFromJson return null until that has
 * succeeded. Lookups descend a fixed tree: capability, then its opcodes array, the entry whose
 * opcode equals the function type's opcode, that entry's subsystems, the subsystem matching both
 * name and id, and finally a funcs, vectors or structs array searched by name. Each level logs
 * JSON errors and turns them into null rather than throwing, except in getGroups and
 * getNumOfArgsFromApi.
 */
package com.qualcomm.qti.qesdk;

import com.qualcomm.qti.qesdkIntf.IQesdkFunctionType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QesdkApiData {

    /**
     * Stores the text only; no parsing happens here, so isGoodData stays false until parseApiData
     * succeeds.
     */
    QesdkApiData(String data) {
        rawApiData = data;
        jsnApiData = null;
        isGoodData = false;
    }

    public boolean parseApiData() {
        try {
            // On a parse failure neither field is changed, so the method returns false only if no
            // earlier call succeeded.
            jsnApiData = new JSONObject(rawApiData);
        } catch (JSONException je) {
            QesdkUtils.LOG.e(TAG, je.getMessage());
            return isGoodData;
        }

        isGoodData = true;
        QesdkUtils.LOG.e(TAG, "full api data: " + jsnApiData.toString());
        return isGoodData;
    }

    public boolean isGoodData() {
        return isGoodData;
    }

    /**
     * Unlike the other getters, this one lets the JSONException from a missing groups key reach
     * the caller.
     */
    public JSONArray getGroups()
            throws JSONException {
        return (JSONArray) jsnApiData.get("groups");
    }

    /**
     * Returns null, after logging, when capability is absent or not an object; the lookups below
     * treat that null as no match.
     */
    public JSONObject getCapabilities() {
        JSONObject capObj = null;
        try {
            capObj = jsnApiData.getJSONObject("capability");
        } catch (JSONException je) {
            QesdkUtils.LOG.e(TAG, "getCapabilities: " + je.getMessage());
        }
        return capObj;
    }

    /**
     * A null from getCapabilities and a missing opcodes array both give null, which makes findApi
     * and findJSONObjectWithTag return null at once.
     */
    public JSONArray getOpcodes() {
        JSONArray opcodesArray = null;
        try {
            JSONObject capObj = getCapabilities();
            if (capObj != null) {
                opcodesArray = capObj.getJSONArray("opcodes");
            }
        } catch (JSONException je) {
            QesdkUtils.LOG.e(TAG, "getOpcodes: " + je.getMessage());
        }
        return opcodesArray;
    }

    /**
     * singleOpcode must be non-null; a missing subsystems array returns null, which the subsystem
     * searches treat as an empty list.
     */
    public JSONArray getSubsystems(JSONObject singleOpcode) {
        JSONArray subsystems = null;
        try {
            subsystems = (JSONArray) singleOpcode.getJSONArray("subsystems");
        } catch (JSONException je) {
            QesdkUtils.LOG.e(TAG, "getSubsystems: " + je.getMessage());
        }
        return subsystems;
    }

    /**
     * Returns the first entry whose name and num_of_args both equal the function type's: {name:
     * open, num_of_args: 1} matches a type named open with 1 argument but not one with 2. Entries
     * lacking either key are logged and skipped, because -1 and null serve as not-found markers; a
     * function type that reports -1 arguments therefore never matches.
     */
    public JSONObject findApiFromFunctions(JSONArray functions, IQesdkFunctionType fType) {
        JSONObject api = null;
        for (int pos = 0; pos < functions.length(); pos++) {
            try {
                api = functions.getJSONObject(pos);
            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "findApiFromFunctions: " + je.getMessage());
            }
            if (api != null) {
                int numOfArgs = -1;
                String apiName = null;
                try {
                    numOfArgs = api.getInt("num_of_args");
                    apiName = api.getString("name");
                } catch (JSONException je) {
                    QesdkUtils.LOG.e(TAG, "findApiFromFunctions: " + je.getMessage());
                }
                if ((numOfArgs != -1) && (apiName != null) &&
                    apiName.equals(fType.getFunctionName()) &&
                    (numOfArgs == fType.getNumberOfArgs())) {
                    return api;
                }
            }
        }
        return null;
    }

    /**
     * Linear search on the name key alone, returning the first element whose name equals the given
     * one, or null; name must be non-null because equals is called on it.
     */
    public JSONObject findElementFromLstOfElements(String name, JSONArray elements)
    {
        JSONObject element = null;
        for (int pos = 0; pos < elements.length(); pos++) {
            try {
                element = elements.getJSONObject(pos);
            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "findVectorFromVectors: " + je.getMessage());
            }
            if (element != null) {
                int numOfArgs = -1;
                String elementName = null;
                try {
                    elementName = element.getString("name");
                } catch (JSONException je) {
                    QesdkUtils.LOG.e(TAG, "findVectorFromVectors: " + je.getMessage());
                }
                if ((elementName != null) && name.equals(elementName)) {
                    return element;
                }
            }
        }
        return null;
    }

    /**
     * Finds the subsystem whose name and id both equal the function type's, then searches its
     * funcs array with findApiFromFunctions. The first matching subsystem that has a funcs array
     * ends the search even when no function in it matches; a matching subsystem without funcs is
     * skipped, and later entries are tried.
     */
    public JSONObject findApiFromSubsystems(JSONArray subsystems, IQesdkFunctionType fType) {
        JSONObject api = null;
        JSONObject singleSS = null;
        // A null subsystems array counts as empty, so the loop body never runs.
        for (int pos = 0; subsystems != null && pos < subsystems.length(); pos++) {
            try {
                singleSS = subsystems.getJSONObject(pos);
            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "findApiFromSubsystems: " + je.getMessage());
            }
            if (singleSS != null) {
                String SSName = null;
                int SSId = -1;
                try {
                    SSName = singleSS.getString("name");
                    SSId = singleSS.getInt("id");
                } catch (JSONException je) {
                    QesdkUtils.LOG.e(TAG, "findApiFromSubsystems: " + je.getMessage());
                }

                // -1 is the not-found marker for id, so a subsystem whose id is -1 can never
                // match.
                if ((SSName != null) && (SSId != -1) && SSName.equals(fType.getSSName())
                        && (SSId == fType.getSSId())) {
                    JSONArray functions = null;
                    try {
                        functions = singleSS.getJSONArray("funcs");
                    } catch (JSONException je) {
                        QesdkUtils.LOG.e(TAG, "findApiFromSubsystems: " + je.getMessage());
                    }
                    if (functions != null) {
                        api = findApiFromFunctions(functions, fType);
                        return api;
                    }
                }
            }
        }
        return api;
    }

    /**
     * Uses the same subsystem match as findApiFromSubsystems, but the array it searches is named
     * by tag (vectors or structs, from the callers below). Entries in that array are matched on
     * name alone through findElementFromLstOfElements.
     */
    public JSONObject findJSONObjectFromSubsystems(String name, JSONArray subsystems,
                                                   IQesdkFunctionType fType, String tag) {
        JSONObject element = null;
        JSONObject singleSS = null;
        for (int pos = 0; subsystems != null && pos < subsystems.length(); pos++) {
            try {
                singleSS = subsystems.getJSONObject(pos);
            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "findApiVectorSubsystems: " + je.getMessage());
            }
            if (singleSS != null) {
                String SSName = null;
                int SSId = -1;
                try {
                    SSName = singleSS.getString("name");
                    SSId = singleSS.getInt("id");
                } catch (JSONException je) {
                    QesdkUtils.LOG.e(TAG, "findVectorFromSubsystems: " + je.getMessage());
                }

                if ((SSName != null) && (SSId != -1) && SSName.equals(fType.getSSName())
                        && (SSId == fType.getSSId())) {
                    JSONArray elements = null;
                    try {
                        elements = singleSS.getJSONArray(tag);
                    } catch (JSONException je) {
                        QesdkUtils.LOG.e(TAG, "findApiFromSubsystems: " + je.getMessage());
                    }
                    if (elements != null) {
                        element = findElementFromLstOfElements(name, elements);
                        return element;
                    }
                }
            }
        }
        return null;
    }

    /**
     * fType supplies the opcode, the subsystem name and the subsystem id; vName picks the entry
     * inside that subsystem's vectors array.
     */
    public JSONObject findVector(String vName, IQesdkFunctionType fType) {
        return findJSONObjectWithTag(vName, fType, "vectors");
    }

    public JSONObject findStruct(String sName, IQesdkFunctionType fType) {
        return findJSONObjectWithTag(sName, fType, "structs");
    }

    /**
     * Picks the first opcodes entry whose opcode string equals fType.getOpCode() and returns
     * whatever its subsystem search yields. Later entries with the same opcode are never examined,
     * so a miss in the first one gives null.
     */
    public JSONObject findJSONObjectWithTag(String name, IQesdkFunctionType fType, String tag) {
        JSONArray lstOfOpcodes = getOpcodes();
        JSONArray subsystems = null;
        JSONObject jsnObject = null;

        JSONObject singleOpcode = null;
        String opcodeVal = null;
        if (lstOfOpcodes == null) {
            return null;
        }
        for (int pos = 0; pos < lstOfOpcodes.length(); pos++) {
            singleOpcode = null;
            try {
                singleOpcode = lstOfOpcodes.getJSONObject(pos);
            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "Failed to get opcode at index " + pos);
                // An opcodes element that is not an object is skipped rather than ending the
                // search.
                continue;
            }
            if (singleOpcode != null) {
                opcodeVal = null;
                try {
                    opcodeVal = (String) singleOpcode.getString("opcode");
                } catch (JSONException je) {
                    QesdkUtils.LOG.e(TAG, "findJSONObjectFromTag: " + je.getMessage());
                }
                if ((opcodeVal != null) && opcodeVal.equals(fType.getOpCode())) {
                    subsystems = getSubsystems(singleOpcode);
                    jsnObject = findJSONObjectFromSubsystems(name, subsystems, fType, tag);
                    return jsnObject;
                }
            }
        }
        return jsnObject;
    }


    /**
     * Walks the opcodes the same way as findJSONObjectWithTag, ending in findApiFromSubsystems.
     * With opcodes [{opcode: A, ...}, {opcode: B, ...}] and a type whose opcode is B, entry A is
     * passed over, and B's subsystems are searched for the matching subsystem and function.
     */
    public JSONObject findApi(IQesdkFunctionType fType) {
        JSONObject apiDesc = null;
        JSONArray lstOfOpcodes = getOpcodes();
        JSONArray subsystems = null;

        JSONObject singleOpcode = null;
        String opcodeVal = null;
        if (lstOfOpcodes == null) {
            return null;
        }
        for (int pos = 0; pos < lstOfOpcodes.length(); pos++) {
            singleOpcode = null;
            try {
                singleOpcode = lstOfOpcodes.getJSONObject(pos);
            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "Failed to get opcode at index " + pos);
                continue;
            }
            if (singleOpcode != null) {
                opcodeVal = null;
                try {
                    opcodeVal = (String) singleOpcode.getString("opcode");
                } catch (JSONException je) {
                    QesdkUtils.LOG.e(TAG, "findAPI: " + je.getMessage());
                }
                if ((opcodeVal != null) && opcodeVal.equals(fType.getOpCode())) {
                    subsystems = getSubsystems(singleOpcode);
                    apiDesc = findApiFromSubsystems(subsystems, fType);
                    return apiDesc;
                }
            }
        }
        return apiDesc;
    }

    public JSONObject getFunctionalArea(String functionalAreaName) {
        return null;
    }

    public JSONObject getAPIFromName(String apiName) {
        return null;
    }

    /**
     * The cast expects num_of_args to be stored as an Integer; a missing key throws JSONException
     * to the caller.
     */
    public int getNumOfArgsFromApi(JSONObject api) throws JSONException {
        return (Integer) api.get("num_of_args");
    }

    /**
     * Returns null rather than partial data until parseApiData has succeeded.
     */
    public JSONObject getFullData() {
        return isGoodData ? jsnApiData : null;
    }

    public String getRawData() {
        return rawApiData;
    }

    /**
     * Re-serialises the parsed object, so spacing and escaping can differ from the text getRawData
     * returns.
     */
    public String getRawDataFromJson() {
        return isGoodData ? jsnApiData.toString() : null;
    }

    /**
     * Returns the args array of the matching API. The result is null when the data is not parsed,
     * when no API matches, or when the API has no args array, and a null result does not tell
     * these cases apart.
     */
    public JSONArray apiExists(IQesdkFunctionType functionType) {
        JSONArray args = null;
        JSONObject api = null;
        if (!isGoodData) {
            //data is not ready. we probably didn't try to parse the json data.
            return null;
        }
        api = findApi(functionType);
        if (api != null) {
            try {
                args = api.getJSONArray("args");
            } catch (JSONException je) {
                QesdkUtils.LOG.e(TAG, "apiExists: " + je.getMessage());
            }
        }
        return args;
    }

    /**
     * Checks isGoodData before findVector, because the lookup chain reads jsnApiData directly.
     */
    public JSONObject getVector(String vName, IQesdkFunctionType fType) {
        if (!isGoodData) {
            return null;
        }
        return findVector(vName, fType);
    }

    private String getSubsystemNameFromId(JSONObject lstOfSubsystems, int subsystemId) {
        return null;
    }

    private int getSubsystemIdFromName(JSONObject lstOfSubsystems, String subsystemName) {
        return -1;
    }


    /**
     * Text given to the constructor, kept unchanged whether or not it parses.
     */
    private String rawApiData;
    /**
     * Parsed tree; null until the first successful parseApiData.
     */
    private JSONObject jsnApiData;
    /**
     * Becomes true once any parseApiData call succeeds; a later failed call does not reset it.
     */
    private boolean isGoodData;

    private static final String TAG = QesdkApiData.class.getName();
}
