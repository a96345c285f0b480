/*
 * Reports whether either of two Android packages is installed, checking the current package ID
 * first and then the older one.
 */
package com.qualcomm.snapdragon.spaces.unrealserviceshelper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class RuntimeChecker {

    private static String _packageID = "com.qualcomm.qti.spaces.services";
    private static String _oldPackageID = "com.qualcomm.qti.openxrruntime";

    public static boolean CheckInstalled(Activity activity, Context context) {
        
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, so reaching the
            // return means it is installed; the empty catch falls through to the next lookup.
            context.getPackageManager().getPackageInfo(_packageID, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }


        try {
            context.getPackageManager().getPackageInfo(_oldPackageID, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        
        // Reached only when both lookups threw.
        return false;
    }
}
