// Stand-in for the KS ad SDK's feed ad (an ad service, not rebuilt): its view is a blue placeholder
// that reports clicks; dislike() plays the user's dislike.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd extends KsBaseAd {
    public AdInteractionListener listener;
    public KsAdVideoPlayConfig videoPlayConfig;

    KsFeedAd(int ecpm) {
        super(ecpm);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig videoPlayConfig) {
        this.videoPlayConfig = videoPlayConfig;
    }

    /**
     * In this stub onAdShow is never called, unlike the KS SDK, which reports the feed ad's
     * exposure.
     */
    public View getFeedView(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0xFF1565C0);
        view.setOnClickListener(v -> listener.onAdClicked());
        return view;
    }

    public void dislike() {
        listener.onDislikeClicked();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
