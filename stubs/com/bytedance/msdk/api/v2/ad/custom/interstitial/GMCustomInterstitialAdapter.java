// Stand-in for the GroMore SDK's custom interstitial adapter base.
package com.bytedance.msdk.api.v2.ad.custom.interstitial;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

public abstract class GMCustomInterstitialAdapter extends GMCustomBaseAdapter {

    public abstract void load(Context context, GMAdSlotInterstitial adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

    /**
     * GroMore passes these events on to the app's interstitial listener, but this stub only
     * records them.
     */
    public final void callInterstitialShow() {
        reported.add("show");
    }

    public final void callInterstitialAdClick() {
        reported.add("click");
    }

    public final void callInterstitialClosed() {
        reported.add("close");
    }
}
