/*
 * Connects Java callers to a native URL-filtering library: construction checks that the Java and
 * native versions match and that the platform is supported, then loads rule-set configuration.
 * Rule-set, permission and URL-count calls are forwarded to native methods. Rule sets with flag 0
 * are first recorded in a static map keyed by file path, which getActiveRuleSets reports. Native
 * code calls back through the @CalledByNative factories to build page-info objects, and through
 * onPageSessionEnded to reach the single static listener. Rule-set and permission calls must run
 * on the UI thread.
 */
package com.qualcomm.qti.webrefiner;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

import org.chromium.base.CommandLine;
import org.chromium.base.ThreadUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.content.browser.WebRefiner;
import org.chromium.content.browser.WebRefinerListener;
import org.chromium.content_public.browser.WebContents;

/**
 * The listener and the active rule-set map are static, so every instance shares them, and a
 * setListener call on one instance affects all of them.
 */
@JNINamespace("web_refiner")
public final class WebRefinerImpl extends WebRefiner {
  // Logging tag
  private static final String LOGTAG = "WebRefiner";

  // Command-line switches
  private static final String DISABLE_WEB_REFINER = "disable-web-refiner";
  private static final String RECORD_STATS = "record-web-refiner-stats";

  /**
   * Upper bound on a rule file's length in bytes, 16 * 1024 * 1024 = 16777216; a file of exactly
   * that length still passes IsValidRuleSet, and one byte more fails.
   */
  private final static int MAX_FILTER_FILE_SIZE = 16*1024*1024; // 16 MB

  /**
   * Only one listener is kept: setListener replaces it, and null stops onPageSessionEnded from
   * forwarding anything.
   */
  private static WebRefinerListener mListener = null;

  
  /**
   * Lets native code allocate a Java array of count slots, all null when returned; a negative
   * count makes the allocation throw NegativeArraySizeException.
   */
  @CalledByNative
  private static MatchedURLInfo[] createMatchedURLInfoArray(int count) {
    return new WebRefiner.MatchedURLInfo[count];
  }

  @CalledByNative
  private static MatchedURLInfo createMatchedURLInfo(
      String pageURL, String subURL, String rule, String ruleSetName, 
      int ruleSetCategory, int filterType) {
    return new WebRefiner.MatchedURLInfo(
               pageURL, subURL, rule, ruleSetName, ruleSetCategory, filterType);
  }

  /**
   * Wraps native results for getPageInfo; activeURLs is an array of the kind the two factories
   * above build.
   */
  @CalledByNative
  private static WebRefiner.PageInfo createPageInfo(
      WebRefiner.MatchedURLInfo[] activeURLs, int totalURLs, int blockedCount, 
      int cspCount) {
    return new WebRefiner.PageInfo(activeURLs, totalURLs, blockedCount, cspCount);
  }


  /**
   * Needs an exact string match between WebRefinerVersion.getVersion() and the native version, and
   * then a supported platform. The version test runs first, so a mismatch returns false without
   * querying the platform; with verbose false the result is the same but nothing is logged.
   */
  @CalledByNative
  static boolean checkCompatibility(boolean verbose) {
    String javaVersion = WebRefinerVersion.getVersion();
    String nativeVersion = WebRefinerImpl.nativeGetVersion();

    if (!javaVersion.equals(nativeVersion)) {
      if (verbose == true) {
          Log.e(LOGTAG, "Library version mismatch: Java: " + javaVersion + " Native: " + nativeVersion);
      }
      return false;
    }

    if (!WebRefinerImpl.nativeIsSupportedPlatform()) {
      if (verbose == true) {
          Log.e(LOGTAG, "Unsupported platform!");
      }
      return false;
    }

    return true;
  }

  /**
   * Called from native code when a page session finishes; with no listener set, the event is
   * dropped.
   */
  @CalledByNative
  protected static void onPageSessionEnded(
      String pageURL, long duration, int totalURLs, int blockedURLs) {
    if (mListener != null) {
        mListener.onPageSessionEnded(pageURL, duration, totalURLs, blockedURLs);
    }
  }

  /*
   * WebRefiner interface implementation
   */
  public WebRefinerImpl(Context context, String ruleSetConfigPath) throws Exception {
    boolean isInitSuccess = false;
    long initStart = SystemClock.uptimeMillis();
    // Success comes from three paths, all needing compatibility: no disable switch and a config
    // path that loads; no disable switch and a null path, where nothing is loaded; or the disable
    // switch together with the statistics switch. An incompatible library fails whatever the
    // switches say.
    if (checkCompatibility(true)) {
      if (!CommandLine.getInstance().hasSwitch(DISABLE_WEB_REFINER)) {
          if(ruleSetConfigPath != null) {
              WebRefinerRuleSetManager ruleSetManager = WebRefinerRuleSetManager.getInstance(context);
              isInitSuccess = ruleSetManager.loadWebRefinerRuleSets(ruleSetConfigPath);
              if (!isInitSuccess) {
                  Log.e(LOGTAG, "FAILURE : Unable to load WebRefiner filter configuration!");
              }
          } else {
              isInitSuccess = true;
          }
      } else if(CommandLine.getInstance().hasSwitch(RECORD_STATS)) {
          isInitSuccess = true;
          Log.d(LOGTAG, "Initializing WebRefiner 'Statistics collection only' mode");
      } else {
          Log.e(LOGTAG, "WebRefiner disabled in commandline '--" + DISABLE_WEB_REFINER + "'");
      }
    }

    // The native side is told it is disabled before the exception is thrown, so it records that
    // state even though the caller receives no instance.
    if (!isInitSuccess) {
      nativeSetWrDisabledInJava(true);
      throw new Exception("Initialization Failed!");
    }
    long initEnd = SystemClock.uptimeMillis();
    Log.d(LOGTAG, "Initialization time: " + (initEnd - initStart) + " ms");
  }

    @Override
    public void setListener(WebRefinerListener listener) {
        mListener = listener;
    }

    @Override
    public int getTotalURLCount(WebContents webContents) {
        // 3: count of all requested URLs
        return nativeGetURLCountByType(webContents, 3);
    }

    @Override
    public int getBlockedURLCount(WebContents webContents) {
        // 1: count of blocked URLs
        return nativeGetURLCountByType(webContents, 1);
    }

    @Override
    public PageInfo getPageInfo(WebContents webContents) {
        return nativeGetPageInfo(webContents);
    }

    /**
     * Passes only with priority in 0..99 inclusive and a path naming an existing file that is
     * readable, writable and at most MAX_FILTER_FILE_SIZE bytes; for example, priority 100 or a
     * read-only file returns false.
     */
    private boolean IsValidRuleSet(RuleSet rs) {
        int priority = rs.mPriority;
        if(priority < 0 || priority > 99) {
            return false;
        }
        File file = new File(rs.mPath);
        if(!file.exists() || !file.canRead() || !file.canWrite() ) {
            return false;
        }
        if(file.length() > MAX_FILTER_FILE_SIZE)
            return false;
        return true;
    }

    /**
     * Keyed by rule file path, so two rule sets with the same path share one entry and the later
     * one replaces the earlier.
     */
    private static HashMap<String, RuleSet> gActiveRuleSets =
        new HashMap<String, RuleSet>();

    private static void addRuleSetToActiveList(RuleSet rs) {
        gActiveRuleSets.put(rs.mPath, rs);
    }

    private static void removeRuleSetFromActiveList(RuleSet rs) {
        gActiveRuleSets.remove(rs.mPath);
    }

    private static void updateRuleSetInActiveList(RuleSet rs) {
        removeRuleSetFromActiveList(rs);
        addRuleSetToActiveList(rs);
    }

    @Override
    public RuleSet [] getActiveRuleSets() {
        // Builds a new array from the map's values, so later additions or removals do not change
        // it; its order follows HashMap iteration, not the order of addition.
        RuleSet[] rs = gActiveRuleSets.values().toArray(new RuleSet[0]);
        return rs;
    }

    @Override
    public boolean addRuleSet(RuleSet rs) {
        ThreadUtils.assertOnUiThread();
        if(!IsValidRuleSet(rs)) {
            return false;
        }
        addRuleSetToActiveList(rs);
        // Public additions always pass flag 0, so they are both recorded in the map and sent to
        // native code, like addRuleSetInternal with flag 0.
        nativeAddRules(rs.mName, rs.mPath, rs.mCategory, rs.mPriority, 0);
        return true;
    }

    @Override
    public boolean updateRuleSet(RuleSet rs) {
        ThreadUtils.assertOnUiThread();
        if(!IsValidRuleSet(rs)) {
            return false;
        }
        updateRuleSetInActiveList(rs);
        nativeUpdateRules(rs.mName, rs.mPath, rs.mCategory, rs.mPriority, 0);
        return true;
    }

    @Override
    public boolean removeRuleSet(RuleSet rs) {
        ThreadUtils.assertOnUiThread();
        // Removal applies the same checks as adding, so a rule set whose file no longer exists or
        // is not writable returns false, and nothing is removed from the map or sent to native
        // code.
        if(!IsValidRuleSet(rs)) {
            return false;
        }
        removeRuleSetFromActiveList(rs);
        nativeRemoveRules(rs.mPath, rs.mCategory, 0);
        return true;
    }

    /**
     * Unlike addRuleSet, the internal variants skip IsValidRuleSet and always return true; with a
     * nonzero flag the rule set goes only to native code and never appears in getActiveRuleSets.
     */
    static boolean addRuleSetInternal(String name, String path,
            int category, int priority, int flag) {
        ThreadUtils.assertOnUiThread();
        // Only default-usage rule sets are tracked in the active list
        if(flag == 0) {
            RuleSet rs = new RuleSet(name, path, category, priority);
            addRuleSetToActiveList(rs);
        }
        nativeAddRules(name, path, category, priority, flag);
        return true;
    }

    static boolean updateRuleSetInternal(String name, String path,
            int category, int priority, int flag) {
        ThreadUtils.assertOnUiThread();
        // With flag 0, the map entry for this path is replaced by a new RuleSet built from these
        // arguments.
        if(flag == 0) {
            RuleSet rs = new RuleSet(name, path, category, priority);
            updateRuleSetInActiveList(rs);
        }
        nativeUpdateRules(name, path, category, priority, flag);
        return true;
    }

    @Override
    public void setDefaultPermission(boolean defaultBlock) {
        ThreadUtils.assertOnUiThread();
        nativeSetDefaultRestriction(defaultBlock);
    }

    @Override
    public void setPermissionForOrigins(String[] origins, int permission,
            boolean incognito) {
        ThreadUtils.assertOnUiThread();
        // Valid permission values are 0..2
        if(permission < 0 || permission > 2) {
            return;
        }
        // Reached only for permission 0, 1 or 2; permission 3, for example, returns above without
        // calling native code or raising an error.
        nativeSetRestrictionForOrigins(origins, permission, incognito);
    }

    @Override
    public void resetAllIncognitoPermissions() {
        ThreadUtils.assertOnUiThread();
        nativeResetAllIncognitoRestrictions();
    }

    @Override
    public void ensurePendingRuleSetsApplied() {
        ThreadUtils.assertOnUiThread();
        nativeEnsurePendingWRRuleSetsApplied();
    }

    @Override
    public FeatureName getFeatureName() {
        return new FeatureName("Smart Protect - Web", "Web Refiner");
    }

  private static native void nativeSetWrDisabledInJava(boolean isDisabled);
  private static native void nativeAddRules(String name, String path,
          int category, int priority, int flag);
  private static native void nativeUpdateRules(String name, String path,
          int category, int priority, int flag);
  private static native void nativeRemoveRules(String path,
          int category, int flag);
  private static native WebRefiner.PageInfo nativeGetPageInfo(WebContents webContents);
  private static native int nativeGetURLCountByType(WebContents webContents, int filterType);
  private static native boolean nativeIsSupportedPlatform();
  private static native String nativeGetVersion();
  private static native void nativeSetDefaultRestriction(boolean defaultBlock);
  private static native void nativeSetRestrictionForOrigins(String[] origins,
          int permission, boolean incognito);
  private static native void nativeResetAllIncognitoRestrictions();
  private static native void nativeEnsurePendingWRRuleSetsApplied();
}
