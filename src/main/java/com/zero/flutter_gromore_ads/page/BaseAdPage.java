/*
 * Common base for ad pages: showAd stores the activity and posId from the Flutter call, then hands
 * the call to the subclass's loadAd. The send helpers tag each event with that posId.
 */
package com.zero.flutter_gromore_ads.page;

import android.app.Activity;

import com.zero.flutter_gromore_ads.event.AdErrorEvent;
import com.zero.flutter_gromore_ads.event.AdEvent;
import com.zero.flutter_gromore_ads.event.AdEventHandler;

import io.flutter.plugin.common.MethodCall;

public abstract class BaseAdPage {

    public String posId;
    public Activity activity;

    public void sendAdEvent(AdEvent event) {
        AdEventHandler.getInstance().sendEvent(event);
    }

    public void sendEvent(String event) {
        sendAdEvent(new AdEvent(posId, event));
    }

    public void sendErrorEvent(int code, String message) {
        sendAdEvent(new AdErrorEvent(posId, code, message));
    }

    public void showAd(Activity activity, MethodCall methodCall) {
        this.activity = activity;
        // posId must be set before loadAd runs, because events sent during loading read it.
        this.posId = methodCall.argument("posId");
        loadAd(methodCall);
    }

    public abstract void loadAd(MethodCall methodCall);
}
