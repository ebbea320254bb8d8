// Stand-in for the GroMore SDK's banner loader (an ad service, not rebuilt): a fill is an orange
// placeholder of the slot's size that reports its show and clicks; close() plays the user closing it.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers before loadAd returns in this stub, while the SDK loads over the network and calls
     * back later.
     */
    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        if (!fill()) {
            callback.onAdFailedToLoad(EMPTY_ID);
            return;
        }
        bannerView = placeholder(0xFFFF9800, dp(adSlot.getWidth()), dp(adSlot.getHeight()),
                () -> listener.onAdShow(), () -> listener.onAdClicked());
        callback.onAdLoaded();
    }

    public View getBannerView() {
        return bannerView;
    }

    public void close() {
        listener.onAdClosed();
    }
}
