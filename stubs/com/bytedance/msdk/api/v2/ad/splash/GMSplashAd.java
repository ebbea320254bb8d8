// Stand-in for the GroMore SDK's splash loader (an ad service, not rebuilt): a fill is a purple
// placeholder of the slot's size; skip() plays the user skipping, which dismisses the splash. A load
// while timeOut is set reports a timeout instead.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    public static boolean timeOut;
    public PangleNetworkRequestInfo fallbackInfo;
    private GMSplashAdListener listener;
    private View splashView;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the callback runs before loadAd returns, unlike GroMore, which answers after
     * its request completes.
     */
    public void loadAd(GMAdSlotSplash adSlot, PangleNetworkRequestInfo fallbackInfo, GMSplashAdLoadCallback callback) {
        this.fallbackInfo = fallbackInfo;
        if (timeOut) {
            callback.onAdLoadTimeout();
        } else if (!fill()) {
            callback.onSplashAdLoadFail(EMPTY_ID);
        } else {
            splashView = placeholder(0xFF8E24AA, adSlot.getWidth(), adSlot.getHeight(), () -> listener.onAdShow(), () -> listener.onAdClicked());
            callback.onSplashAdLoadSuccess();
        }
    }

    public void showAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(splashView);
    }

    public void skip() {
        listener.onAdSkip();
        listener.onAdDismiss();
    }
}
