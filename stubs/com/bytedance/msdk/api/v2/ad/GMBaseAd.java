// Stand-in for what the GroMore SDK's banner, native and splash loaders share: the ad unit id, the
// fill, its placeholder view and its load information. A non-empty ad unit id is filled, an empty
// one fails.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.ArrayList;
import java.util.List;

public class GMBaseAd {
    public static final AdError EMPTY_ID = new AdError(40001, "ad unit id is empty");

    public final Activity activity;
    public final String adUnitId;
    public final List<String> loadInfos = new ArrayList<>();
    public boolean destroyed;

    public GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Records the load and tells whether the ad unit is filled. */
    protected boolean fill() {
        boolean filled = adUnitId != null && !adUnitId.isEmpty();
        loadInfos.add("adUnitId=" + adUnitId + (filled ? " filled" : " failed"));
        return filled;
    }

    /** A plain placeholder of one solid colour that reports when it is shown and clicked. */
    protected View placeholder(int color, int widthPx, int heightPx, Runnable onShow, Runnable onClick) {
        View view = new View(activity);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(widthPx, heightPx));
        view.setOnClickListener(v -> onClick.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    protected int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return new ArrayList<>();
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return new ArrayList<>();
    }

    public GMAdEcpmInfo getBestEcpm() {
        return new GMAdEcpmInfo(adUnitId);
    }

    public List<String> getAdLoadInfoList() {
        return loadInfos;
    }

    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }

    /**
     * Only sets the flag in this stub, while the SDK releases the loaded ad.
     */
    public void destroy() {
        destroyed = true;
    }

}
