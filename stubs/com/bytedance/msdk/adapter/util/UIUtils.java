// Stand-in for the GroMore SDK's UI helpers (an ad service, not rebuilt).
package com.bytedance.msdk.adapter.util;

import android.content.Context;

public class UIUtils {
    public static float dip2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
