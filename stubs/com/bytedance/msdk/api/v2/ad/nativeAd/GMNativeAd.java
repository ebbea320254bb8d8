// Stand-in for the GroMore SDK's native ad (an ad service, not rebuilt): an express ad whose view is
// a green placeholder; render() reports success at the slot's size, dislike() plays the user's
// dislike choice.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

public class GMNativeAd extends GMBaseAd {
    private final int width;
    private final int height;
    private final View expressView;
    private GMDislikeCallback dislikeCallback;
    private GMNativeExpressAdListener listener;

    public GMNativeAd(Activity activity, String adUnitId, int width, int height) {
        super(activity, adUnitId);
        this.width = width;
        this.height = height;
        expressView = placeholder(0xFF43A047, dp(width), dp(height), () -> listener.onAdShow(), () -> listener.onAdClick());
    }

    public boolean isExpressAd() {
        return true;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped in this stub, so no video callback ever fires, unlike GroMore's ad,
     * which reports video events to it.
     */
    public void setVideoListener(GMVideoListener videoListener) {
    }

    /**
     * In this stub rendering always succeeds at once and onRenderFail never comes.
     */
    public void render() {
        listener.onRenderSuccess(width, height);
    }

    public View getExpressView() {
        return expressView;
    }

    public void dislike(int position, String value) {
        dislikeCallback.onSelected(position, value);
    }
}
