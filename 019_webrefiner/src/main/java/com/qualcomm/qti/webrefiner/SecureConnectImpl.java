package com.qualcomm.qti.webrefiner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.base.CommandLine;
import org.chromium.base.ThreadUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.content.browser.SecureConnect;
import org.chromium.content_public.browser.WebContents;

/**
 * The native counterparts live in the web_refiner namespace. Renaming this class or its native
 * methods breaks the JNI binding.
 */
@JNINamespace("web_refiner")
public final class SecureConnectImpl extends SecureConnect {

    private static final String LOGTAG = "SecureConnect";

    private static final String DISABLE_SECURE_CONNECT = "disable-secure-connect";

    private static final String SECURE_CONNECT_DATA_DIR =
         "secure_connect/";

    private static final String SECURE_CONNECT_PREFS =
        "secure_connect_prefs";

    private static final String RULESET_DISABLED =
        "ruleset_disabled";

    private final Context mContext;
    /**
     * The listener, prefs, pending count and ruleset paths are static, so every instance and every
     * native callback share one copy. The last constructor to run replaces mPrefs.
     */
    private static Listener mListener = null;
    private static SharedPreferences mPrefs;
    /**
     * Incremented for each file handed to native and decremented in onRulesAdded. Zero means no
     * load is outstanding.
     */
    private static int mNumPendingRulesetLoads = 0;
    private static String mLastRulesetFile;
    private static String mLastCommittedRulesetFile;

    /**
     * Throws unless three things hold: compatibility passes, the disable switch is absent, and the
     * rules directory can be listed. Native is told the feature is disabled before the throw.
     */
    public SecureConnectImpl(Context ctx) throws Exception {
        long startTime = SystemClock.uptimeMillis();
        mContext = ctx;
        boolean success = false;
        if (WebRefinerImpl.checkCompatibility(false)) {
            if (!CommandLine.getInstance().hasSwitch(DISABLE_SECURE_CONNECT)) {
                mPrefs = mContext.getSharedPreferences(SECURE_CONNECT_PREFS,
                                                    Context.MODE_PRIVATE);
                File dir = new File(mContext.getApplicationInfo().dataDir,
                                    SECURE_CONNECT_DATA_DIR);
                // A failed mkdir is only logged. addRulesFromDirectory then fails on the missing
                // directory, so the constructor still throws.
                if (!dir.exists() && !dir.mkdir()) {
                    Log.e(LOGTAG, "Failed to create directory " +
                        dir.getAbsolutePath());
                }
                success = addRulesFromDirectory(dir);
                if (!success) {
                    Log.e(LOGTAG,
                      "FAILURE : Unable to load SecureConnect configuration !");
                } else {
                    // Commit only after every file has been queued, so that the last queued path
                    // becomes the commit marker.
                    commitRules();
                }
            } else {
                Log.e(LOGTAG,
                    "SecureConnect is disabled in commandline '--" +
                    DISABLE_SECURE_CONNECT + "'");
            }
        }
        if (!success) {
            nativeSetSecureConnectDisabledInJava(true);
            throw new Exception("Initialization Failed!");
        }
        long endTime = SystemClock.uptimeMillis();
        Log.d(LOGTAG, "Initialization time: " +
             (endTime - startTime) + " ms");
    }

    /**
     * Queues every entry of dir to native loading, with no filtering, and counts each one as
     * pending. Returns true even for an empty directory. Returns false only when dir is missing,
     * is not a directory, or cannot be listed.
     */
    private boolean addRulesFromDirectory(File dir) {
        Log.i(LOGTAG, "Checking Secure Connect rules directory " +
               dir.getAbsolutePath());
        if (!dir.exists()) {
            Log.e(LOGTAG, "Directory does not exist");
            return false;
        }
        Log.i(LOGTAG, "Reading the directory");
        if (!dir.isDirectory()) {
            Log.e(LOGTAG, "Not a directory");
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            Log.e(LOGTAG, "Could not read the list of files");
            return false;
        }
        Log.i(LOGTAG, "Num Entries " + files.length);
        for (File file : files) {
            mLastRulesetFile = file.getAbsolutePath();
            Log.i(LOGTAG, "Adding Secure Connect rules from " +
                mLastRulesetFile);
            nativeAddRulesFromFile(mLastRulesetFile);
            ++mNumPendingRulesetLoads;
        }
        return true;
    }

    public void setDefaultPermission(boolean allow) {
        ThreadUtils.assertOnUiThread();

        nativeSetSecureConnectDefaultSettings(allow);
    }

    /**
     * Validates the content of the provided file and checks if the rules are parsable.
     * @param file File containing the ruleset.
     * @return true if the ruleset is valid and false otherwise.
     */
    public boolean validateRules(File file) {
        if (!file.exists() || !file.canRead()) {
            return false;
        }
        return nativeValidateRuleFile(file.getAbsolutePath());
    }


    /**
     * Loads the provided ruleset file, or all files of the provided folder, into the browser.
     * @param fileOrDir File or folder containing the ruleset files.
     */
    public void loadRules(File fileOrDir) {
        // Missing or unreadable input is ignored without error. A directory is listed only when it
        // is also executable; otherwise the path is queued as a single file. Call commitRules
        // afterwards so the stored disabled rulesets get applied.
        if (!fileOrDir.exists() || !fileOrDir.canRead()) return;
        if (fileOrDir.isDirectory() && fileOrDir.canExecute()) {
            addRulesFromDirectory(fileOrDir);
        } else {
            mLastRulesetFile = fileOrDir.getAbsolutePath();
            nativeAddRulesFromFile(mLastRulesetFile);
            ++mNumPendingRulesetLoads;
        }
    }

    /**
     * Every key in mPrefs is sent as disabled, whatever its value. This works because
     * changeRulesetState removes a key on enable. Empty prefs send an empty array.
     */
    private static void applyDisabledRulesets() {
        Log.i(LOGTAG, "Applying disabled rulesets");
        Map<String, ?> all = mPrefs.getAll();
        Set<String> keySet = all.keySet();
        String[] rulesets = keySet.toArray(new String[keySet.size()]);
        nativeChangeRulesetState(rulesets, false);
    }

    /**
     * Completes the loading of the ruleset files. The stored disabled rulesets are
     * applied once no loads are pending.
     */
    public void commitRules() {
        Log.i(LOGTAG, "Committed Secure Connect rules. Pending loads " +
            mNumPendingRulesetLoads + " Last from " + mLastRulesetFile);
        // Example: queuing three files leaves the count at 3, so the third path is stored.
        // onRulesAdded then applies the disabled set once that path reports with no loads pending.
        // With nothing pending, the disabled set is applied at once.
        if (mNumPendingRulesetLoads == 0) {
            applyDisabledRulesets();
            mLastCommittedRulesetFile = "";
        } else {
            mLastCommittedRulesetFile = mLastRulesetFile;
        }
    }

    /**
     * Get the info of upgrade attempts made for the main URL in the given WebContents.
     */
    public Info getInfo(WebContents wc) {
        return nativeGetInfo(wc);
    }

    /**
     * Get the names of the disabled rulesets. Returns null unless disabledRulesetsOnly is set.
     */
    public String[] getRulesets(boolean disabledRulesetsOnly) {
        if (disabledRulesetsOnly) {
            List<String> rulesets = new ArrayList<>();
            Map<String, ?> all = mPrefs.getAll();
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                // Only entries holding the disabled marker are returned; entries with any other
                // value are skipped.
                if (entry.getValue().toString().equals(RULESET_DISABLED)) {
                    rulesets.add(entry.getKey());
                }
            }
            String[] rulesetsArray = new String[rulesets.size()];
            rulesetsArray = rulesets.toArray(rulesetsArray);
            return rulesetsArray;
        } else {
            return null;
        }
    }

    /**
     * Change the state of the specified ruleset.
     */
    public void changeRulesetState(String rulesetName, boolean enable) {
        ThreadUtils.assertOnUiThread();
        // apply() writes the prefs asynchronously, but native state is changed right away in both
        // branches.
        if (!enable) {
            mPrefs.edit().putString(rulesetName, RULESET_DISABLED).apply();
        } else {
            // Only a key marked disabled is removed on enable; keys with other values are left
            // untouched.
            if (mPrefs.getString(rulesetName, "").equals(RULESET_DISABLED)) {
                mPrefs.edit().remove(rulesetName).apply();
            }
        }
        String[] rulesets = {rulesetName};
        nativeChangeRulesetState(rulesets, enable);
    }


    /**
     * Specifies a policy which controls whether the HTTP traffic should be
     * upgraded to HTTPs for the specified hosts when the Secure Connect feature is enabled.
     * @param origins An array of strings which specifies the name of the hosts for
     *          which the policy should be applied.
     * @param permission An integer from 0 to 2; other values are ignored.
     * @param forIncognitoOnly If set to true, changes the permission only for
     *          the incognito mode.
     */
    public void setPermissionForOrigins(String[] origins, int permission,
                                          boolean forIncognitoOnly) {
        ThreadUtils.assertOnUiThread();

        // Permissions outside 0 to 2 are dropped without error.
        if (permission >= 0 &&
            permission <= 2) {
            nativeSetSecureConnectRestriction(origins, permission, forIncognitoOnly);
        }
    }

    /**
     * Resets/Clears all the incognito permissions for secure connect that were previously
     * specified by the client application.
     */
    public void resetAllIncognitoPermissions() {
        ThreadUtils.assertOnUiThread();

        nativeResetAllIncognitoSecureConnectRestrictions();
    }

    /**
     * Unloads all Rulesets.
     */
    public void unloadAllRules() {
        nativeRemoveAllRules();
    }

    /**
     * Set the listener for status events.
     * @param listener
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Set the secure-content-only mode.
     * @param enable true or false.
     */
    public void setSecureContentOnlyMode(boolean enable) {

        nativeSetSecureContentOnlyMode(enable);
    }

    /**
     * Get the status of the secure-content-only mode.
     */
    public boolean getSecureContentOnlyMode() {
        return nativeGetSecureContentOnlyMode();
    }

    @CalledByNative
    private static void onPageUpgrade(String url, boolean isMainFrame) {
        // Native may call before any listener is set, and such events are discarded.
        if (mListener != null) {
            mListener.onPageUpgrade(url, isMainFrame);
        }
    }

    @CalledByNative
    private static void onUpgradeFailed(String origin, String path,
                                        String reason, int frameId) {
        if (mListener != null) {
            mListener.onUpgradeFailed(origin, path, reason, frameId);
        }
    }

    @CalledByNative
    private static void onRulesAdded(String path) {
        --mNumPendingRulesetLoads;
        // Only the callback for the committed path triggers applying; all others just decrement
        // the count. The marker is then cleared so that applying happens once per commit.
        if (path.equals(mLastCommittedRulesetFile)) {
            if (mNumPendingRulesetLoads <= 0) {
                applyDisabledRulesets();
            }
            mLastCommittedRulesetFile = "";
        }
    }

    /**
     * Factories for native code to build results. The returned array holds nulls until native
     * fills it.
     */
    @CalledByNative
    private static URLInfo[] createURLInfoArray(int size) {
        return new URLInfo[size];
    }

    @CalledByNative
    private static URLInfo createURLInfo(String mainURL, boolean isUpgraded,
             String path, boolean potentialTracker, String trackerCatagoryName) {
        return new URLInfo(mainURL, isUpgraded, path, potentialTracker, trackerCatagoryName);
    }

    @CalledByNative
    private static Info createInfo(URLInfo mainDocURL, URLInfo[] subURLs,
             int upgradableUrls) {
        return new Info(mainDocURL, subURLs, upgradableUrls);
    }

    private static native void nativeSetSecureConnectDisabledInJava(boolean disabled);

    private static native void nativeSetSecureContentOnlyMode(boolean enable);

    private static native boolean nativeGetSecureContentOnlyMode();

    private static native void nativeSetSecureConnectDefaultSettings(boolean allow);

    private static native void nativeAddRulesFromFile(String filename);

    private static native void nativeRemoveAllRules();

    private static native boolean nativeValidateRuleFile(String filename);

    private static native Info nativeGetInfo(WebContents wc);

    private static native void nativeChangeRulesetState(String[] rulesets, boolean enable);

    private static native boolean nativeGetRulesetState(String ruleset);

    private static native void nativeSetSecureConnectRestriction(String[] origins, int permission,
           boolean incognitoPermission);

    private static native void nativeResetAllIncognitoSecureConnectRestrictions();

}
