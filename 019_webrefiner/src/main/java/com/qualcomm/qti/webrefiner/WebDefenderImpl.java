/*
 * Connects a WebDefender feature between Java and native code through JNI. The constructor checks
 * compatibility with WebRefinerImpl, honours a command-line switch, and asks
 * WebRefinerRuleSetManager to load the rule sets. If any of these steps fails, it marks the native
 * side as disabled and throws. Most public methods assert that they run on the UI thread and then
 * forward to one native call. Static @CalledByNative helpers let native code build TrackerDomain,
 * ProtectionStatus and TrackerDomainStats objects and read TrackerDomain fields.
 */
package com.qualcomm.qti.webrefiner;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import org.chromium.base.CommandLine;
import org.chromium.base.ThreadUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.content.browser.WebDefender;
import org.chromium.content.browser.WebRefiner;
import org.chromium.content_public.browser.WebContents;

@JNINamespace("web_refiner")
final class WebDefenderImpl extends WebDefender {

    private static final String LOGTAG = "WebDefender";
    /**
     * The switch is looked up without leading dashes; only the log message adds the "--" prefix.
     */
    private static final String DISABLE_WEB_DEFENDER = "disable-web-defender";

    /**
     * Each value is a distinct single bit, so several categories fit in one int mask, e.g. 0x1 |
     * 0x4 gives 0x5.
     */
    static final int CATEGORY_TP_DOMAIN_LOGIN_EXCEPTIONS = 0x1;
    static final int CATEGORY_COOKIE_BLOCK_YELLOW_LIST = 0x2;
    static final int CATEGORY_DNT_POLICY_HASH_LIST = 0x4;
    static final int CATEGORY_CDN_NON_TRACKER_DOMAIN_LIST = 0x8;
    static final int CATEGORY_DISCONNECT_ME_SERVICES_LIST = 0x10;
    static final int CATEGORY_SISTER_DOMAIN_WHITE_LIST = 0x20;

    /**
     * Native code gets back an array of domainCount null slots that it must fill itself; a
     * negative count would throw NegativeArraySizeException.
     */
    @CalledByNative
    private static TrackerDomain[] createTrackerDomainList(int domainCount) {
        return new TrackerDomain[domainCount];
    }

    /**
     * Copies the native arguments unchanged into a new TrackerDomain, so one call builds one array
     * element.
     */
    @CalledByNative
    private static TrackerDomain createTrackerDomain(String domainName,
                                                     int defaultAction,
                                                     int protectiveAction,
                                                     boolean overriddenAction,
                                                     int trackingMethods,
                                                     boolean potentialTracker) {
        return new TrackerDomain(domainName,
                                 defaultAction,
                                 protectiveAction,
                                 overriddenAction,
                                 trackingMethods,
                                 potentialTracker);
    }

    @CalledByNative
    private static ProtectionStatus createProtectionStatus(TrackerDomain[] domainList,
                                                           boolean unswitchedCookies) {
        return new ProtectionStatus(domainList, unswitchedCookies);
    }

    /**
     * These accessors let native code read mName and mProtectiveAction from a TrackerDomain it was
     * handed; a null domain would throw NullPointerException.
     */
    @CalledByNative
    private static String getDomainName (TrackerDomain domain) {
        return domain.mName;
    }

    @CalledByNative
    private static int getProtectiveAction (TrackerDomain domain) {
        return domain.mProtectiveAction;
    }

    @CalledByNative
    private static TrackerDomainStats createTrackerDomainStats(int blockedCount,
                                                               int overriddenCount,
                                                               int unblockedCount,
                                                               int totalCount,
                                                               boolean protectionOn) {
        return new TrackerDomainStats(blockedCount,
                                      overriddenCount,
                                      unblockedCount,
                                      totalCount,
                                      protectionOn);
    }

    /**
     * success stays false unless compatibility passes, the switch is absent and the rule-set load
     * returns true, so all three failure routes reach the same disable-and-throw step.
     */
    public WebDefenderImpl(Context ctx) throws Exception {
        long startTime = SystemClock.uptimeMillis();
        boolean success = false;
        if (WebRefinerImpl.checkCompatibility(false)) {
            if (!CommandLine.getInstance().hasSwitch(DISABLE_WEB_DEFENDER)) {
                success = WebRefinerRuleSetManager.getInstance(ctx).loadWebDefenderRuleSets();
                if (!success) {
                    Log.e(LOGTAG,
                        "FAILURE : Unable to load WebDefender configuration !");
                }
            } else {
                Log.e(LOGTAG,
                    "WebDefender disabled in commandline '--" +
                    DISABLE_WEB_DEFENDER + "'");
            }
        }
        // Native code is told WebDefender is disabled before the exception is thrown, because the
        // caller gets no instance back on failure.
        if (!success) {
            nativeSetWdDisabledInJava(true);
            throw new Exception("Initialization Failed!");
        }
        // Elapsed time is logged only on success, measured with uptimeMillis, which does not count
        // deep sleep.
        long endTime = SystemClock.uptimeMillis();
        Log.d(LOGTAG, "Initialization time: " +
             (endTime - startTime) + " ms");
    }

    public ProtectionStatus getProtectionStatus(WebContents wc) {
        ThreadUtils.assertOnUiThread();

        return nativeGetProtectionStatus(wc);
    }

    public TrackerDomainStats getTrackerDomainStats(WebContents wc) {
        ThreadUtils.assertOnUiThread();

        return nativeGetTrackerDomainStats(wc);
    }

    public void setDefaultPermission(boolean defaultTPEnabled) {
        ThreadUtils.assertOnUiThread();

        nativeSetDefaultPermission(defaultTPEnabled);
    }

    public void setPermissionForOrigins(String[] origins, int permission,
                                          boolean forIncognitoOnly) {
        ThreadUtils.assertOnUiThread();

        // Values outside 0 to 2 are dropped silently, with no native call and no error; for
        // example, permission 3 or -1 changes nothing.
        if (permission >= 0 &&
            permission <= 2) {
            nativeSetPermissionForOrigins(origins, permission, forIncognitoOnly);
        }
    }

    public void resetAllIncognitoPermissions() {
        ThreadUtils.assertOnUiThread();

        nativeResetAllIncognitoPermissions();
    }

    /**
     * Shares one native call with the reset method; a false flag applies the protective actions
     * carried by the given domains.
     */
    public void overrideProtectiveActionsForTrackerDomains(TrackerDomain[] trackerDomains) {
        ThreadUtils.assertOnUiThread();

        nativeOverrideProtectiveActionsForTrackerDomains(trackerDomains, false);
    }

    /**
     * The same native call with the flag set to true resets the listed domains instead of
     * overriding them.
     */
    public void resetProtectiveActionsForTrackerDomains(TrackerDomain[] trackerDomains) {
        ThreadUtils.assertOnUiThread();

        nativeOverrideProtectiveActionsForTrackerDomains(trackerDomains, true);
    }

    /**
     * Builds a new FeatureName with fixed display strings on every call; nothing is cached.
     */
    public WebRefiner.FeatureName getFeatureName() {
        return new WebRefiner.FeatureName("Smart Protect - Web", "Web Defender (beta)");
    }

    /**
     * Java keeps no pending state here; the method only asserts the UI thread and forwards to
     * native code.
     */
    public void ensurePendingRuleSetsApplied() {
        ThreadUtils.assertOnUiThread();

        nativeEnsurePendingWDRuleSetsApplied();
    }

    /**
     * In this class, it is called only from the constructor's failure branch.
     */
    private static native void nativeSetWdDisabledInJava(boolean disabled);

    private static native ProtectionStatus nativeGetProtectionStatus(WebContents wc);

    private static native TrackerDomainStats nativeGetTrackerDomainStats(WebContents wc);

    private static native void nativeSetDefaultPermission(boolean permission);

    private static native void nativeSetPermissionForOrigins(String[] origins, int permission,
            boolean forIncognitoOnly);

    private static native void nativeOverrideProtectiveActionsForTrackerDomains(TrackerDomain[] trackerDomains,
            boolean reset);

    private static native void nativeResetAllIncognitoPermissions();

    private static native void nativeEnsurePendingWDRuleSetsApplied();
}
