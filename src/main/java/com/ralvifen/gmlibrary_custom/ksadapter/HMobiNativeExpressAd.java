/*
 * Hands a view that is already built to the mediation SDK as a native express ad: render reports
 * success immediately with full width and its own height, and getExpressView returns the container
 * that holds the KS feed view.
 */
package com.ralvifen.gmlibrary_custom.ksadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;

/**
 * The express native ad handed to GroMore by HMobiInfoAdapter: its view is the container that holds
 * the KS feed view, which needs no further rendering.
 */
public class HMobiNativeExpressAd extends GMCustomNativeAd {
    public Context context;
    /**
     * This container is returned as the express view itself, so whatever it holds when the
     * mediation side asks is exactly what gets shown.
     */
    public ViewGroup mContainer;

    public HMobiNativeExpressAd(Context context, ViewGroup container) {
        this.context = context;
        this.mContainer = container;
    }

    @Override
    public void render() {
        // The view fills the width and takes its own height.
        callNativeRenderSuccess(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getExpressView() {
        return mContainer;
    }
}
