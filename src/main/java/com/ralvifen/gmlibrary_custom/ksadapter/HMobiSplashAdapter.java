/*
 * Bridges a splash ad from KsAdSDK into the GMCustomSplashAdapter mediation framework. load builds
 * a full-screen FrameLayout holder and requests an ad for the configured slot id. On success it
 * puts the ad's view into the holder, stores the ad, and reports success, with a price when
 * bidding. showAd later moves that holder into the host container, and the ad's interaction events
 * are forwarded to the mediation callbacks. isReadyStatus and showAd both require a stored ad
 * whose isAdEnable is true, and receiveBidResult works on the ad stored by a successful load.
 */
package com.ralvifen.gmlibrary_custom.ksadapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

/**
 * 开发者需要在这里实现对应平台的广告sdk，包括初始化/加载/展示等，然后将对应事件回调给穿山甲sdk。
 */
public class HMobiSplashAdapter extends GMCustomSplashAdapter {

    public static final String TAG = "HMobiSplashAdapter";
    /**
     * A new holder is created on every load; the ad view goes into it at load time, and showAd
     * moves the holder itself, not the ad view.
     */
    public ViewGroup splashAd;
    /**
     * Stays null until a load succeeds, so isReadyStatus reports not ready and showAd fails until
     * then.
     */
    public KsSplashScreenAd ksSplashScreenAd;

    @Override
    public void load(final Context context, GMAdSlotSplash gmAdSlotSplash, GMCustomServiceConfig serviceConfig) {
        Log.i(TAG, " Thread = " + Thread.currentThread().getName() + "   加载到自定义的banner了 serviceConfig = " + serviceConfig);
        splashAd = new FrameLayout(context);
        splashAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The slot id must be a decimal long, because Long.parseLong throws NumberFormatException
        // otherwise, before any request is sent.
        String adnNetworkSlotId = serviceConfig.getADNNetworkSlotId();
        // 此为广告展示场景，
        KsScene scene = new KsScene.Builder(Long.parseLong(adnNetworkSlotId))
                .needShowMiniWindow(false)
                .build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load errors keep the SDK's own code and message.
                callLoadFail(new GMCustomAdError(code, msg));
            }

            @Override
            public void onRequestResult(int resultCode) {

            }

            @Override
            public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd ksSplashScreenAd) {
                splashAd.setVisibility(View.VISIBLE);

                // getView needs an Activity, so the Context given to load is used as one here.
                attachAdView((Activity) context, splashAd, ksSplashScreenAd);
                setKsSplashScreenAd(ksSplashScreenAd);

                // A negative eCPM is clamped, so -1.0 is reported as 0.0, while 12.5 passes
                // through unchanged.
                if (isBidding()) {
                    double price = getKsSplashScreenAd().getECPM();
                    if (price < 0.0) {
                        price = 0.0;
                    }
                    Log.e(getAdapterTag(), "ecpm:" + price);
                    callLoadSuccess(price);
                } else {
                    callLoadSuccess();
                }
            }
        });
    }

    private KsSplashScreenAd getKsSplashScreenAd() {
        return ksSplashScreenAd;
    }

    private KsSplashScreenAd setKsSplashScreenAd(KsSplashScreenAd ksSplashScreenAd) {
        this.ksSplashScreenAd = ksSplashScreenAd;
        return ksSplashScreenAd;
    }

    public static String getAdapterTag() {
        return TAG;
    }

    /**
     * 开发者需要在这里判断广告还是否有效
     */
    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        if (getKsSplashScreenAd() == null || !getKsSplashScreenAd().isAdEnable()) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
        return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
    }

    public boolean isBidding() {
        // Only a bidding type of 1 counts as bidding; any other value makes load report success
        // without a price.
        return getBiddingType() == 1;
    }

    /**
     * 将竞价结果回传给快手sdk。
     *
     * @param win         是否胜出
     * @param winEcpm     胜出价格
     * @param lossReason  失败原因
     * @param extra       附加参数
     */
    @Override
    public void receiveBidResult(boolean win, double winEcpm, int lossReason, Map<String, Object> extra) {
        Log.i(TAG, "receiveBidResult win=" + win + ",price=" + winEcpm + ",reason=" + lossReason);
        // The superclass is told the result before it is relayed to the ad.
        super.receiveBidResult(win, winEcpm, lossReason, extra);
        if (win) {
            // The cast truncates the price, so 12.9 is passed on as 12.
            ksSplashScreenAd.setBidEcpm((int) winEcpm);
        } else {
            // On a loss, the winner's price, truncated to int, goes with the exposure-failure
            // report.
            AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
            adExposureFailedReason.winEcpm = (int) winEcpm;//竞胜者出价
            ksSplashScreenAd.reportAdExposureFailed(2, adExposureFailedReason);
        }
    }


    /**
     * 开发者需要在这里实现针对自定义平台的广告展示
     */
    @Override
    public void showAd(ViewGroup container) {
        // A show-time failure is reported through callLoadFail with code 4004.
        if (getKsSplashScreenAd() == null || !getKsSplashScreenAd().isAdEnable()) {
            callLoadFail(new GMCustomAdError(4004, "splashAd null"));
            return;
        }
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the holder is detached from any earlier parent first.
        ViewParent viewParent = splashAd.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(splashAd);
        }
        // 添加到容器
        container.removeAllViews();
        container.addView(splashAd);
        //回调广告展示事件。
        callSplashAdShow();

    }

    private void attachAdView(Activity context, ViewGroup container, @NonNull KsSplashScreenAd ad) {
        // Maps the ad's interaction events to the mediation callbacks; the download-dialog events
        // and onAdShowStart are ignored.
        View view = ad.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String extra) {
                callLoadFail(new GMCustomAdError(code, extra));
            }

            @Override
            public void onAdClicked() {
                callSplashAdClicked();
            }

            @Override
            public void onAdShowStart() {
            }

            // The end of the ad's display is reported as a dismiss.
            @Override
            public void onAdShowEnd() {
                callSplashAdDismiss();
            }

            @Override
            public void onSkippedAd() {
                callSplashAdSkip();
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogCancel() {

            }
        });
        // If the Activity is finishing, the view is not added and the holder stays empty, although
        // the ad is still stored and success is still reported.
        if (!context.isFinishing()) {
            container.removeAllViews();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            container.addView(view);
        }
    }

}
