// Stand-in for the GroMore SDK's logger (an ad service, not rebuilt): writes to Android's log.
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
