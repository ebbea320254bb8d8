// Stand-in for the GroMore SDK's custom splash adapter base.
package com.bytedance.msdk.api.v2.ad.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public abstract class GMCustomSplashAdapter extends GMCustomBaseAdapter {

    public abstract void load(Context context, GMAdSlotSplash adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(ViewGroup container);

    /**
     * Unlike GroMore, which passes these events on to the app's splash listener, this stub only
     * records them.
     */
    public final void callSplashAdShow() {
        reported.add("show");
    }

    public final void callSplashAdClicked() {
        reported.add("click");
    }

    public final void callSplashAdSkip() {
        reported.add("skip");
    }

    public final void callSplashAdDismiss() {
        reported.add("dismiss");
    }
}
