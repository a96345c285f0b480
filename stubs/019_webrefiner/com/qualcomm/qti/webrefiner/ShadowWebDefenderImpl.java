// Stand-in for the browser engine's native web defender (the natives of WebDefenderImpl): finds
// the third-party domains of a StubWebContents page, sorts them with the applied web defender
// lists (flag 1 rule sets, one domain a line), keeps the permissions, the disabled state and the
// overridden protective actions, and answers through WebDefenderImpl's own create* and get*
// up-calls. Actions: 0 = allow, 1 = block cookies, 2 = block. Permissions as in the web refiner.
package com.qualcomm.qti.webrefiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.chromium.content.browser.WebDefender.ProtectionStatus;
import org.chromium.content.browser.WebDefender.TrackerDomain;
import org.chromium.content.browser.WebDefender.TrackerDomainStats;
import org.chromium.content_public.browser.WebContents;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = WebDefenderImpl.class, isInAndroidSdk = false)
public class ShadowWebDefenderImpl {
    private static boolean sDisabled;
    private static final ShadowWebRefinerImpl.Permissions sPermissions =
            new ShadowWebRefinerImpl.Permissions();
    private static final Map<String, Integer> sOverrides = new HashMap<>();

    static void reset() {
        sDisabled = false;
        sPermissions.clear();
        sOverrides.clear();
    }

    /** The applied web defender list of the given categories that names host, or null. */
    static String listing(String host, int categories) {
        for (ShadowWebRefinerImpl.RuleSetData rs : ShadowWebRefinerImpl.applied(true)) {
            if ((rs.mCategory & categories) != 0 && rs.listsDomain(host)) return rs.mName;
        }
        return null;
    }

    private static String site(String host) {
        int dot = host.lastIndexOf('.', host.lastIndexOf('.') - 1);
        return dot < 0 ? host : host.substring(dot + 1);
    }

    /** {name, default action, potential tracker} of each tracker domain on the page. */
    private static List<Object[]> trackers(StubWebContents wc) {
        List<Object[]> list = new ArrayList<>();
        if (wc.mUrl == null) return list;
        String pageSite = site(ShadowWebRefinerImpl.host(wc.mUrl));
        Set<String> hosts = new LinkedHashSet<>();
        for (String url : wc.mSubUrls) hosts.add(ShadowWebRefinerImpl.host(url));
        for (String host : hosts) {
            if (site(host).equals(pageSite) || listing(host,
                    WebDefenderImpl.CATEGORY_CDN_NON_TRACKER_DOMAIN_LIST
                    | WebDefenderImpl.CATEGORY_SISTER_DOMAIN_WHITE_LIST) != null) {
                continue;
            }
            boolean known =
                    listing(host, WebDefenderImpl.CATEGORY_DISCONNECT_ME_SERVICES_LIST) != null;
            int action = !known || listing(host,
                    WebDefenderImpl.CATEGORY_TP_DOMAIN_LOGIN_EXCEPTIONS) != null ? 0
                    : listing(host, WebDefenderImpl.CATEGORY_COOKIE_BLOCK_YELLOW_LIST) != null ? 1
                    : 2;
            list.add(new Object[] {host, action, !known});
        }
        return list;
    }

    private static boolean protectionOn(StubWebContents wc) {
        return !sDisabled && wc.mUrl != null && sPermissions.isOn(wc);
    }

    private static Object upCall(String name, Object... args) {
        return ShadowWebRefinerImpl.upCall(WebDefenderImpl.class, name, args);
    }

    @Implementation
    protected static void nativeSetWdDisabledInJava(boolean disabled) {
        sDisabled = disabled;
    }

    @Implementation
    protected static ProtectionStatus nativeGetProtectionStatus(WebContents webContents) {
        StubWebContents wc = (StubWebContents) webContents;
        List<Object[]> trackers = trackers(wc);
        TrackerDomain[] domains =
                (TrackerDomain[]) upCall("createTrackerDomainList", trackers.size());
        for (int i = 0; i < domains.length; i++) {
            Object[] t = trackers.get(i);
            Integer override = sOverrides.get(t[0]);
            // Tracking method 1: third-party requests, the only kind the stand-in sees.
            domains[i] = (TrackerDomain) upCall("createTrackerDomain", t[0], t[1],
                    override != null ? override : t[1], override != null, 1, t[2]);
        }
        return (ProtectionStatus) upCall("createProtectionStatus", domains, !protectionOn(wc));
    }

    @Implementation
    protected static TrackerDomainStats nativeGetTrackerDomainStats(WebContents webContents) {
        StubWebContents wc = (StubWebContents) webContents;
        int blocked = 0;
        int overridden = 0;
        List<Object[]> trackers = trackers(wc);
        for (Object[] t : trackers) {
            Integer override = sOverrides.get(t[0]);
            if (override != null) overridden++;
            if ((override != null ? override : (Integer) t[1]) != 0 && protectionOn(wc)) blocked++;
        }
        return (TrackerDomainStats) upCall("createTrackerDomainStats", blocked, overridden,
                trackers.size() - blocked, trackers.size(), protectionOn(wc));
    }

    @Implementation
    protected static void nativeSetDefaultPermission(boolean permission) {
        sPermissions.mDefaultOn = permission;
    }

    @Implementation
    protected static void nativeSetPermissionForOrigins(String[] origins, int permission,
            boolean forIncognitoOnly) {
        sPermissions.set(origins, permission, forIncognitoOnly);
    }

    @Implementation
    protected static void nativeOverrideProtectiveActionsForTrackerDomains(
            TrackerDomain[] trackerDomains, boolean reset) {
        for (TrackerDomain domain : trackerDomains) {
            String name = (String) upCall("getDomainName", domain);
            if (reset) {
                sOverrides.remove(name);
            } else {
                sOverrides.put(name, (Integer) upCall("getProtectiveAction", domain));
            }
        }
    }

    @Implementation
    protected static void nativeResetAllIncognitoPermissions() {
        sPermissions.mIncognito.clear();
    }

    @Implementation
    protected static void nativeEnsurePendingWDRuleSetsApplied() {
        ShadowWebRefinerImpl.applyPending(true);
    }
}
