/*
 * onAttachedToEngine must run first, because it wires the shared event handler and registers one
 * view factory per ad type. Each factory reads the activity field when Dart creates a view, not
 * when the factory is registered. Views created after onAttachedToActivity therefore get the host
 * activity, and any created before it get null.
 */
package com.zero.flutter_gromore_ads;

import android.app.Activity;

import com.zero.flutter_gromore_ads.event.AdEventHandler;
import com.zero.flutter_gromore_ads.page.BannerPage;
import com.zero.flutter_gromore_ads.page.FeedView;
import com.zero.flutter_gromore_ads.page.SplashPage;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.Map;

/**
 * Registers the banner, feed and splash platform views and the ad event channel. The views get the
 * host activity that is current when Dart creates them.
 */
@SuppressWarnings("unchecked")
public class FlutterGromoreAdsPlugin implements FlutterPlugin, ActivityAware {
    public Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        // Every page sends through the single AdEventHandler instance, so all ad events reach Dart
        // on one stream.
        new EventChannel(messenger, "flutter_gromore_ads_event").setStreamHandler(AdEventHandler.getInstance());
        PlatformViewRegistry registry = binding.getPlatformViewRegistry();
        // args is cast to a map without a check; creators pass the creation params, such as
        // androidCodeId, expressViewWidth and expressViewHeight.
        registry.registerViewFactory("flutter_gromore_ads_banner", (context, id, args) -> new BannerPage(context, activity, messenger, id, (Map<String, Object>) args));
        registry.registerViewFactory("flutter_gromore_ads_feed", (context, id, args) -> new FeedView(context, activity, messenger, id, (Map<String, Object>) args));
        registry.registerViewFactory("flutter_gromore_ads_splash", (context, id, args) -> new SplashPage(context, activity, messenger, id, (Map<String, Object>) args));
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }
}
