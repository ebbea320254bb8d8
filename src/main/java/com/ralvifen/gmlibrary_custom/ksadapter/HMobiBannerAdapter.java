/*
 * Loads one KsAdSDK feed ad and shows it as a banner inside a FrameLayout the mediation framework
 * can display. load reads minHeight from the adapter JSON and sizes a new container. It then
 * requests a single feed ad, and when the ad arrives it wires click and dislike events, places the
 * ad view in the container and reports success, with the ECPM price in bidding mode. getAdView
 * reports the show and returns that container, and isReadyStatus checks that it holds a view.
 * receiveBidResult works on the ksFeedAd stored by the latest successful load.
 */
package com.ralvifen.gmlibrary_custom.ksadapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.banner.GMCustomBannerAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @des: 常规banner
 */
public class HMobiBannerAdapter extends GMCustomBannerAdapter {
    public static final String TAG = HMobiBannerAdapter.class.getSimpleName();

    /**
     * Each call to load replaces this with a new, empty container; the feed view is added only in
     * the load callback.
     */
    public ViewGroup mBannerView;

    /**
     * Minimum banner height in dp; it starts at 100 and each load overwrites it from the adapter
     * JSON.
     */
    public int minHeight = 100;
    /**
     * First ad of the most recent successful load; receiveBidResult reads it.
     */
    public KsFeedAd ksFeedAd;

    private void removeFromParent(View view){
        if(view!= null){
            ViewParent parent = view.getParent();
            if(parent instanceof ViewGroup){
                ViewGroup parentGroup = (ViewGroup) parent;
                parentGroup.removeView(view);
            }
        }
    }

    /**
     * The show is reported on every call, even if the container has no ad view yet.
     */
    @Override
    public View getAdView() {
        //广告开始展示，回调告诉SDK当前广告是开启状态
        callBannerAdShow();
        return mBannerView;
    }

    /**
     * Only a bidding type of exactly 1 takes the bidding path in load; any other value reports
     * success without a price.
     */
    public boolean isBidding(){
        return getBiddingType()==1;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // The container of the latest load holds a view only once its feed ad has arrived.
        if (mBannerView != null && mBannerView.getVisibility() == View.VISIBLE && mBannerView.getChildCount() > 0) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * Steps run in order: read config, clamp the height, build the sized container, then request
     * the ad asynchronously; the container exists before the callback needs it.
     */
    @Override
    public void load(Context context, GMAdSlotBanner gmAdSlotBanner, GMCustomServiceConfig gmCustomServiceConfig) {
        Log.i(TAG, " Thread = " + Thread.currentThread().getName() + "   加载到自定义的banner了 serviceConfig = " + gmCustomServiceConfig);

        try {
            // If the JSON is malformed the exception is only printed and minHeight keeps its
            // previous value; if the key is absent optInt falls back to 100.
            JSONObject jsonObject = new JSONObject(gmCustomServiceConfig.getCustomAdapterJson());
            minHeight = jsonObject.optInt("minHeight", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        int realHeight = gmAdSlotBanner.getHeight();
        // The slot height is raised to at least minHeight, e.g. slot 50 with minHeight 100 gives
        // 100, while slot 250 stays 250.
        if (realHeight < minHeight) {
            realHeight = minHeight;
        }

        mBannerView = new FrameLayout(context);
        // Width and height are converted from dp to pixels for the container, but the KsScene
        // below gets the unconverted dp values.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                (int) UIUtils.dip2Px(context, gmAdSlotBanner.getWidth()),
                (int) UIUtils.dip2Px(context, realHeight));
        mBannerView.setLayoutParams(layoutParams);

        // Ks
        String slotId = gmCustomServiceConfig.getADNNetworkSlotId();
        // The slot ID must be a decimal number; otherwise Long.parseLong throws
        // NumberFormatException out of load.
        KsScene scene = new KsScene.Builder(Long.parseLong(slotId))
                .height(realHeight)
                .width(gmAdSlotBanner.getWidth())
                .adNum(1).build();

        // One ad is requested; the results arrive later through this listener.
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The SDK's error code and message are passed to the framework unchanged.
                callLoadFail(new GMCustomAdError(code, msg));
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                // An empty or null result is reported as a failed load.
                if (list == null || list.isEmpty()) {
                    callLoadFail(new GMCustomAdError(4004, "feedAd null"));
                    return;
                }
                ksFeedAd = list.get(0);
                // A list whose first element is null is also treated as a failed load.
                if (ksFeedAd == null) {
                    callLoadFail(new GMCustomAdError(4004, "feedAd null"));
                    return;
                }

                // Video plays with sound off and with dataFlowAutoStart disabled.
                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(false)
                        .dataFlowAutoStart(false)
                        .build();
                // Only clicks and dislikes are forwarded, and a dislike is reported as a banner
                // close; the show comes from getAdView instead.
                ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        callBannerAdClicked();
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onDislikeClicked() {
                        callBannerAdClosed();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
                ksFeedAd.setVideoPlayConfig(videoPlayConfig);

                // Clearing and showing the container leaves it with exactly one child, which is
                // what isReadyStatus checks.
                mBannerView.removeAllViews();
                mBannerView.setVisibility(View.VISIBLE);

                View adView = ksFeedAd.getFeedView(context);
                mBannerView.addView(adView);
                // A negative ECPM is reported as 0, e.g. -1 becomes 0, while 35.5 is passed
                // unchanged.
                if(isBidding()){
                    double ecpm = ksFeedAd.getECPM();
                    if(ecpm<0){
                        ecpm = 0;
                    }
                    Log.e(TAG,"ecpm:"+ecpm);
                    //返回bidding价格
                    callLoadSuccess(ecpm);
                }else{
                    callLoadSuccess();
                }
            }
        });
    }

    /**
     * The lifecycle hooks only log and defer to the base class; the feed ad is not touched.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    /**
     * On a win the winning price goes to the ad truncated to int, e.g. 12.7 becomes 12. On a loss
     * the exposure failure is reported with code 2 and the winning price.
     */
    @Override
    public void receiveBidResult(boolean win, double winEcpm, int lossReason, Map<String, Object> extra) {
        Log.i(TAG,"receiveBidResult win="+win+",price="+winEcpm+",reason="+lossReason);
        super.receiveBidResult(win, winEcpm, lossReason, extra);
        if(win){
            ksFeedAd.setBidEcpm((int) winEcpm);
        }else{
            AdExposureFailedReason failedReason = new AdExposureFailedReason();
            failedReason.winEcpm = (int) winEcpm;
            ksFeedAd.reportAdExposureFailed(2,failedReason);
        }
    }
}
