// Stand-in for the browser engine's native web refiner (the natives of WebRefinerImpl): keeps the
// rule sets it is given (applied when the pending ones are flushed), the permissions and the
// disabled state, filters the sub-resources of StubWebContents pages by the applied rule sets and
// answers through WebRefinerImpl's own create* and onPageSessionEnded up-calls.
// Rule files: one rule a line, a part of the URL to block; "@@rule" allows; '#' starts a comment.
// Permissions: 0 = follow the default, 1 = filtering off, 2 = filtering on for the origin.
package com.qualcomm.qti.webrefiner;

import android.os.Build;
import android.os.SystemClock;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.chromium.base.CommandLine;
import org.chromium.content.browser.WebRefiner;
import org.chromium.content_public.browser.WebContents;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = WebRefinerImpl.class, isInAndroidSdk = false)
public class ShadowWebRefinerImpl {
    /** Version of the engine library: built from the same tree, so it matches by default. */
    public static String sLibraryVersion;
    static boolean sDisabled;
    static final Permissions sPermissions = new Permissions();
    /** Applied rule sets by flag + path; flag 0 = web refiner, other flags = web defender. */
    static final Map<String, RuleSetData> sApplied = new LinkedHashMap<>();
    private static final List<Object[]> sPending = new ArrayList<>();

    static { reset(); }

    /** Starts the engine afresh (a new browser process): its state, its callers', the switches. */
    public static void reset() {
        sLibraryVersion = WebRefinerVersion.WEB_REFINER_VERSION + "-"
                + ChromiumVersion.CHROMIUM_BUILD_VERSION;
        sDisabled = false;
        sPermissions.clear();
        sApplied.clear();
        sPending.clear();
        ShadowWebDefenderImpl.reset();
        ShadowSecureConnectImpl.reset();
        CommandLine.init(null);
        try {
            setStatic(WebRefinerRuleSetManager.class, "sInstance", null);
            setStatic(WebRefinerImpl.class, "mListener", null);
            setStatic(WebRefinerImpl.class, "gActiveRuleSets", new HashMap<>());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class RuleSetData {
        final String mName;
        final int mCategory;
        final int mPriority;
        final List<String> mRules = new ArrayList<>();

        RuleSetData(String name, String path, int category, int priority) {
            mName = name;
            mCategory = category;
            mPriority = priority;
            try {
                for (String line : Files.readAllLines(Paths.get(path))) {
                    line = line.trim();
                    if (!line.isEmpty() && !line.startsWith("#")) mRules.add(line);
                }
            } catch (IOException e) {
                // An unreadable file gives an empty rule set.
            }
        }

        /** Whether host or one of its parent domains is listed. */
        boolean listsDomain(String host) {
            for (String h = host; ; h = h.substring(h.indexOf('.') + 1)) {
                if (mRules.contains(h)) return true;
                if (!h.contains(".")) return false;
            }
        }
    }

    /** Permissions for origins: defaults, normal and incognito ones. */
    static final class Permissions {
        boolean mDefaultOn;
        final Map<String, Integer> mNormal = new HashMap<>();
        final Map<String, Integer> mIncognito = new HashMap<>();

        void clear() {
            mDefaultOn = true;
            mNormal.clear();
            mIncognito.clear();
        }

        void set(String[] origins, int permission, boolean incognito) {
            for (String origin : origins) {
                (incognito ? mIncognito : mNormal).put(host(origin), permission);
            }
        }

        boolean isOn(StubWebContents wc) {
            String host = host(wc.mUrl);
            Integer p = wc.mIncognito ? mIncognito.get(host) : null;
            if (p == null || p == 0) p = mNormal.get(host);
            return p == null || p == 0 ? mDefaultOn : p == 2;
        }
    }

    static String host(String url) {
        String host = URI.create(url).getHost();
        return host != null ? host : url;
    }

    static Object upCall(Class<?> cls, String name, Object... args) {
        try {
            for (Method m : cls.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    m.setAccessible(true);
                    return m.invoke(null, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No up-call " + name);
    }

    static void setStatic(Class<?> cls, String name, Object value)
            throws ReflectiveOperationException {
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static List<RuleSetData> applied(boolean defender) {
        List<RuleSetData> list = new ArrayList<>();
        for (Map.Entry<String, RuleSetData> e : sApplied.entrySet()) {
            if (e.getKey().startsWith("0:") != defender) list.add(e.getValue());
        }
        return list;
    }

    /** Applies the pending rule-set changes of the web refiner (flag 0) or of the web defender. */
    static void applyPending(boolean defender) {
        for (Object[] op : new ArrayList<>(sPending)) {
            int flag = (Integer) op[1];
            if ((flag != 0) != defender) continue;
            sPending.remove(op);
            String key = flag + ":" + op[2];
            if (op[0] == null) {
                RuleSetData rs = sApplied.get(key);
                if (rs != null && rs.mCategory == (Integer) op[3]) sApplied.remove(key);
            } else {
                sApplied.put(key, new RuleSetData((String) op[0], (String) op[2], (Integer) op[3],
                        (Integer) op[4]));
            }
        }
    }

    /** What the web refiner did to a page: matches {subURL, rule, rule set, category, type}. */
    private static final class PageResult {
        final List<Object[]> mMatches = new ArrayList<>();
        int mTotal;
        int mBlocked;
    }

    private static PageResult evaluate(WebContents webContents) {
        StubWebContents wc = (StubWebContents) webContents;
        PageResult r = new PageResult();
        if (wc.mUrl == null) return r;
        r.mTotal = wc.mSubUrls.size();
        if (sDisabled || !sPermissions.isOn(wc)) return r;
        List<RuleSetData> ruleSets = applied(false);
        Collections.sort(ruleSets, Comparator.comparingInt((RuleSetData rs) -> -rs.mPriority));
        for (String url : wc.mSubUrls) {
            for (RuleSetData rs : ruleSets) {
                String rule = match(rs, url, "@@");
                if (rule == null) rule = match(rs, url, "");
                if (rule != null) {
                    boolean allow = rule.startsWith("@@");
                    r.mMatches.add(new Object[] {url, rule, rs.mName, rs.mCategory,
                            allow ? 2 : 1});
                    if (!allow) r.mBlocked++;
                    break;
                }
            }
        }
        return r;
    }

    /** The first rule of rs with the given prefix ("@@" allows, "" blocks) that url matches. */
    private static String match(RuleSetData rs, String url, String prefix) {
        for (String rule : rs.mRules) {
            if (rule.startsWith("@@") == !prefix.isEmpty()
                    && url.contains(rule.substring(prefix.length()))) {
                return rule;
            }
        }
        return null;
    }

    static void endPageSession(StubWebContents wc) {
        if (sDisabled) return;
        PageResult r = evaluate(wc);
        upCall(WebRefinerImpl.class, "onPageSessionEnded", wc.mUrl,
                SystemClock.uptimeMillis() - wc.mLoadedAt, r.mTotal, r.mBlocked);
    }

    @Implementation
    protected static void nativeSetWrDisabledInJava(boolean isDisabled) {
        sDisabled = isDisabled;
    }

    @Implementation
    protected static void nativeAddRules(String name, String path, int category, int priority,
            int flag) {
        sPending.add(new Object[] {name, flag, path, category, priority});
    }

    @Implementation
    protected static void nativeUpdateRules(String name, String path, int category, int priority,
            int flag) {
        sPending.add(new Object[] {name, flag, path, category, priority});
    }

    @Implementation
    protected static void nativeRemoveRules(String path, int category, int flag) {
        sPending.add(new Object[] {null, flag, path, category});
    }

    @Implementation
    protected static WebRefiner.PageInfo nativeGetPageInfo(WebContents webContents) {
        PageResult r = evaluate(webContents);
        String pageUrl = ((StubWebContents) webContents).mUrl;
        WebRefiner.MatchedURLInfo[] infos = (WebRefiner.MatchedURLInfo[]) upCall(
                WebRefinerImpl.class, "createMatchedURLInfoArray", r.mMatches.size());
        for (int i = 0; i < infos.length; i++) {
            Object[] m = r.mMatches.get(i);
            infos[i] = (WebRefiner.MatchedURLInfo) upCall(WebRefinerImpl.class,
                    "createMatchedURLInfo", pageUrl, m[0], m[1], m[2], m[3], m[4]);
        }
        // The stand-in applies no content-security-policy rules.
        return (WebRefiner.PageInfo) upCall(WebRefinerImpl.class, "createPageInfo", infos,
                r.mTotal, r.mBlocked, 0);
    }

    /** filterType 1 = blocked, 3 = all requested sub-resources. */
    @Implementation
    protected static int nativeGetURLCountByType(WebContents webContents, int filterType) {
        PageResult r = evaluate(webContents);
        return filterType == 1 ? r.mBlocked : filterType == 3 ? r.mTotal : 0;
    }

    /** The engine library needs Android 5.0 or later. */
    @Implementation
    protected static boolean nativeIsSupportedPlatform() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Implementation
    protected static String nativeGetVersion() {
        return sLibraryVersion;
    }

    @Implementation
    protected static void nativeSetDefaultRestriction(boolean defaultBlock) {
        sPermissions.mDefaultOn = defaultBlock;
    }

    @Implementation
    protected static void nativeSetRestrictionForOrigins(String[] origins, int permission,
            boolean incognito) {
        sPermissions.set(origins, permission, incognito);
    }

    @Implementation
    protected static void nativeResetAllIncognitoRestrictions() {
        sPermissions.mIncognito.clear();
    }

    @Implementation
    protected static void nativeEnsurePendingWRRuleSetsApplied() {
        applyPending(false);
    }
}
