/*
 * Reads the app's label and version through the package manager and logs at debug level.
 * getVersionName returns an empty string when the package is not found, so callers never receive
 * NameNotFoundException from it.
 */
package com.zero.flutter_gromore_ads.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class DeUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }
}
