// Stand-in for the KS ad SDK's interstitial ad (an ad service, not rebuilt): showing it keeps the
// play settings and reports the show; click() and close() play the user.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsBaseAd {
    public AdInteractionListener listener;
    public KsVideoPlayConfig playConfig;

    KsInterstitialAd(int ecpm) {
        super(ecpm);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig videoPlayConfig) {
        playConfig = videoPlayConfig;
        listener.onAdShow();
    }

    public void click() {
        listener.onAdClicked();
    }

    public void close() {
        listener.onAdClosed();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);
    }
}
