/*
 * Turns an event into the map sent on the ad event channel. toMap builds a new map on every call,
 * which is what lets subclasses add their own keys.
 */
package com.zero.flutter_gromore_ads.event;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad event for Dart: which ad (its posId) and what happened.
 */
public class AdEvent {
    public String adId;
    public String action;

    public AdEvent(String adId, String action) {
        this.adId = adId;
        this.action = action;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("adId", adId);
        map.put("action", action);
        return map;
    }
}
