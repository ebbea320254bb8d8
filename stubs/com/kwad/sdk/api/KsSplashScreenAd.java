// Stand-in for the KS ad SDK's splash ad (an ad service, not rebuilt): its view is a red placeholder
// that reports clicks; skip() and end() play the user skipping and the countdown ending. adEnable
// is the host's to set.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd extends KsBaseAd {
    public boolean adEnable = true;
    public SplashScreenAdInteractionListener listener;

    KsSplashScreenAd(int ecpm) {
        super(ecpm);
    }

    public boolean isAdEnable() {
        return adEnable;
    }

    /**
     * In this stub onAdShowStart is never called, unlike the KS SDK, which calls it once the
     * splash is on screen.
     */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        this.listener = listener;
        View view = new View(context);
        view.setBackgroundColor(0xFFE53935);
        view.setOnClickListener(v -> listener.onAdClicked());
        return view;
    }

    public void skip() {
        listener.onSkippedAd();
    }

    public void end() {
        listener.onAdShowEnd();
    }

    public interface SplashScreenAdInteractionListener {
        void onAdShowError(int code, String extra);

        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
