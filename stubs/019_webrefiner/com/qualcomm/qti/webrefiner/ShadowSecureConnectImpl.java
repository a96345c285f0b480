// Stand-in for the browser engine's native secure connect (the natives of SecureConnectImpl):
// keeps the rule sets read from the files it is given (named after the file, one host a line,
// covering its sub-domains; '#' starts a comment), posts onRulesAdded(path) to the main looper
// after each, keeps disabled rule sets, permissions, secure-content-only mode and disabled state,
// upgrades a StubWebContents page's http URLs whose host an enabled rule set names (onPageUpgrade;
// onUpgradeFailed for insecure ones left in secure-content-only mode) and answers getInfo through
// SecureConnectImpl's own create* up-calls. Permissions: 0 = default, 1 = no upgrade, 2 = upgrade.
package com.qualcomm.qti.webrefiner;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.content.browser.SecureConnect.Info;
import org.chromium.content.browser.SecureConnect.URLInfo;
import org.chromium.content_public.browser.WebContents;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SecureConnectImpl.class, isInAndroidSdk = false)
public class ShadowSecureConnectImpl {
    private static final String HOST_RULE = "[A-Za-z0-9.-]+";
    private static boolean sDisabled;
    private static boolean sSecureContentOnly;
    private static final ShadowWebRefinerImpl.Permissions sPermissions =
            new ShadowWebRefinerImpl.Permissions();
    private static final Map<String, ShadowWebRefinerImpl.RuleSetData> sRuleSets =
            new LinkedHashMap<>();
    private static final Set<String> sDisabledRuleSets = new HashSet<>();

    static void reset() {
        sDisabled = false;
        sSecureContentOnly = false;
        sPermissions.clear();
        sRuleSets.clear();
        sDisabledRuleSets.clear();
        try {
            for (String field : Arrays.asList("mListener", "mPrefs", "mLastRulesetFile",
                    "mLastCommittedRulesetFile")) {
                ShadowWebRefinerImpl.setStatic(SecureConnectImpl.class, field, null);
            }
            ShadowWebRefinerImpl.setStatic(SecureConnectImpl.class, "mNumPendingRulesetLoads", 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean upgrades(StubWebContents wc, String url) {
        if (sDisabled || !url.startsWith("http:") || !sPermissions.isOn(wc)) return false;
        for (Map.Entry<String, ShadowWebRefinerImpl.RuleSetData> e : sRuleSets.entrySet()) {
            if (!sDisabledRuleSets.contains(e.getKey())
                    && e.getValue().listsDomain(ShadowWebRefinerImpl.host(url))) {
                return true;
            }
        }
        return false;
    }

    private static Object upCall(String name, Object... args) {
        return ShadowWebRefinerImpl.upCall(SecureConnectImpl.class, name, args);
    }

    static void pageLoaded(StubWebContents wc) {
        List<String> urls = new ArrayList<>();
        urls.add(wc.mUrl);
        urls.addAll(wc.mSubUrls);
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            if (upgrades(wc, url)) {
                upCall("onPageUpgrade", url, i == 0);
            } else if (sSecureContentOnly && url.startsWith("http:")) {
                URI uri = URI.create(url);
                // The stand-in's pages have one frame, id 0.
                upCall("onUpgradeFailed", uri.getScheme() + "://" + uri.getHost(), uri.getPath(),
                        "No secure version of the insecure content", 0);
            }
        }
    }

    private static URLInfo urlInfo(StubWebContents wc, String url) {
        URI uri = URI.create(url);
        boolean upgraded = upgrades(wc, url);
        String tracker = ShadowWebDefenderImpl.listing(uri.getHost(),
                WebDefenderImpl.CATEGORY_DISCONNECT_ME_SERVICES_LIST);
        return (URLInfo) upCall("createURLInfo", (upgraded ? "https" : uri.getScheme()) + "://"
                + uri.getHost(), upgraded, uri.getPath(), tracker != null, tracker);
    }

    @Implementation
    protected static void nativeSetSecureConnectDisabledInJava(boolean disabled) {
        sDisabled = disabled;
    }

    @Implementation
    protected static void nativeSetSecureContentOnlyMode(boolean enable) {
        sSecureContentOnly = enable;
    }

    @Implementation
    protected static boolean nativeGetSecureContentOnlyMode() {
        return sSecureContentOnly;
    }

    @Implementation
    protected static void nativeSetSecureConnectDefaultSettings(boolean allow) {
        sPermissions.mDefaultOn = allow;
    }

    @Implementation
    protected static void nativeAddRulesFromFile(String filename) {
        String name = new File(filename).getName().replaceFirst("\\.[^.]*$", "");
        sRuleSets.put(name, new ShadowWebRefinerImpl.RuleSetData(name, filename, 0, 0));
        new Handler(Looper.getMainLooper()).post(() -> upCall("onRulesAdded", filename));
    }

    @Implementation
    protected static void nativeRemoveAllRules() {
        sRuleSets.clear();
    }

    @Implementation
    protected static boolean nativeValidateRuleFile(String filename) {
        List<String> rules = new ShadowWebRefinerImpl.RuleSetData("", filename, 0, 0).mRules;
        for (String rule : rules) {
            if (!rule.matches(HOST_RULE)) return false;
        }
        return !rules.isEmpty();
    }

    @Implementation
    protected static Info nativeGetInfo(WebContents webContents) {
        StubWebContents wc = (StubWebContents) webContents;
        if (wc.mUrl == null) return null;
        URLInfo[] subs = (URLInfo[]) upCall("createURLInfoArray", wc.mSubUrls.size());
        int upgradable = upgrades(wc, wc.mUrl) ? 1 : 0;
        for (int i = 0; i < subs.length; i++) {
            subs[i] = urlInfo(wc, wc.mSubUrls.get(i));
            if (subs[i].mIsUpgraded) upgradable++;
        }
        return (Info) upCall("createInfo", urlInfo(wc, wc.mUrl), subs, upgradable);
    }

    @Implementation
    protected static void nativeChangeRulesetState(String[] rulesets, boolean enable) {
        for (String name : rulesets) {
            if (enable) sDisabledRuleSets.remove(name); else sDisabledRuleSets.add(name);
        }
    }

    @Implementation
    protected static void nativeSetSecureConnectRestriction(String[] origins, int permission,
            boolean incognitoPermission) {
        sPermissions.set(origins, permission, incognitoPermission);
    }

    @Implementation
    protected static void nativeResetAllIncognitoSecureConnectRestrictions() {
        sPermissions.mIncognito.clear();
    }
}
