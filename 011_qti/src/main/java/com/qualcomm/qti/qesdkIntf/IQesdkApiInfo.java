/*
 * Lists features as string-integer pairs, the API names for each feature, and details for each
 * API.
 */
package com.qualcomm.qti.qesdkIntf;

import android.util.Pair;

import java.util.List;

public interface IQesdkApiInfo {
    List<Pair<String, Integer>> getFeatureList();
    List<String> getApiNameList(String feature);
    List<String> getFullInfo(String apiName);
}
