/*
 * Backs a Flutter platform view that shows one mediated banner ad inside a FrameLayout. The
 * constructor reads the slot id and size from the creation params and opens a per-view
 * MethodChannel. It loads the ad at once if the SDK config is ready, or else waits for the config
 * callback. Load and interaction callbacks are reported twice: as an event through the shared
 * AdEventHandler tagged with posId, and as a method call on this view's channel. Disposing the
 * view unregisters the config callback and destroys the ad.
 */
package com.zero.flutter_gromore_ads.page;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.zero.flutter_gromore_ads.event.AdErrorEvent;
import com.zero.flutter_gromore_ads.event.AdEvent;
import com.zero.flutter_gromore_ads.event.AdEventHandler;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.List;
import java.util.Map;

public class BannerPage implements PlatformView {

    public static final String TAG = "BannerPage";

    public Activity mActivity;
    public ViewGroup mBannerContainer;
    /**
     * Holds the current banner instance, which is replaced on each load and destroyed before
     * replacement or on dispose.
     */
    public GMBannerAd mTTBannerViewAd;
    public MethodChannel channel;
    public String posId = "";
    /**
     * These defaults are overwritten by the constructor; width and height go to setImageAdSize as
     * the expected template size in dp.
     */
    public int width = 320;
    public int height = 70;

    /**
     * Registered only when the config was not ready at construction; configLoad then runs the
     * deferred load.
     */
    public GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadBannerAd();
        }
    };

    public BannerPage(Context context, Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        mActivity = activity;

        // androidCodeId must be present or toString throws; the size values must arrive as Double
        // or the cast throws, and intValue truncates, so 320.9 becomes 320.
        posId = params.get("androidCodeId").toString();
        width = ((Double) params.get("expressViewWidth")).intValue();
        height = ((Double) params.get("expressViewHeight")).intValue();


        // The channel name includes the view id, so each banner on the Dart side receives only its
        // own callbacks.
        channel = new MethodChannel(messenger, "flutter_gromore_ads_banner_" + id);
        // The container exists before any ad loads, so getView can hand Flutter an empty view
        // while loading is pending.
        mBannerContainer = new FrameLayout(context);
        //step1:检测当前config配置是否存在
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadBannerAd();
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //设置config回调监听，在获取到广告配置信息后会回调此方法
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    /**
     * Most handled callbacks go to both the global event handler and this view's channel; onAdShow
     * is reported under the name onAdExposure, while onAdLeftApplication and onAdOpened are only
     * logged.
     */
    public GMBannerAdListener adListener = new GMBannerAdListener() {
        @Override
        public void onAdClicked() {
            Log.d(TAG, "onAdClicked");
            sendEvent("onAdClicked");
            if (channel != null) channel.invokeMethod("onAdClicked", "");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            sendEvent("onAdExposure");
            if (channel != null) channel.invokeMethod("onAdExposure", "");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG, "onAdShowFail");
            sendErrorEvent(adError.code, adError.message);
            // Errors reach the channel as one string of code, comma, message; for example code
            // 40001 with message timeout becomes "40001,timeout".
            if (channel != null)
                channel.invokeMethod("onAdError", adError.code + "," + adError.message);
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "onAdClosed");
            sendEvent("onAdClosed");
            if (channel != null) channel.invokeMethod("onAdClosed", "");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d(TAG, "onAdLeftApplication");
        }

        @Override
        public void onAdOpened() {
            Log.d(TAG, "onAdOpened");
        }
    };

    /**
     * Builds a fresh GMBannerAd for posId and requests it with the stored size; it runs either
     * from the constructor or from the config callback.
     */
    private void loadBannerAd() {
        //初始化广告实例
        if (mTTBannerViewAd != null) {
            // Releasing the previous instance keeps only one live ad per view if a load runs
            // again.
            mTTBannerViewAd.destroy();
        }
        mTTBannerViewAd = new GMBannerAd(mActivity, posId);
        //设置广告互动监听回调
        mTTBannerViewAd.setAdBannerListener(adListener);
        //获取广告位配置信息
        //参数1.banner样式
        //参数2.广告的下载方式
        //setGMAdSlotGDTOption 单独传入gdt需要的参数
        //setImageAdSize 期望模板渲染view的宽高dp
        //setAllowShowCloseBtn 模板渲染是否允许模板自带的关闭按钮
        //setBidNotify 设置是否返回竞价结果
        GMAdSlotBanner gmAdSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setDownloadType(1)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(width, height)
                .setAllowShowCloseBtn(true)
                .setBidNotify(true)
                .build();
        //请求广告，调用加载广告接口加载广告
        mTTBannerViewAd.loadAd(gmAdSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                sendEvent("onAdLoaded");
                if (channel != null) channel.invokeMethod("onAdLoaded", "");
                // The bidding, best-price and cache lists below are only logged for diagnostics
                // and do not change what is shown.
                List<GMAdEcpmInfo> multiBiddingList = mTTBannerViewAd.getMultiBiddingEcpm();
                if (multiBiddingList != null) {
                    for (GMAdEcpmInfo adEcpmInfo : multiBiddingList) {
                        Log.e(TAG, "***多阶+client相关信息*** AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() +
                                "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() +
                                "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() +
                                "  PreEcpm:" + adEcpmInfo.getPreEcpm() +
                                "  LevelTag:" + adEcpmInfo.getLevelTag() +
                                "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                    }
                }
                GMAdEcpmInfo bestEcpm = mTTBannerViewAd.getBestEcpm();
                if (bestEcpm != null) {
                    Log.e(TAG, "***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId" + bestEcpm.getAdNetworkPlatformId() +
                            "  AdNetworkRitId:" + bestEcpm.getAdNetworkRitId() +
                            "  ReqBiddingType:" + bestEcpm.getReqBiddingType() +
                            "  PreEcpm:" + bestEcpm.getPreEcpm() +
                            "  LevelTag:" + bestEcpm.getLevelTag() +
                            "  ErrorMsg:" + bestEcpm.getErrorMsg());
                }
                List<GMAdEcpmInfo> cacheList = mTTBannerViewAd.getCacheList();
                if (cacheList != null) {
                    for (GMAdEcpmInfo adEcpmInfo : cacheList) {
                        Log.e(TAG, "***缓存池的全部信息*** AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() +
                                "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() +
                                "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType() +
                                "  PreEcpm:" + adEcpmInfo.getPreEcpm() +
                                "  LevelTag:" + adEcpmInfo.getLevelTag() +
                                "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                    }
                }

                //移除之前添加在container中的旧view再添加
                mBannerContainer.removeAllViews();
                // The container was cleared just above, so a reload replaces the old banner
                // instead of stacking a second view beside it.
                mBannerContainer.setVisibility(View.VISIBLE);
                if (mTTBannerViewAd != null) {
                    //展示广告，并传入广告展示的容器
                    View bannerView = mTTBannerViewAd.getBannerView();
                    // A null banner view leaves the container empty even though onAdLoaded has
                    // already been sent to Dart.
                    if (bannerView != null) {
                        mBannerContainer.addView(bannerView);
                    }
                    Logger.e(TAG, "adNetworkPlatformId: " + mTTBannerViewAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + mTTBannerViewAd.getAdNetworkRitId() + "   preEcpm: " + mTTBannerViewAd.getPreEcpm());
                }
                Log.i(TAG, "banner load success ");
                if (mTTBannerViewAd != null) {
                    Log.d(TAG, "banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());

                }
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                Log.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                // Clearing on failure stops a banner from an earlier successful load from staying
                // on screen after a later failed load.
                mBannerContainer.removeAllViews();
                if (mTTBannerViewAd != null) {
                    Log.d(TAG, "banner adLoadInfo:" + mTTBannerViewAd.getAdLoadInfoList().toString());

                }
                sendErrorEvent(adError.code, adError.message);
                if (channel != null)
                    channel.invokeMethod("onAdError", adError.code + "," + adError.message);
            }
        });
    }

    @Override
    public View getView() {
        return mBannerContainer;
    }

    /**
     * Flutter calls this when the platform view is removed; all cleanup lives in onDestroy.
     */
    @Override
    public void dispose() {
        onDestroy();
    }

    /**
     * Unregistering the config callback first means a config load that arrives afterwards cannot
     * start a load for this disposed view; the ad is then destroyed if one was created.
     */
    public void onDestroy() {
        //移除config配置更新监听
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mTTBannerViewAd != null) {
            mTTBannerViewAd.destroy();
        }
    }

    public void sendAdEvent(AdEvent event) {
        AdEventHandler.getInstance().sendEvent(event);
    }

    /**
     * Every event carries this view's posId, so listeners on the shared handler can match it to a
     * slot.
     */
    public void sendEvent(String event) {
        sendAdEvent(new AdEvent(posId, event));
    }

    public void sendErrorEvent(int code, String message) {
        sendAdEvent(new AdErrorEvent(posId, code, message));
    }

}
