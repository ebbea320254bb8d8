/*
 * getId takes the type first, as in getId("layout", name), and returns 0 when nothing matches.
 */
package com.zero.flutter_gromore_ads.utils;

import android.content.Context;

/**
 * Resource ids by type and name in the app's package; ctx must be set first.
 */
public class Rmidu {
    public static Context ctx;

    public static int getId(String type, String name) {
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }
}
