/*
 * Adds a new instance of the ad plug-in and then of the analytics-push plug-in to the given
 * engine; MainActivityTest checks that both are present after start.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plug-ins with the engine.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.zero.flutter_gromore_ads.FlutterGromoreAdsPlugin());
        flutterEngine.getPlugins().add(new io.github.zileyuan.umeng_analytics_push.UmengAnalyticsPushPlugin());
    }
}
