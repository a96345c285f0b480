/*
 * Remembers the packages the user deleted as a string set under "DeletedPackages" in the logkit
 * package's default preferences. Each package is saved with GetDeleteString and rebuilt with the
 * cPackage(parent, String) constructor. Strings that fail to rebuild are logged and skipped. Every
 * change reads the whole set into a new HashSet, edits that copy and writes the full set back with
 * commit.
 */
package com.qualcomm.qti.logkit;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// packages the user has deleted, remembered in shared preferences

public class cDeletedPackages {

    /**
     * Duplicates are found with cPackage.equals on the rebuilt entries, not by comparing strings.
     * It returns true without writing when a match exists; otherwise it returns the result of the
     * write.
     */
    public static boolean AddDeletedPackage(cPackage pkg, cService parent) {
        // if this pkg does not exist in the set, add it so we'll remember what the user has deleted
        long ts = pkg.GetTimestamp();
        Log.i("qti-logkit." + cDeletedPackages.class.getSimpleName(), "AddDeletedPackage " + ts);

        Set<String> lst = GetDeletedPkgSet(parent);

        for (String s : lst) {
            try {
                cPackage pkg2 = new cPackage(parent, s);
                if (pkg.equals(pkg2)) {
                    Log.i("qti-logkit." + cDeletedPackages.class.getSimpleName(), "Pkg " + pkg.GetTimestamp() + " is already in deleted items");
                    return true;
                }
            }
            catch (Exception exc) {
                Log.i("qti-logkit." + cDeletedPackages.class.getSimpleName(), "Exception creating pkg from str " + s, exc);
            }
        }

        // no match - add our pkg to the set and save it
        lst.add(pkg.GetDeleteString());
        return SetDeletedPkgSet(parent, lst);
    }

    /**
     * Order follows HashSet iteration, so callers that need an order must sort the result.
     */
    public static List<cPackage> GetDeletedPackages(cService parent) {
        Set<String> set = GetDeletedPkgSet(parent);

        List<cPackage> lst = new ArrayList<>();
        for (String s : set) {
            try {
                cPackage pkg = new cPackage(parent, s);
                lst.add(pkg);
            }
            catch (Exception exc) {
                Log.i("qti-logkit." + cDeletedPackages.class.getSimpleName(), "Exception creating pkg from str " + s, exc);
            }
        }
        return lst;
    }

    protected static Set<String> GetDeletedPkgSet(Context parent) {
        // The set from getStringSet is copied, not edited, because SharedPreferences requires that
        // returned sets not be modified. When preferences are unavailable an empty set is
        // returned.
        Set<String> lst = new HashSet<>();
        SharedPreferences prefs = GetSharedPrefs(parent);
        if (prefs == null) {
            return lst;
        }
        try {
            lst.addAll(prefs.getStringSet("DeletedPackages", lst));
        }
        catch (Exception exc) {
            Log.i("qti-logkit." + cDeletedPackages.class.getSimpleName(), "exception " + exc);
        }
        return lst;
    }

    protected static SharedPreferences GetSharedPrefs(Context parent) {
        try {
            // Going through the package context reaches the logkit package's preferences from any
            // caller context. Any failure yields null, which callers treat as empty on read and
            // false on write.
            Context ctx = parent.createPackageContext("com.qualcomm.qti.logkit", 0);
            if (ctx == null) {
                Log.i("qti-logkit." + cDeletedPackages.class.getSimpleName(), "bad context");
                return null;
            }
            // mode 4 = MODE_MULTI_PROCESS
            SharedPreferences prefs = ctx.getSharedPreferences("com.qualcomm.qti.logkit_preferences", 4);
            if (prefs == null) {
                Log.i("qti-logkit." + cDeletedPackages.class.getSimpleName(), "bad prefs");
                return null;
            }
            return prefs;
        }
        catch (Exception exc) {
            Log.i("qti-logkit." + cDeletedPackages.class.getSimpleName(), "exception " + exc);
        }
        return null;
    }

    /**
     * Keeps the first max_cnt packages in cPackage.Sort order. For example, with 7 stored and
     * max_cnt 5, two are dropped; with max_cnt 10 the count is clamped to 7 and the set is
     * rewritten whole. Strings that fail to rebuild are dropped here, because only rebuilt
     * packages are written back.
     */
    public static boolean PruneDeletedPackages(cService parent, int max_cnt) {
        // keep only the first max_cnt packages in sorted order
        List<cPackage> pkgs = GetDeletedPackages(parent);
        cPackage.Sort(pkgs);

        Log.i("qti-logkit." + cDeletedPackages.class.getSimpleName(), "PruneDeletedPackages " + max_cnt + " " + pkgs.size());

        if (max_cnt > pkgs.size()) {
            max_cnt = pkgs.size();
        }

        pkgs = pkgs.subList(0, max_cnt);

        Set<String> lst = new HashSet<>();
        for (cPackage pkg : pkgs) {
            lst.add(pkg.GetDeleteString());
        }

        return SetDeletedPkgSet(parent, lst);
    }

    /**
     * Returns false only when preferences are unavailable or the edit throws.
     */
    protected static boolean SetDeletedPkgSet(Context parent, Set<String> lst) {
        SharedPreferences prefs = GetSharedPrefs(parent);
        if (prefs == null) {
            return false;
        }
        try {
            prefs.edit().putStringSet("DeletedPackages", lst).commit();
        }
        catch (Exception exc) {
            Log.i("qti-logkit." + cDeletedPackages.class.getSimpleName(), "exception " + exc);
            return false;
        }
        return true;
    }
}
