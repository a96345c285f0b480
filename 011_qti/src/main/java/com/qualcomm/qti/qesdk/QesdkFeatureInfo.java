/*
 * Mutable record for one feature as merged by QesdkApiInfo: its name, its highest version, and
 * parallel lists of API names and their raw JSON.
 */
package com.qualcomm.qti.qesdk;

import java.util.ArrayList;
import java.util.List;

public class QesdkFeatureInfo {

    public String featureName;
    public Integer version;
    public final List<String> apiNameList;
    public final List<String> apiJsonList;

    public QesdkFeatureInfo(String featureName) {
        this.featureName = featureName;
        this.version = Integer.MIN_VALUE;
        this.apiNameList = new ArrayList<>();
        this.apiJsonList = new ArrayList<>();
    }

}
