// Stand-in for the GroMore SDK's native loader (an ad service, not rebuilt): a fill is the slot's
// count of express ads.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends GMBaseAd {

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * In this stub the callback runs before loadAd returns, unlike GroMore, which answers after
     * its request.
     */
    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        if (!fill()) {
            callback.onAdLoadedFail(EMPTY_ID);
            return;
        }
        List<GMNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(new GMNativeAd(activity, adUnitId, adSlot.getWidth(), adSlot.getHeight()));
        }
        callback.onAdLoaded(ads);
    }
}
