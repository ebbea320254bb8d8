/*
 * Both lookups call getIdentifier with the app's package name and return 0 when no resource of
 * that name and type exists.
 */
package com.zero.flutter_gromore_ads.utils;

import android.content.Context;

/**
 * Resource ids by name, looked up in the app's own package.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
