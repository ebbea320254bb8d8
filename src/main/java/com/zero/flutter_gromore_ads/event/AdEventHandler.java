/*
 * One shared instance holds the sink of the single Dart listener. onListen replaces the sink and
 * onCancel clears it, so any event sent while no sink is set is lost, not queued.
 */
package com.zero.flutter_gromore_ads.event;

import io.flutter.plugin.common.EventChannel;

/**
 * The ad event channel's stream handler: hands each event to Dart's listener as a map, and drops
 * events while no one listens.
 */
public class AdEventHandler implements EventChannel.StreamHandler {
    private static final AdEventHandler instance = new AdEventHandler();
    private EventChannel.EventSink eventSink;

    public static AdEventHandler getInstance() {
        return instance;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    public void sendEvent(AdEvent event) {
        // A null event is ignored as well.
        if (eventSink != null && event != null) {
            eventSink.success(event.toMap());
        }
    }
}
