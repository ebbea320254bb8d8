/*
 * Keeps everything a splash load needs, so a single loadSplashAd call can create the ad and start
 * loading it. getSplashAd, printInfo and destroy then all act on whichever ad was created last.
 */
package com.zero.flutter_gromore_ads.page;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Loads one GroMore splash ad of the given size, with the fallback (bottom) ad ids.
 */
public class AdSplashManager {
    public static final String TAG = "AdSplashManager";

    public Activity mActivity;
    /**
     * The pixel size requested in the slot; AdViewsTest expects SplashPage to pass the screen
     * height minus the logo height.
     */
    public int width;
    public int height;
    /**
     * Passed to loadAd as the bottom request; AdViewsTest expects its adnRitId to equal the page's
     * bottomUnitId.
     */
    public PangleNetworkRequestInfo mFallbackInfo;
    public GMSplashAdLoadCallback mLoadCallback;
    public GMSplashAdListener mSplashAdListener;
    public GMSplashAd mSplashAd;

    public AdSplashManager(Activity activity, int width, int height, PangleNetworkRequestInfo fallbackInfo, GMSplashAdLoadCallback loadCallback, GMSplashAdListener splashAdListener) {
        mActivity = activity;
        this.width = width;
        this.height = height;
        mFallbackInfo = fallbackInfo;
        mLoadCallback = loadCallback;
        mSplashAdListener = splashAdListener;
    }

    public void loadSplashAd(String posId) {
        // Each call creates a new ad and replaces the previous one without destroying it, so
        // destroy only reaches the latest ad.
        mSplashAd = new GMSplashAd(mActivity, posId);
        // The listener is attached before loadAd is called, so callbacks triggered by the load
        // already reach it.
        mSplashAd.setAdSplashListener(mSplashAdListener);
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(width, height)
                .build();
        mSplashAd.loadAd(adSlot, mFallbackInfo, mLoadCallback);
    }

    public GMSplashAd getSplashAd() {
        // Returns null until loadSplashAd has run.
        return mSplashAd;
    }

    public void printInfo() {
        // Does nothing before the first load.
        if (mSplashAd != null) {
            Log.e(TAG, "adNetworkPlatformId: " + mSplashAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mSplashAd.getAdNetworkRitId() + "   preEcpm: " + mSplashAd.getPreEcpm());
        }
    }

    public void destroy() {
        // Does nothing before the first load.
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
    }
}
