// Stand-in for the analytics/push plug-in's Android entry points (an analytics and push service is
// not rebuilt): it keeps what it was told, for the host to read.
package io.github.zileyuan.umeng_analytics_push;

import android.content.Context;

public class UmengAnalyticsPushFlutterAndroid {
    public static String appKey;
    public static String channel;
    public static String messageSecret;
    public static boolean logEnabled;
    public static String xiaomiAppId;
    public static String xiaomiAppKey;
    public static int pauses;
    public static int resumes;

    public static void androidInit(Context context, String appKey, String channel, boolean logEnabled, String messageSecret) {
        UmengAnalyticsPushFlutterAndroid.appKey = appKey;
        UmengAnalyticsPushFlutterAndroid.channel = channel;
        UmengAnalyticsPushFlutterAndroid.logEnabled = logEnabled;
        UmengAnalyticsPushFlutterAndroid.messageSecret = messageSecret;
    }

    public static void registerXiaomi(Context context, String appId, String appKey) {
        xiaomiAppId = appId;
        xiaomiAppKey = appKey;
    }

    public static void androidOnPause(Context context) {
        pauses++;
    }

    public static void androidOnResume(Context context) {
        resumes++;
    }
}
