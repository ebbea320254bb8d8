/*
 * Loads one KsAdSDK feed ad and hands it to the mediation framework as a native express ad. Each
 * load builds a full-size FrameLayout and requests a single ad sized from the slot. On arrival the
 * ad view goes into that container, the container is wrapped in an HMobiNativeExpressAd, and a
 * one-item list is passed to callLoadSuccess. No bidding price is reported, and this adapter
 * forwards no interaction events.
 */
package com.ralvifen.gmlibrary_custom.ksadapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

/**
 * @des: 普通信息流实现
 */
public class HMobiInfoAdapter extends GMCustomNativeAdapter {
    public static final String TAG = GMCustomNativeAdapter.class.getSimpleName();

    @Override
    public void load(Context context, GMAdSlotNative adSlot, GMCustomServiceConfig gmCustomServiceConfig) {
        Log.i(TAG, " Thread = " + Thread.currentThread().getName() + "   加载到自定义的banner了 serviceConfig = " + gmCustomServiceConfig);
        // 1. 创建自定义广告载体View
        ViewGroup mContainer = new FrameLayout(context);
        // The container fills its parent in both directions; the slot's width and height are used
        // only in the KsScene request.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(layoutParams);

        // 2. 调用自定义平台SDK接口请求广告资源
        KsScene scene = new KsScene.Builder(Long.parseLong(gmCustomServiceConfig.getADNNetworkSlotId()))
                .height(adSlot.getHeight())
                .width(adSlot.getWidth())
                .adNum(1).build();
        // The slot ID above must be a decimal number, or Long.parseLong throws
        // NumberFormatException out of load before any request is made.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // SDK errors reach the framework with their original code and message.
                callLoadFail(new GMCustomAdError(code, msg));
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // An empty or null result is reported as a failed load.
                if (list == null || list.isEmpty()) {
                    callLoadFail(new GMCustomAdError(4004, "feedAd null"));
                    return;
                }
                KsFeedAd tmpFeedAd = list.get(0);
                // A null first element fails the load the same way an empty list does.
                if (tmpFeedAd == null) {
                    callLoadFail(new GMCustomAdError(4004, "feedAd null"));
                    return;
                }

                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .dataFlowAutoStart(false)
                        .build();
                // Every callback is empty, so clicks, shows and dislikes from the feed ad are not
                // passed to the framework here.
                tmpFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onDislikeClicked() {

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
                tmpFeedAd.setVideoPlayConfig(videoPlayConfig);

                // The container is local to this load, so this callback is the only code that adds
                // a view to it.
                mContainer.removeAllViews();
                mContainer.setVisibility(View.VISIBLE);

                View adView = tmpFeedAd.getFeedView(context);
                mContainer.addView(adView);
                List<GMCustomNativeAd> mAds = new ArrayList<>();
                // The container holding the feed view, not the KsFeedAd itself, is handed to
                // HMobiNativeExpressAd.
                HMobiNativeExpressAd ad = new HMobiNativeExpressAd(context,mContainer);
                mAds.add(ad);
                //回调广告数据
                callLoadSuccess(mAds);
            }
        });



    }
}
