/*
 * Adds the error fields to the base event map; AdViewsTest expects adId "", action onAdError,
 * errCode 40001 and errMsg "ad unit id is empty".
 */
package com.zero.flutter_gromore_ads.event;

import java.util.Map;

/**
 * An ad error for Dart, sent as the action "onAdError" with its code and message.
 */
public class AdErrorEvent extends AdEvent {
    public int errCode;
    public String errMsg;

    public AdErrorEvent(String adId, int errCode, String errMsg) {
        super(adId, "onAdError");
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("errCode", errCode);
        map.put("errMsg", errMsg);
        return map;
    }
}
