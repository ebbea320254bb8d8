// Stand-in for the GroMore SDK's custom native adapter base; ads keeps the loaded ads.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

public abstract class GMCustomNativeAdapter extends GMCustomBaseAdapter {
    public List<? extends GMCustomNativeAd> ads;

    public abstract void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig serviceConfig);

    /**
     * GroMore hands these ads to the app's load callback, but this stub only keeps them and
     * records the count.
     */
    public final void callLoadSuccess(List<? extends GMCustomNativeAd> ads) {
        this.ads = ads;
        reported.add("loadSuccess " + ads.size() + " ad(s)");
    }
}
