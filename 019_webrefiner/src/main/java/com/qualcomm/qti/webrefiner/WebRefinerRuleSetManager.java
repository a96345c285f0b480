package com.qualcomm.qti.webrefiner;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.content.browser.WebRefiner.RuleSet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the rule sets named in a rule-set config file (JSON; see rulesets/webrefiner_rulesets.json)
 * into the engine. "web_refiner" entries ({name, path, category, priority}) go in as default rule
 * sets (flag 0); "web_defender" entries ({name, path, category}, the category being the name of
 * a WebDefenderImpl.CATEGORY_*) go in with flag 1 once loadWebDefenderRuleSets() runs.
 * Relative paths are resolved against the config file's folder. A rule set already handed over is
 * updated instead of added again.
 */
final class WebRefinerRuleSetManager {
    private static final String LOGTAG = "WebRefinerRuleSetManager";

    private static final int FLAG_DEFAULT = 0;
    private static final int FLAG_WEB_DEFENDER = 1;

    private static final Map<String, Integer> DEFENDER_CATEGORIES = new HashMap<>();
    static {
        DEFENDER_CATEGORIES.put("TP_DOMAIN_LOGIN_EXCEPTIONS",
                WebDefenderImpl.CATEGORY_TP_DOMAIN_LOGIN_EXCEPTIONS);
        DEFENDER_CATEGORIES.put("COOKIE_BLOCK_YELLOW_LIST",
                WebDefenderImpl.CATEGORY_COOKIE_BLOCK_YELLOW_LIST);
        DEFENDER_CATEGORIES.put("DNT_POLICY_HASH_LIST",
                WebDefenderImpl.CATEGORY_DNT_POLICY_HASH_LIST);
        DEFENDER_CATEGORIES.put("CDN_NON_TRACKER_DOMAIN_LIST",
                WebDefenderImpl.CATEGORY_CDN_NON_TRACKER_DOMAIN_LIST);
        DEFENDER_CATEGORIES.put("DISCONNECT_ME_SERVICES_LIST",
                WebDefenderImpl.CATEGORY_DISCONNECT_ME_SERVICES_LIST);
        DEFENDER_CATEGORIES.put("SISTER_DOMAIN_WHITE_LIST",
                WebDefenderImpl.CATEGORY_SISTER_DOMAIN_WHITE_LIST);
    }

    private static WebRefinerRuleSetManager sInstance;

    // Config read by loadWebRefinerRuleSets; its "web_defender" list is loaded on request.
    private File mConfigFile;
    private final Set<String> mHandedOver = new HashSet<>();

    private WebRefinerRuleSetManager() {
    }

    static synchronized WebRefinerRuleSetManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WebRefinerRuleSetManager();
        }
        return sInstance;
    }

    boolean loadWebRefinerRuleSets(String configPath) {
        mConfigFile = new File(configPath);
        return load("web_refiner", FLAG_DEFAULT);
    }

    boolean loadWebDefenderRuleSets() {
        if (mConfigFile == null) {
            Log.e(LOGTAG, "No rule-set configuration was loaded");
            return false;
        }
        return load("web_defender", FLAG_WEB_DEFENDER);
    }

    private boolean load(String list, int flag) {
        List<RuleSet> ruleSets = new ArrayList<>();
        try {
            String text = new String(Files.readAllBytes(mConfigFile.toPath()),
                    StandardCharsets.UTF_8);
            JSONArray entries = new JSONObject(text).optJSONArray(list);
            for (int i = 0; entries != null && i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                File file = new File(entry.getString("path"));
                if (!file.isAbsolute()) {
                    file = new File(mConfigFile.getParentFile(), entry.getString("path"));
                }
                if (!file.canRead()) {
                    Log.e(LOGTAG, "Rule set file not readable: " + file);
                    return false;
                }
                int category = flag == FLAG_DEFAULT ? entry.getInt("category")
                        : defenderCategory(entry.getString("category"));
                ruleSets.add(new RuleSet(entry.getString("name"), file.getAbsolutePath(),
                        category, entry.optInt("priority", 0)));
            }
        } catch (IOException | JSONException e) {
            Log.e(LOGTAG, "Unable to read rule-set configuration " + mConfigFile + ": " + e);
            return false;
        }
        for (RuleSet rs : ruleSets) {
            if (mHandedOver.add(flag + ":" + rs.mPath)) {
                WebRefinerImpl.addRuleSetInternal(rs.mName, rs.mPath, rs.mCategory, rs.mPriority,
                        flag);
            } else {
                WebRefinerImpl.updateRuleSetInternal(rs.mName, rs.mPath, rs.mCategory,
                        rs.mPriority, flag);
            }
        }
        return true;
    }

    private static int defenderCategory(String name) throws JSONException {
        Integer category = DEFENDER_CATEGORIES.get(name);
        if (category == null) {
            throw new JSONException("Unknown WebDefender category " + name);
        }
        return category;
    }
}
