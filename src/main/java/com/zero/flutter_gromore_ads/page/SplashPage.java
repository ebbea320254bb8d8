/*
 * Shows a full-screen splash ad inside a Flutter platform view and reports its events to Dart. The
 * constructor reads the ids from params, opens a method channel for this view and inflates the
 * splash layout into a LinearLayout. It sizes the ad area and then starts loading at once. The
 * load callback shows the ad in the inflated container on success, and sends failures and timeouts
 * to Dart as onAdError. A second listener forwards show-time events to Dart. dispose destroys the
 * manager.
 */
package com.zero.flutter_gromore_ads.page;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.zero.flutter_gromore_ads.utils.ResourceUtil;
import com.zero.flutter_gromore_ads.utils.UIUtils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class SplashPage implements PlatformView {
    public static final String TAG = "SplashPage";
    public Activity mActivity;
    /**
     * These ids are static, so every SplashPage shares them, and each new page overwrites them
     * before it loads.
     */
    public static String bottomAppid = "";
    public static String bottomUnitId = "";
    public static String posId = "";
    public int width = 0;
    public int height = 0;
    public MethodChannel channel;

    public AdSplashManager mAdSplashManager;
    public ViewGroup mAdSplashContainer;
    public LinearLayout mSplashContainer;
    public GMSplashAdListener mSplashAdListener;

    public SplashPage(Context context, Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        this.mActivity = activity;
        // Each key must be present, because a missing key makes toString throw
        // NullPointerException. Both sizes must arrive as Double, or the cast throws
        // ClassCastException.
        posId = params.get("androidCodeId").toString();
        bottomAppid = params.get("bottomAppId").toString();
        bottomUnitId = params.get("bottomUnitId").toString();
        width = ((Double) params.get("expressViewWidth")).intValue();
        height = ((Double) params.get("expressViewHeight")).intValue();
        // The view id makes the channel name unique per view; id 3, for example, gives
        // flutter_gromore_ads_splash_3, and the Dart side must listen on that name.
        channel = new MethodChannel(messenger, "flutter_gromore_ads_splash_" + id);
        mSplashContainer = new LinearLayout(context);
        //LayoutInflater 将 xml 布局文件，转成对象，并把该布局转成的view对象，添加到container里面
        View mSplashLayout = LayoutInflater.from(mActivity).inflate(ResourceUtil.getLayoutId(mActivity, "activity_ad_splash"), mSplashContainer);
        mAdSplashContainer = mSplashLayout.findViewById(ResourceUtil.getId(mActivity, "splash_ad_container"));
        ImageView splashImageView = mSplashLayout.findViewById(ResourceUtil.getId(mActivity, "splash_ad_logo"));
        splashImageView.setVisibility(View.VISIBLE);
        // The sizes read from params are replaced here: the ad area takes the full screen width
        // and the screen height minus the logo.
        width = UIUtils.getScreenWidthInPx(context);
        int containerH = UIUtils.getScreenHeightInPx(context);
        //广告区域的高度为屏幕高度减去底部logo图片的高度
        height = containerH - splashImageView.getLayoutParams().height;
        //调用加载广告
        loadSplashAd();
    }

    private void loadSplashAd() {
        // The listener must exist before the manager is built, because mSplashAdListener is passed
        // to its constructor and would otherwise be null.
        initListener();
        // This fallback network request is built from the bottom app id and the bottom unit id.
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(bottomAppid, bottomUnitId);
        GMSplashAdLoadCallback loadCallback = new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                if (channel != null) {
                    channel.invokeMethod("onAdLoaded", "");
                }
                Log.e(TAG, "load splash ad success ");
                // Success is reported to Dart first, and then the ad is shown straight into the
                // inflated container.
                mAdSplashManager.printInfo();
                //加载成功后展示
                mAdSplashManager.getSplashAd().showAd(mAdSplashContainer);
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                if (channel != null) {
                    // Errors reach Dart as one string, "code,message". The manager may have no
                    // splash ad at this point, which is why it is checked for null before the load
                    // infos are read.
                    channel.invokeMethod("onAdError", adError.code + "," + adError.message);
                }
                Log.d(TAG, adError.message);
                Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message);
                if (mAdSplashManager.getSplashAd() != null) {
                    Log.d(TAG, "ad load infos: " + mAdSplashManager.getSplashAd().getAdLoadInfoList());
                }
            }

            @Override
            public void onAdLoadTimeout() {
                if (channel != null) {
                    // A timeout uses the same onAdError method but sends the fixed text
                    // onAdLoadTimeout instead of "code,message".
                    channel.invokeMethod("onAdError", "onAdLoadTimeout");
                }
            }
        };
        mAdSplashManager = new AdSplashManager(mActivity, width, height, pangleNetworkRequestInfo, loadCallback, mSplashAdListener);
        if (mAdSplashManager != null) {
            mAdSplashManager.loadSplashAd(posId);
        }
    }

    @Override
    public View getView() {
        return mSplashContainer;
    }

    @Override
    public void dispose() {
        // Flutter calls dispose when the view is removed, and the manager is destroyed only if it
        // was created.
        onDestroy();
    }

    public void onDestroy() {
        if (mAdSplashManager != null) {
            //别忘了销毁开屏广告
            mAdSplashManager.destroy();
        }
    }

    public void initListener() {
        // Some SDK events are renamed for Dart: onAdShow becomes onAdExposure and onAdDismiss
        // becomes onAdClosed. Skip and click keep their names, and show failures go out as
        // onAdError with "code,message".
        mSplashAdListener = new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
                if (channel != null) {
                    channel.invokeMethod("onAdClicked", "");
                }
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                if (channel != null) {
                    channel.invokeMethod("onAdExposure", "");
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.d(TAG, "onAdShowFail");
                if (channel != null) {
                    channel.invokeMethod("onAdError", adError.code + "," + adError.message);
                }
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip");
                if (channel != null) {
                    channel.invokeMethod("onAdSkip", "");
                }
            }

            @Override
            public void onAdDismiss() {
                Log.d(TAG, "onAdDismiss");
                if (channel != null) {
                    channel.invokeMethod("onAdClosed", "");
                }
            }
        };
    }
}
