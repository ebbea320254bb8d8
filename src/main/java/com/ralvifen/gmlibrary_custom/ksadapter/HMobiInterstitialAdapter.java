/*
 * Loads and shows one KsAdSDK interstitial ad for the mediation framework. load clears the ready
 * flag, parses the slot ID and requests an interstitial. On arrival it stores the first ad, marks
 * the adapter ready and reports success, with the ECPM price in bidding mode. showAd builds a
 * muted play config that follows the activity's orientation, attaches an event listener and shows
 * the stored ad. isReadyStatus reads the flag set by the load callbacks, and receiveBidResult acts
 * on the stored ad.
 */
package com.ralvifen.gmlibrary_custom.ksadapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.interstitial.GMCustomInterstitialAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des: 插屏adapter
 */
public class HMobiInterstitialAdapter extends GMCustomInterstitialAdapter {
    public static final String TAG = HMobiInterstitialAdapter.class.getSimpleName();
    /**
     * This is not cleared when a new load starts, so it keeps the previous ad until a later load
     * stores a new one.
     */
    public KsInterstitialAd mKsInterstitialAd;
    /**
     * Set false at the start of each load and on error, and true only once a non-empty list
     * arrives.
     */
    public boolean isLoadSuccess;

    public boolean isBidding(){
        return getBiddingType()==1;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        //返回广告是否加载成功
        if (isLoadSuccess) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(Context context, GMAdSlotInterstitial adSlot, GMCustomServiceConfig gmCustomServiceConfig) {
        Log.d(TAG, " Thread = " + Thread.currentThread().getName() + "   加载到自定义的banner了 serviceConfig = " + gmCustomServiceConfig);
        // Reset first so isReadyStatus reports not ready while the request is in flight.
        isLoadSuccess = false;

        // The slot ID must parse as a long, or NumberFormatException is thrown before any request
        // is made.
        String slotId = gmCustomServiceConfig.getADNNetworkSlotId();
        // ks
        final long ksPosId = Long.parseLong(slotId);

        // ks
        try {
            new JSONObject(gmCustomServiceConfig.getCustomAdapterJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The scene carries only the position ID; no size or ad count is set.
        KsScene scene = new KsScene.Builder(ksPosId).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene,new KsLoadManager.InterstitialAdListener(){

            @Override
            public void onError(int code, String msg) {
                isLoadSuccess = false;
                callLoadFail(new GMCustomAdError(code,msg));
            }

            // The request result code is ignored; readiness depends only on onError and
            // onInterstitialAdLoad.
            @Override
            public void onRequestResult(int resultCode) {

            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // An empty or null list is reported as a failed load and isLoadSuccess stays false.
                if(list!=null && list.size()>0){
                    mKsInterstitialAd = list.get(0);
                    isLoadSuccess = true;
                    Log.d(TAG,"onload");
                    // In bidding mode a negative ECPM is reported as 0, e.g. -3 becomes 0.
                    if(isBidding()){
                        //返回bidding价格
                        double ecpm = mKsInterstitialAd.getECPM();
                        if(ecpm<0){
                            ecpm = 0;
                        }
                        Log.e(TAG,"ecpm:"+ecpm);
                        callLoadSuccess(ecpm);
                    }else{
                        callLoadSuccess();
                    }

                }else{
                    Log.d(TAG,"onload null");
                    callLoadFail(new GMCustomAdError(4004, "interstitialAd null"));
                }

            }
        });
    }

    /**
     * On a win the winning price goes to the ad truncated to int, e.g. 8.9 becomes 8. On a loss
     * the exposure failure is reported with code 2 and that price.
     */
    @Override
    public void receiveBidResult(boolean win, double winEcpm, int lossReason, Map<String, Object> extra) {
        Log.i(TAG,"receiveBidResult win="+win+",price="+winEcpm+",reason="+lossReason);
        super.receiveBidResult(win, winEcpm, lossReason, extra);
        if(win){
            mKsInterstitialAd.setBidEcpm((int) winEcpm);
        }else{
            AdExposureFailedReason failedReason = new AdExposureFailedReason();
            failedReason.winEcpm = (int) winEcpm;
            mKsInterstitialAd.reportAdExposureFailed(2,failedReason);
        }
    }

    @Override
    public void showAd(Activity activity) {
        Log.d(TAG, "自定义的showAd");
        // Landscape is requested only when the activity's requested orientation is exactly
        // SCREEN_ORIENTATION_LANDSCAPE; any other value, including other landscape variants, gives
        // false.
        showInterstitialAd(activity, new KsVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .showLandscape(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        .build()
        );
    }

    private void showInterstitialAd(Activity act, KsVideoPlayConfig videoPlayConfig) {
        if (mKsInterstitialAd != null) {
            // The listener is set at show time, so events go to the framework only for ads shown
            // through this method.
            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    callInterstitialAdClick();
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClosed() {
                    // onAdClosed and onPageDismiss both forward a close to the framework.
                    callInterstitialClosed();
                }

                @Override
                public void onPageDismiss() {
                    Log.i(TAG,"插屏广告关闭");
                    callInterstitialClosed();
                }

                @Override
                public void onSkippedAd() {

                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayError(int code, int extra) {

                }
            });
            mKsInterstitialAd.showInterstitialAd(act, videoPlayConfig);
            // The show is reported only when there was an ad to show.
            callInterstitialShow();
        } else {
            // When no ad is stored nothing is shown and no callback is made to the framework.
            Log.d(TAG, "暂无可用插屏广告，请等待缓存加载或者重新刷新");
        }
    }
}
