package com.qualcomm.qti.webrefiner;

import android.content.Context;

import org.chromium.base.ThreadUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.content.browser.ContentViewCore;
import org.chromium.content.browser.WebDefender;
import org.chromium.content.browser.WebRefiner;

/**
 * This class exposes API of the Web Defender Qualcomm feature.
 */
@JNINamespace("web_refiner")
public final class WebDefenderImpl extends WebDefender {
    private static final String LOGTAG = "WebDefender";

    public static final int CATEGORY_TP_DOMAIN_LOGIN_EXCEPTIONS = 1;
    public static final int CATEGORY_COOKIE_BLOCK_YELLOW_LIST = 2;

    /**
     * Factory for native code: returns an array of size null slots, each empty until set.
     */
    @CalledByNative
    private static TrackerDomain[] createTrackerDomainList(int size) {
        return new TrackerDomain[size];
    }

    /**
     * Lets native code build each entry of the list created by createTrackerDomainList.
     */
    @CalledByNative
    private static TrackerDomain createTrackerDomain(String name, int protectiveAction, int userAction,
                                                     boolean userActionSet, int trackingMethods, boolean pageAccessed) {
        return new TrackerDomain(name, protectiveAction, userAction, userActionSet, trackingMethods, pageAccessed);
    }

    @CalledByNative
    private static ProtectionStatus createProtectionStatus(TrackerDomain[] trackerDomains, boolean protectionEnabled) {
        return new ProtectionStatus(trackerDomains, protectionEnabled);
    }

    /**
     * Lets native code read the name of entries passed in through the override and reset calls.
     */
    @CalledByNative
    private static String getDomainName(TrackerDomain entry) {
        return entry.mName;
    }

    /**
     * Lets native code read the action of entries passed in through the override and reset calls.
     */
    @CalledByNative
    private static int getProtectiveAction(TrackerDomain entry) {
        return entry.mProtectiveAction;
    }

    @CalledByNative
    private static TrackerDomainStats createTrackerDomainStats(int potentialTracker, int tracker,
                                                               int advanceTracker, int totalTracker, boolean protectionEnabled) {
        return new TrackerDomainStats(potentialTracker, tracker, advanceTracker, totalTracker, protectionEnabled);
    }

    @SuppressWarnings("unused")
    public WebDefenderImpl(Context context) throws Exception {
    }

    /**
     * Lists all the domains that are part of current page and
     * are of potential tracker type
     *
     * @param contentViewCore Content Core Holding the page
     * @return Information about all the domains involved in current page
     */
    @Override
    public ProtectionStatus getProtectionStatus(ContentViewCore contentViewCore) {
        // Every public entry point here asserts it is on the UI thread before calling native code.
        // A null contentViewCore throws before the native call is made.
        ThreadUtils.assertOnUiThread();
        return nativeGetProtectionStatus(contentViewCore.getNativeContentViewCore());
    }

    /**
     * Fetches stats related to currently shown page
     *
     * @param contentViewCore Content View Core
     * @return Page specific stats
     */
    @Override
    public TrackerDomainStats getTrackerDomainStats(ContentViewCore contentViewCore) {
        ThreadUtils.assertOnUiThread();
        return nativeGetTrackerDomainStats(contentViewCore.getNativeContentViewCore());
    }

    /**
     * Sets the default permission
     *
     * @param allow default permission value passed to the native side
     */
    @Override
    public void setDefaultPermission(boolean allow) {
        ThreadUtils.assertOnUiThread();
        nativeSetDefaultPermission(allow);
    }

    /**
     * Set permission for given origins
     *
     * @param originPatterns glob pattern specifying domains/hosts that these settings affect
     * @param level          Permission level, ignored unless between 0 and 2
     * @param forIncognito   Set to true if this is incognito only
     */
    @Override
    public void setPermissionForOrigins(String[] originPatterns, int level, boolean forIncognito) {
        ThreadUtils.assertOnUiThread();

        // Levels outside 0..2 are dropped without any error; for example, -1 or 3 changes nothing
        // on the native side.
        if (level >= 0 && level <= 2) {
            nativeSetPermissionForOrigins(originPatterns, level, forIncognito);
        }
    }

    /**
     * Reset incognito permissions for origins which are incognito only
     */
    @Override
    public void resetAllIncognitoPermissions() {
        ThreadUtils.assertOnUiThread();
        nativeResetAllIncognitoPermissions();
    }

    /**
     * Overrides the current protective action for the tracker domains specified by the user.
     *
     * @param trackerDomains collection of {@link TrackerDomain} for which the protection
     *                       action is to be overridden
     */
    @Override
    public void overrideProtectiveActionsForTrackerDomains(TrackerDomain[] trackerDomains) {
        ThreadUtils.assertOnUiThread();
        // Override and reset share one native call; the final flag selects reset, so keep it false
        // here.
        nativeOverrideProtectiveActionsForTrackerDomains(trackerDomains, false);
    }

    /**
     * Reset the protective action for the specified list of tracker domains to their recommended
     * values.
     *
     * @param trackerDomains collection of {@link TrackerDomain}s for which the protection action
     *                       is to be reset
     */
    @Override
    public void resetProtectiveActionsForTrackerDomains(TrackerDomain[] trackerDomains) {
        ThreadUtils.assertOnUiThread();
        // Same native call as the override, with reset set to true.
        nativeOverrideProtectiveActionsForTrackerDomains(trackerDomains, true);
    }

    /**
     * Return the Qualcomm feature name of this feature as it will appear in the UI.
     * This is the parent name for the feature; it also has a child name.
     * The name is returned as used in the UI, 'Smart Protect - Web'.
     *
     * @return The feature name
     */
    public WebRefiner.FeatureName getFeatureName() {
        // The parent name is the same one WebRefinerImpl returns; only the child name tells the
        // two features apart.
        return new WebRefiner.FeatureName("Smart Protect - Web", "Web Defender");
    }

    private static native WebDefender.ProtectionStatus nativeGetProtectionStatus(
            long nativeContentViewCoreImpl);

    private static native WebDefender.TrackerDomainStats nativeGetTrackerDomainStats(
            long nativeContentViewCoreImpl);

    private static native void nativeSetDefaultPermission(boolean allow);

    private static native void nativeSetPermissionForOrigins(String[] originPatterns, int level,
                                                             boolean forIncognito);

    private static native void nativeOverrideProtectiveActionsForTrackerDomains(
            TrackerDomain[] trackerDomains, boolean reset);

    private static native void nativeResetAllIncognitoPermissions();
}
