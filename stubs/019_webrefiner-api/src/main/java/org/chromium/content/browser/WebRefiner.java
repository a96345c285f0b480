// Stand-in for the browser engine's org.chromium.content.browser.WebRefiner: the API that the
// engine's web refiner feature (WebRefinerImpl) implements, and the data it hands back.
package org.chromium.content.browser;

import org.chromium.content_public.browser.WebContents;

public abstract class WebRefiner {

    public static class RuleSet {
        public final String mName;
        public final String mPath;
        public final int mCategory;
        public final int mPriority;

        public RuleSet(String name, String path, int category, int priority) {
            mName = name;
            mPath = path;
            mCategory = category;
            mPriority = priority;
        }
    }

    public static class MatchedURLInfo {
        public final String mPageURL;
        public final String mSubURL;
        public final String mRule;
        public final String mRuleSetName;
        public final int mCategory;
        public final int mFilterType;

        public MatchedURLInfo(String pageURL, String subURL, String rule, String ruleSetName,
                int category, int filterType) {
            mPageURL = pageURL;
            mSubURL = subURL;
            mRule = rule;
            mRuleSetName = ruleSetName;
            mCategory = category;
            mFilterType = filterType;
        }
    }

    public static class PageInfo {
        public final MatchedURLInfo[] mMatchedURLInfoList;
        public final int mTotalUrls;
        public final int mBlockedUrls;
        public final int mCspUrls;

        public PageInfo(MatchedURLInfo[] matchedURLInfoList, int totalUrls, int blockedUrls,
                int cspUrls) {
            mMatchedURLInfoList = matchedURLInfoList;
            mTotalUrls = totalUrls;
            mBlockedUrls = blockedUrls;
            mCspUrls = cspUrls;
        }
    }

    public static class FeatureName {
        public final String mParentName;
        public final String mChildName;

        public FeatureName(String parentName, String childName) {
            mParentName = parentName;
            mChildName = childName;
        }
    }

    public abstract void setListener(WebRefinerListener listener);

    public abstract int getTotalURLCount(WebContents webContents);

    public abstract int getBlockedURLCount(WebContents webContents);

    public abstract PageInfo getPageInfo(WebContents webContents);

    public abstract RuleSet[] getActiveRuleSets();

    public abstract boolean addRuleSet(RuleSet rs);

    public abstract boolean updateRuleSet(RuleSet rs);

    public abstract boolean removeRuleSet(RuleSet rs);

    public abstract void setDefaultPermission(boolean defaultBlock);

    public abstract void setPermissionForOrigins(String[] origins, int permission,
            boolean incognito);

    public abstract void resetAllIncognitoPermissions();

    public abstract void ensurePendingRuleSetsApplied();

    public abstract FeatureName getFeatureName();
}
