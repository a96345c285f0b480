// Stand-in for the browser engine's org.chromium.content.browser.WebDefender: the base of the
// engine's tracker protection feature (WebDefenderImpl) and the data it hands back.
package org.chromium.content.browser;

public abstract class WebDefender {

    public static class TrackerDomain {
        public final String mName;
        public final int mDefaultAction;
        public final int mProtectiveAction;
        public final boolean mOverridden;
        public final int mTrackingMethods;
        public final boolean mPotentialTracker;

        public TrackerDomain(String name, int defaultAction, int protectiveAction,
                boolean overridden, int trackingMethods, boolean potentialTracker) {
            mName = name;
            mDefaultAction = defaultAction;
            mProtectiveAction = protectiveAction;
            mOverridden = overridden;
            mTrackingMethods = trackingMethods;
            mPotentialTracker = potentialTracker;
        }
    }

    public static class ProtectionStatus {
        public final TrackerDomain[] mTrackerDomains;
        public final boolean mUnswitchedCookies;

        public ProtectionStatus(TrackerDomain[] trackerDomains, boolean unswitchedCookies) {
            mTrackerDomains = trackerDomains;
            mUnswitchedCookies = unswitchedCookies;
        }
    }

    public static class TrackerDomainStats {
        public final int mBlockedCount;
        public final int mOverriddenCount;
        public final int mUnblockedCount;
        public final int mTotalCount;
        public final boolean mProtectionOn;

        public TrackerDomainStats(int blockedCount, int overriddenCount, int unblockedCount,
                int totalCount, boolean protectionOn) {
            mBlockedCount = blockedCount;
            mOverriddenCount = overriddenCount;
            mUnblockedCount = unblockedCount;
            mTotalCount = totalCount;
            mProtectionOn = protectionOn;
        }
    }
}
