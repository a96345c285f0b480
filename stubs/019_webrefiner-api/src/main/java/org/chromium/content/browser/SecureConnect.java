// Stand-in for the browser engine's org.chromium.content.browser.SecureConnect: the base of the
// engine's HTTP-to-HTTPS upgrade feature (SecureConnectImpl) and the data it hands back.
package org.chromium.content.browser;

public abstract class SecureConnect {

    public interface Listener {
        void onPageUpgrade(String url, boolean isMainFrame);

        void onUpgradeFailed(String origin, String path, String reason, int frameId);
    }

    public static class URLInfo {
        public final String mURL;
        public final boolean mIsUpgraded;
        public final String mPath;
        public final boolean mPotentialTracker;
        public final String mTrackerCategoryName;

        public URLInfo(String url, boolean isUpgraded, String path, boolean potentialTracker,
                String trackerCategoryName) {
            mURL = url;
            mIsUpgraded = isUpgraded;
            mPath = path;
            mPotentialTracker = potentialTracker;
            mTrackerCategoryName = trackerCategoryName;
        }
    }

    public static class Info {
        public final URLInfo mMainDocURL;
        public final URLInfo[] mSubURLs;
        public final int mUpgradableURLs;

        public Info(URLInfo mainDocURL, URLInfo[] subURLs, int upgradableURLs) {
            mMainDocURL = mainDocURL;
            mSubURLs = subURLs;
            mUpgradableURLs = upgradableURLs;
        }
    }
}
