package com.qualcomm.qti.webrefiner;

import android.content.Context;
import android.util.Log;

import java.io.File;

import org.chromium.base.CommandLine;
import org.chromium.base.ThreadUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.content.browser.ContentViewCore;
import org.chromium.content.browser.WebDefender;
import org.chromium.content.browser.WebRefiner;

/**
 * This class exposes API of the Web Refiner Qualcomm feature.
 */
@JNINamespace("web_refiner")
public final class WebRefinerImpl extends WebRefiner {
    private static final String LOGTAG = "WebRefiner";

    private static final String DISABLE_WEBREFINER = "disable-web-refiner";
    private static final String RECORD_STATS = "record-web-refiner-stats";
    /**
     * 16 * 1024 * 1024 = 16,777,216 bytes; rule files longer than this fail validation.
     */
    private static final int MAX_FILTER_FILE_SIZE = (16 * 1024 * 1024);
    private final Context mContext;
    private WebRefinerRuleSetManager mConfigManager = null;
    // 0 = ready, 1 = initializing, 2 = error
    private int mStatus;

    @CalledByNative
    private static MatchedURLInfo[] createMatchedURLInfoArray(int size) {
        return new MatchedURLInfo[size];
    }

    @CalledByNative
    private static MatchedURLInfo createMatchedURLInfo(String url, String type,
                                                       String rule, String file_path, int filter_category, int block_type) {
        return new MatchedURLInfo(url, type, rule, file_path, filter_category, block_type);
    }

    @CalledByNative
    private static PageInfo createPageInfo(MatchedURLInfo[] matchedURLInfo, int totalURLCount,
                                           int blockedURLCount, int whitelistedURLCount) {
        return new PageInfo(matchedURLInfo, totalURLCount, blockedURLCount, whitelistedURLCount);
    }

    /**
     * Verify that the java jar library matches the loaded lib
     * and that we are on a supported platform.
     */
    @CalledByNative
    private static boolean checkCompatibility(boolean verbose) {
        // The two strings must be equal. Any change to WebRefinerVersion must match the loaded
        // native library, or construction fails.
        String jVersion = WebRefinerVersion.getVersion();
        String nVersion = nativeGetVersion();

        if (!jVersion.equals(nVersion)) {
            if (verbose) {
                // Messages are logged only when verbose is true; the return value is the same
                // either way.
                Log.e(LOGTAG, "Library version mismatch: Java: " + jVersion + " Native: " + nVersion);
            }
            return false;
        }
        if (!nativeIsSupportedPlatform()) {
            if (verbose) {
                Log.e(LOGTAG, "Unsupported platform!");
            }
            return false;
        }
        return true;
    }

    /**
     * This creates a WebRefiner object. A JNI call checks that java is using the same
     * interface as what was built into the library. Throws if initialization fails.
     */
    @SuppressWarnings("unused")
    public WebRefinerImpl(Context context) throws Exception {
        mContext = context;
        mStatus = 1;
        boolean recordStatsOnly = false;

        // Runs first, so that no native call below is made against a mismatched or unsupported
        // library.
        if (!WebRefinerImpl.checkCompatibility(true)) {
            mStatus = 2;
        } else {
            WebDefenderImpl webDefender = new WebDefenderImpl(context);
            // The WebDefender instance is registered before the disable switch is checked. It
            // stays set even if this constructor later throws.
            WebDefender.setInstance(webDefender);
        }
        // The disable switch alone fails construction. Adding the record-stats switch keeps the
        // object alive in statistics-only mode.
        if (2 != mStatus) {
            if (CommandLine.getInstance().hasSwitch(DISABLE_WEBREFINER)) {
                //Even if disabled, still record stats if asked too
                if (CommandLine.getInstance().hasSwitch(RECORD_STATS)) {
                    recordStatsOnly = true;
                    Log.d(LOGTAG, "Initializing Statistics collection only mode");
                } else {
                    mStatus = 2;
                    Log.e(LOGTAG, "Disabled in commandline '--" + DISABLE_WEBREFINER + "'");
                }
            }
        }
        if (2 != mStatus) {
            mConfigManager = new WebRefinerRuleSetManager(mContext, this);
            // WebDefender rule sets load in both full and statistics-only mode.
            mConfigManager.loadWebDefenderRuleSets();
            // Only load the rulesets if totally enabled. If only statistics collection is
            // enabled then this is skipped.
            if (!recordStatsOnly && !mConfigManager.loadWebRefinerRuleSets()) {
                mStatus = 2;
                Log.e(LOGTAG, "Unable to load filters");
            } else {
                mStatus = 0;
            }
        }
        if (2 == mStatus) {
            // Callers get an exception rather than an object, whether compatibility, the command
            // line or rule loading failed.
            throw new Exception("Initialization Failed!");
        }
    }

    /**
     * Enable/disable filtering.
     *
     * @param bEnable enable if true
     */
    @Override
    public void setEnabled(boolean bEnable) {
        nativeSetEnabled(bEnable);
    }

    /**
     * Returns the total number of URLs parsed on the current page
     *
     * @param contentViewCore Content Core Holding the page
     * @return total number of URLs
     */
    @Override
    public int getTotalURLCount(ContentViewCore contentViewCore) {
        // Type code 3 selects the total count; getBlockedURLCount passes 1.
        return nativeGetURLCountByType(contentViewCore.getNativeContentViewCore(), 3);
    }

    /**
     * Returns number of URLs blocked
     *
     * @param contentViewCore Content Core Holding the page
     * @return number of URLs blocked
     */
    @Override
    public int getBlockedURLCount(ContentViewCore contentViewCore) {
        return nativeGetURLCountByType(contentViewCore.getNativeContentViewCore(), 1);
    }

    /**
     * Returns page info with total,blocked ,whitelisted and matched urls.
     *
     * @param contentViewCore Content Core Holding the page
     * @return pageInfo with totalurl,blocked urls attributes and corresponding matched urls.
     */
    @Override
    public PageInfo getPageInfo(ContentViewCore contentViewCore) {
        return nativeGetPageInfo(contentViewCore.getNativeContentViewCore());
    }
    /**
     * Checks to verify that a rule set appears to be valid. The priority must be between
     * 0 and 99, the file must exist and be readable and writable, and its size must not
     * exceed the maximum filter file size.
     *
     * @param ruleset rule set to check
     * @return true if valid
     */
    private boolean IsValidRuleSet(RuleSet ruleset) {
        // Priority is inclusive on both ends: 0 and 99 pass, -1 and 100 fail.
        if ((ruleset.mPriority < 0) || (ruleset.mPriority > 99))
            return false;
        File file = new File(ruleset.mPath);
        // The file must be present, readable and writable. A path whose file is already gone
        // therefore fails, and this includes removeRuleSet.
        if (!file.exists() || !file.canRead() || !file.canWrite())
            return false;
        if (file.length() > MAX_FILTER_FILE_SIZE)
            return false;
        return true;
    }

    /**
     * Adds/imports additional rule sets to the rule using the native interface.
     *
     * @param ruleset rule set
     * @return true if added
     */
    @Override
    public boolean addRuleSet(RuleSet ruleset) {
        ThreadUtils.assertOnUiThread();
        if (!IsValidRuleSet(ruleset))
            return false;
        // Rule sets added through the public API always use nature 0; only the internal methods
        // pass a different nature.
        nativeAddRules(ruleset.mName, ruleset.mPath, ruleset.mCategory, ruleset.mPriority, 0);
        return true;
    }

    /**
     * Updates a rule set in the native rule set
     *
     * @param ruleset rule set
     * @return true if updated
     */
    @Override
    public boolean updateRuleSet(RuleSet ruleset) {
        ThreadUtils.assertOnUiThread();
        if (!IsValidRuleSet(ruleset))
            return false;
        nativeUpdateRules(ruleset.mName, ruleset.mPath, ruleset.mCategory, ruleset.mPriority, 0);
        return true;
    }

    /**
     * Removes a rule set from the rules in the native interface
     *
     * @param ruleset rule set
     * @return true if removed from the native interface
     */
    @Override
    public boolean removeRuleSet(RuleSet ruleset) {
        ThreadUtils.assertOnUiThread();
        // Removal runs the same validation as adding, so an invalid rule set is not removed and
        // false is returned.
        if (!IsValidRuleSet(ruleset))
            return false;
        // Removal is keyed by path and category; the name and priority are not sent.
        nativeRemoveRules(ruleset.mPath, ruleset.mCategory, 0);
        return true;
    }

    // These shouldn't be available to the end user
    boolean addRuleSetInternal(String ruleset_name, String path, int category, int priority, int nature) {
        // Skips IsValidRuleSet entirely, so the caller is responsible for path, size and priority.
        ThreadUtils.assertOnUiThread();
        nativeAddRules(ruleset_name, path, category, priority, nature);
        return true;
    }

    //Only to be used by the rule set manager
    boolean updateRuleSetInternal(String ruleset_name, String path, int category, int priority, int nature) {
        // Skips IsValidRuleSet entirely, like addRuleSetInternal.
        ThreadUtils.assertOnUiThread();
        nativeUpdateRules(ruleset_name, path, category, priority, nature);
        return true;
    }

    /**
     * Set the default level for new URLs
     *
     * @param level Set to true to obey all future restriction/whitelists
     */
    @Override
    public void setDefaultPermission(boolean level) {
        ThreadUtils.assertOnUiThread();
        nativeSetDefaultRestriction(level);
    }

    /**
     * Sets user permission for the given origin patterns. This allows the user to
     * override the default level set above.
     *
     * @param originPatterns PatternList
     * @param level          Permission level, ignored unless between 0 and 2
     * @param forIncognito   This is a incognito only restriction
     */
    @Override
    public void setPermissionForOrigins(String[] originPatterns, int level, boolean forIncognito) {
        ThreadUtils.assertOnUiThread();
        // As in WebDefenderImpl, levels outside 0..2 are ignored without error.
        if (level >= 0 && level <= 2) {
            nativeSetRestrictionForOrigins(originPatterns, level, forIncognito);
        }
    }

    /**
     * Reset incognito permissions for origins which are set to
     * an incognito only level of blocking or allow
     */
    @Override
    public void resetAllIncognitoPermissions() {
        ThreadUtils.assertOnUiThread();
        nativeResetAllIncognitoRestrictions();
    }

    /**
     * Return the Qualcomm feature name of this feature as it will appear in the UI.
     * This is the parent name for the feature; it also has a child name.
     * The name is returned as used in the UI, 'Smart Protect - Web'.
     *
     * @return The feature name
     */
    @Override
    public FeatureName getFeatureName() {
        return new FeatureName("Smart Protect - Web", "Web Refiner");
    }

    private static native void nativeSetEnabled(boolean bEnable);

    private static native void nativeAddRules(String ruleset_name, String path, int category, int priority, int nature);

    private static native void nativeUpdateRules(String ruleset_name, String path, int category, int priority, int nature);

    private static native void nativeRemoveRules(String path, int category, int nature);

    private static native PageInfo nativeGetPageInfo(long nativeContentViewCoreImpl);

    private static native int nativeGetURLCountByType(long nativeContentViewCoreImpl, int URLType);

    private static native boolean nativeIsSupportedPlatform();

    private static native String nativeGetVersion();

    private static native void nativeSetDefaultRestriction(boolean level);

    private static native void nativeSetRestrictionForOrigins(String[] originPatterns, int level, boolean forIncognito);

    private static native void nativeResetAllIncognitoRestrictions();
}
