/*
 * Shows a GroMore native template (express) feed ad inside a Flutter platform view whose view is a
 * plain FrameLayout. The constructor reads the code id and size from the creation params and opens
 * a method channel for this view. It loads the ad right away if the SDK config is ready; otherwise
 * a config callback loads it later. The first returned ad is rendered into the container, and
 * every returned ad is kept so dispose can destroy it. Load, exposure, click, error and dislike
 * results go both to the view's channel and to the shared AdEventHandler, tagged with posId.
 */
package com.zero.flutter_gromore_ads.page;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.zero.flutter_gromore_ads.event.AdErrorEvent;
import com.zero.flutter_gromore_ads.event.AdEvent;
import com.zero.flutter_gromore_ads.event.AdEventHandler;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedView implements PlatformView {


    public static final String TAG = FeedView.class.getSimpleName();
    public String posId = "";
    public Activity mActivity;

    public MethodChannel channel;
    public ViewGroup mFeedContainer;
    /**
     * Placeholder sizes only; the constructor always overwrites width and height from the creation
     * params.
     */
    public int width = 330;
    public int height = 300;

    /**
     * A new loader is made on each loadListAd call. The load callbacks read it afterwards for
     * bidding, cache-pool and load-info logging.
     */
    public GMUnifiedNativeAd mTTAdNative;
    /**
     * Collects every ad handed to onAdLoaded, including ones that were never rendered, so
     * onDestroy can release them all.
     */
    public List<GMNativeAd> mAds = new ArrayList<>();

    public FeedView(Context context, Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        mActivity = activity;
        // The params map must hold androidCodeId; its value is turned into a string whatever its
        // type.
        posId = params.get("androidCodeId").toString();
        // The cast expects a Double, and intValue truncates, so a width of 330.9 becomes 330.
        width = ((Double) params.get("expressViewWidth")).intValue();
        height = ((Double) params.get("expressViewHeight")).intValue();
        // The channel name carries the platform view id, so several feed views on one screen each
        // get their own channel.
        channel = new MethodChannel(messenger, "flutter_gromore_ads_feed_" + id);
        mFeedContainer = new FrameLayout(context);

        // config 已加载则直接加载广告，否则注册config回调，在回调中加载广告
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e(TAG, "load ad 当前config配置存在，直接加载广告");
            loadListAd(width, height);
        } else {
            Log.e(TAG, "load ad 当前config配置不存在，正在请求config配置....");
            //注册config回调
            GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }

    }

    @Override
    public void dispose() {
        // Flutter calls dispose when the platform view is removed, and that is what triggers SDK
        // cleanup here.
        onDestroy();
    }

    @NonNull
    @Override
    public View getView() {
        // The container is handed to Flutter at once and stays empty until onRenderSuccess adds
        // the ad view.
        return mFeedContainer;
    }

    /**
     * 加载信息流广告
     */
    private void loadListAd(int width, int height) {
        // The loader is built with the Activity rather than the view's Context.
        mTTAdNative = new GMUnifiedNativeAd(mActivity, posId);
        //创建广告请求参数AdSlot
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setDownloadType(1)
                .setAdStyleType(1)// 广告样式类型
                .setImageAdSize(width, height)// 广告宽高

                .setAdCount(1)// 请求的广告数量
                .setBidNotify(true) // bidding是否开启回传
                .build();

        //请求广告
        mTTAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {

            /**
             * 广告加载失败的回调
             * @param adError  加载广告失败的错误码以及错误信息
             */
            @Override
            public void onAdLoadedFail(AdError adError) {
                // Load failures are reported twice: as an AdErrorEvent and over the channel as
                // "code,message". For example, code 3 with message "timeout" is sent as
                // "3,timeout".
                sendAdErrorEvent(adError.code, adError.message);
                if (channel != null) {
                    channel.invokeMethod("onAdError", adError.code + "," + adError.message);
                }
                Log.e(TAG, "load feed ad error : " + adError.code + ", " + adError.message);
                //打印请求信息
                if (mTTAdNative != null) {
                    Log.d(TAG, "feed adLoadInfos: " + mTTAdNative.getAdLoadInfoList().toString());
                }
            }

            /**
             * 广告加载成功的回调
             * @param ads  返回的广告列表
             */
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                sendAdEvent("onAdLoaded");
                if (channel != null) {
                    channel.invokeMethod("onAdLoaded", "");
                }
                // 打印多阶竞价信息与缓存池信息
                List<GMAdEcpmInfo> list = mTTAdNative.getMultiBiddingEcpm();
                if (list != null) {
                    for (GMAdEcpmInfo adEcpmInfo : list) {
                        Log.e(TAG, "***多阶+client相关信息***"
                                + " AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId() //广告源平台id
                                + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId() //广告源代码位id
                                + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                                + "  PreEcpm:" + adEcpmInfo.getPreEcpm()
                                + "  LevelTag:" + adEcpmInfo.getLevelTag()
                                + "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                    }
                }
                List<GMAdEcpmInfo> cacheList = mTTAdNative.getCacheList();
                if (cacheList != null) {
                    for (GMAdEcpmInfo adEcpmInfo : cacheList) {
                        Log.e(TAG, "***缓存池的全部信息***"
                                + " AdNetworkPlatformId" + adEcpmInfo.getAdNetworkPlatformId()
                                + "  AdNetworkRitId:" + adEcpmInfo.getAdNetworkRitId()
                                + "  ReqBiddingType:" + adEcpmInfo.getReqBiddingType()
                                + "  PreEcpm:" + adEcpmInfo.getPreEcpm()
                                + "  LevelTag:" + adEcpmInfo.getLevelTag()
                                + "  ErrorMsg:" + adEcpmInfo.getErrorMsg());
                    }
                }
                // This check comes after onAdLoaded has already been sent, so Flutter gets
                // onAdLoaded even when the list is empty.
                if (ads == null || ads.isEmpty()) {
                    Log.e(TAG, "on FeedAdLoaded: ad is null!");
                    return;
                }
                GMNativeAd gmNativeAd = ads.get(0);
                if (gmNativeAd != null) {
                    //设置模板广告的渲染监听并渲染到容器中
                    if (gmNativeAd.isExpressAd()) {
                        getExpressAdView(mFeedContainer, gmNativeAd);
                    }
                }

                // mAds is null once onDestroy has run, so an ad arriving after disposal is destroyed
                // here instead of tracked.
                if (mAds != null) {
                    mAds.addAll(ads);
                } else {
                    for (GMNativeAd ad : ads) {
                        ad.destroy();
                    }
                }
                if (mTTAdNative != null) {
                    Log.d(TAG, "feed adLoadInfos: " + mTTAdNative.getAdLoadInfoList().toString());
                }
            }
        });
    }

    /**
     * 加载模板广告，由广告加载回调返回
     *
     * @param adContainerView the ad container, the ad view will render on this view
     */
    private View getExpressAdView(final ViewGroup adContainerView, @NonNull GMNativeAd nativeAd) {
        // Hooks up the dislike, render and video listeners and then calls render. The ad view
        // shows up later, in onRenderSuccess, not when this method returns. Any exception is
        // printed and ignored, and the container is returned either way; loadListAd does not use
        // the return value.
        try {
            if (nativeAd.hasDislike()) {
                nativeAd.setDislikeCallback(mActivity, new GMDislikeCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value) {
                        // value是用户点击的不喜欢内容
                        mFeedContainer.removeAllViews();
                        if (channel != null) {
                            channel.invokeMethod("onAdDisklike", value);
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "dislike 点击了取消");
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
            nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onRenderSuccess(final float width, final float height) {
                    // The exposure is reported once, by onAdShow.
                    Log.d(TAG, "onRenderSuccess");
                    if (adContainerView == null) {
                        return;
                    }
                    View expressView = nativeAd.getExpressView();
                    int widthPx;
                    int heightPx;
                    //宽高为-1/-2时布局跟随模板真实宽高,高度自适应；否则按屏幕宽度等比缩放
                    if (width == -1 && height == -2) {
                        widthPx = ViewGroup.LayoutParams.MATCH_PARENT;
                        heightPx = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        widthPx = UIUtils.getScreenWidth(mActivity);
                        heightPx = (int) (widthPx * height / width);
                    }

                    if (expressView != null) {
                        //将广告View从原父布局中移除
                        com.zero.flutter_gromore_ads.utils.UIUtils.removeFromParent(expressView);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx);
                        // Clearing the container first means a repeated render replaces the old ad
                        // view instead of stacking a second one.
                        adContainerView.removeAllViews();
                        // The visibility is reset to VISIBLE each time the ad view is placed.
                        adContainerView.setVisibility(View.VISIBLE);
                        adContainerView.addView(expressView, layoutParams);
                    }

                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "onAdShow");
                    // The exposure is reported on both paths, the event handler and the channel.
                    sendAdEvent("onAdExposure");
                    if (channel != null) {
                        channel.invokeMethod("onAdExposure", "");
                    }
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick");
                    sendAdEvent("onAdClicked");
                    if (channel != null) {
                        channel.invokeMethod("onAdClicked", "");
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d(TAG, "onRenderFail   code=" + code + ",msg=" + msg);
                    // Render failures use the same "code,message" channel format as load failures,
                    // so Flutter cannot tell the two apart.
                    sendAdErrorEvent(code, msg);
                    if (channel != null) {
                        channel.invokeMethod("onAdError", code + "," + msg);
                    }
                }
            });
            // The video callbacks only log; no video state is passed to Flutter.
            nativeAd.setVideoListener(new GMVideoListener() {
                @Override
                public void onVideoStart() {
                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {
                    Log.d(TAG, "onVideoPause");
                }

                @Override
                public void onVideoResume() {
                    Log.d(TAG, "onVideoResume");
                }

                @Override
                public void onVideoCompleted() {
                    Log.d(TAG, "onVideoCompleted");
                }

                @Override
                public void onVideoError(AdError adError) {
                    Log.d(TAG, "onVideoError");
                }
            });
            // Rendering finishes asynchronously through onRenderSuccess or onRenderFail above.
            nativeAd.render();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adContainerView;
    }

    /**
     * Java runs field initializers before the constructor body, so this callback already exists
     * when the constructor registers it. It reads the width and height fields at the time config
     * loads.
     */
    public GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(TAG, "load ad 在config 回调中加载广告");
            loadListAd(width, height);
        }
    };

    public void onDestroy() {
        // Unregistering stops a config that finishes after disposal from starting a load for a
        // view that is gone.
        GMMediationAdSdk.unregisterConfigCallback(mSettingConfigCallback);
        if (mAds != null) {
            for (GMNativeAd ad : mAds) {
                ad.destroy();
            }
        }
        // The null here is the disposed marker that the load callback checks.
        mAds = null;
    }

    /**
     * Both overloads below end up here, so every event goes through the AdEventHandler singleton.
     */
    public void sendAdEvent(AdEvent event) {
        AdEventHandler.getInstance().sendEvent(event);
    }

    public void sendAdErrorEvent(int code, String message) {
        // Each error event carries posId, so listeners can tell which ad slot failed.
        sendAdEvent(new AdErrorEvent(posId, code, message));
    }

    public void sendAdEvent(String event) {
        sendAdEvent(new AdEvent(posId, event));
    }
}
