// Stand-in for the GroMore SDK's custom banner adapter base.
package com.bytedance.msdk.api.v2.ad.custom.banner;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public abstract class GMCustomBannerAdapter extends GMCustomBaseAdapter {

    public abstract void load(Context context, GMAdSlotBanner adSlot, GMCustomServiceConfig serviceConfig);

    public abstract View getAdView();

    /**
     * Unlike GroMore, which passes these events on to the app's banner listener, this stub only
     * records them.
     */
    public final void callBannerAdShow() {
        reported.add("show");
    }

    public final void callBannerAdClicked() {
        reported.add("click");
    }

    public final void callBannerAdClosed() {
        reported.add("close");
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
