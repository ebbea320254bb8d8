// Stand-in for the analytics/push Flutter plug-in: its event channel hands Dart's listener to the
// static eventSink that push messages are sent through.
package io.github.zileyuan.umeng_analytics_push;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;

public class UmengAnalyticsPushPlugin implements FlutterPlugin, EventChannel.StreamHandler {
    public static final String EVENT_CHANNEL = "umeng_analytics_push/event";
    public static EventChannel.EventSink eventSink;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        new EventChannel(binding.getBinaryMessenger(), EVENT_CHANNEL).setStreamHandler(this);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }
}
