// Stand-in for the GroMore SDK's custom native ad: GroMore renders it and takes its express view.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;

public abstract class GMCustomNativeAd {
    public boolean rendered;
    public float renderWidth;
    public float renderHeight;

    public abstract void render();

    public abstract View getExpressView();

    public final void callNativeRenderSuccess(float width, float height) {
        rendered = true;
        renderWidth = width;
        renderHeight = height;
    }
}
