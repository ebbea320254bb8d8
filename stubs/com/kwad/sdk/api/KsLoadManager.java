// Stand-in for the KS ad SDK's load manager (an ad service, not rebuilt). A positive position id is
// filled, any other fails through onError. What the network decides is the host's to set: ecpm is
// the price of the ads it fills; emptyFill makes a feed or interstitial load answer with an empty ad
// list; lastScene is the last scene it was asked for.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    public static final int ERROR_NO_FILL = 40003;

    public int ecpm;
    public boolean emptyFill;
    public KsScene lastScene;

    private boolean fill(KsScene scene) {
        lastScene = scene;
        return scene.posId > 0;
    }

    /**
     * In this stub the listener is called before the load call returns, unlike the KS SDK, which
     * answers after its network request.
     */
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (!fill(scene)) {
            listener.onError(ERROR_NO_FILL, "no ad for position " + scene.posId);
            return;
        }
        List<KsFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < (emptyFill ? 0 : scene.adNum); i++) {
            ads.add(new KsFeedAd(ecpm));
        }
        listener.onFeedAdLoad(ads);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (!fill(scene)) {
            listener.onError(ERROR_NO_FILL, "no ad for position " + scene.posId);
            return;
        }
        listener.onRequestResult(1);
        listener.onInterstitialAdLoad(emptyFill ? Collections.emptyList() : Collections.singletonList(new KsInterstitialAd(ecpm)));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (!fill(scene)) {
            listener.onError(ERROR_NO_FILL, "no ad for position " + scene.posId);
            return;
        }
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new KsSplashScreenAd(ecpm));
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }
}
