/*
 * Builds a per-feature index of API descriptions from a map whose keys are a feature name and
 * version and whose values are arrays of JSON strings. The constructor copies the input and passes
 * it to parseApiData once; featureMap is final, and the getters only read it. Entries that share a
 * feature name are merged into one QesdkFeatureInfo.
 */
package com.qualcomm.qti.qesdk;

import android.text.TextUtils;
import android.util.Pair;

import com.qualcomm.qti.qesdkIntf.IQesdkApiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class QesdkApiInfo implements IQesdkApiInfo {
    private static final String TAG = "QesdkApiInfo";
    private final Map<String, QesdkFeatureInfo> featureMap;

    /**
     * A null or empty map yields an empty index, so every getter then returns an empty list.
     */
    public QesdkApiInfo(Map<Pair<String, Integer>, String[]> apiMap) {
        Map<Pair<String, Integer>, String[]> localApiMap;
        if (apiMap != null && !apiMap.isEmpty()) {
            // work on a local copy of the caller's map
            localApiMap = new HashMap<>(apiMap);
        } else {
            localApiMap = Collections.emptyMap();
        }
        featureMap = parseApiData(localApiMap);
    }

    @Override
    public List<Pair<String, Integer>> getFeatureList() {
        // Order follows HashMap iteration, so it is unspecified; each feature appears once, with
        // its merged version.
        List<Pair<String, Integer>> featureList = new ArrayList<>();
        if (featureMap != null && !featureMap.isEmpty()) {
            Set<Map.Entry<String, QesdkFeatureInfo>> featureSet = featureMap.entrySet();
            for (Map.Entry<String, QesdkFeatureInfo> it: featureSet) {
                QesdkFeatureInfo featureInfo = it.getValue();
                if (featureInfo == null) {
                    continue;
                }
                featureList.add(new Pair<>(featureInfo.featureName, featureInfo.version));
            }
            return featureList;
        }
        return featureList;
    }

    @Override
    public List<String> getApiNameList(String featureName) {
        // Returns the list held by the feature record itself, or an immutable empty list for an
        // unknown name.
        QesdkFeatureInfo featureInfo = featureMap.get(featureName);
        if (featureInfo == null) {
            return Collections.emptyList();
        }
        return featureInfo.apiNameList;
    }

    @Override
    public List<String> getFullInfo(String featureName) {
        // Index i here holds the raw JSON whose func name is entry i of getApiNameList.
        QesdkFeatureInfo featureInfo = featureMap.get(featureName);
        if (featureInfo == null) {
            return Collections.emptyList();
        }
        return featureInfo.apiJsonList;
    }

    /**
     * Keys (cam, 1) with two valid strings and (cam, 3) with one give a single cam record with
     * version 3 and three names. Skipped inputs are a null key, an empty feature name, an empty
     * string, JSON without func, and a func without a name; malformed JSON is printed and skipped.
     */
    private static Map<String, QesdkFeatureInfo> parseApiData(Map<Pair<String, Integer>,
                                                              String[]> apiMap) {
        Map<String, QesdkFeatureInfo> featureMap = new HashMap<>();
        Set<Map.Entry<Pair<String, Integer>, String[]>> apiSet = apiMap.entrySet();
        for (Map.Entry<Pair<String, Integer>, String[]> it: apiSet) {
            Pair<String, Integer> key = it.getKey();
            if (key == null) {
                continue;
            }
            String[] value = it.getValue();
            String featureName = key.first;
            if (TextUtils.isEmpty(featureName)) {
                continue;
            }
            Integer version = key.second;
            QesdkFeatureInfo featureInfo = featureMap.get(featureName);
            if (featureInfo == null) {
                featureInfo = new QesdkFeatureInfo(featureName);
                featureMap.put(featureName, featureInfo);
            }
            // Records start at Integer.MIN_VALUE, so the first non-null version replaces it, and a
            // null version leaves the current one unchanged.
            if (version != null && (featureInfo.version == null ||
                    version >= featureInfo.version)) {
                featureInfo.version = version;
            }
            List<String> apiNameList = featureInfo.apiNameList;
            List<String> apiJsonList = featureInfo.apiJsonList;
            if (value != null && value.length > 0) {
                for (String json: value) {
                    if (TextUtils.isEmpty(json)) {
                        continue;
                    }
                    try {
                        JSONObject obj = new JSONObject(json);
                        if (obj.has("func")) {
                            JSONObject func = obj.getJSONObject("func");
                            String name = func.optString("name");
                            if (TextUtils.isEmpty(name)) {
                                continue;
                            }
                            // The name and the raw text are appended together, so both lists keep
                            // the same length and order.
                            apiNameList.add(name);
                            apiJsonList.add(json);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return featureMap;
    }

}
