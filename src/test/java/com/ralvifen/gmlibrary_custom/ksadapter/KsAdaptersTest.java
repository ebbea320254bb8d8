/*
 * Checks each KS adapter against the mediation side. Every test starts from a fresh activity with
 * HMobiAdapterConfig initialised for app id 123. It then drives loads, shows, clicks and bid
 * results, and compares the adapter's reported list with the expected order. Load outcomes are
 * steered through the static KsAdSDK load manager (ecpm, emptyFill, lastScene). The KS ad objects
 * expose what the adapter passed on to them, such as bid prices and play config.
 */
package com.ralvifen.gmlibrary_custom.ksadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.GMAdConstant.AdIsReadyStatus;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.ralvifen.gdtlibrary_custom.GdtAdapterNullConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KsAdaptersTest {
    Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This initialisation is what sets KsAdSDK.config.appId to 123 before each test.
        new HMobiAdapterConfig().initializeADN(activity, new GMCustomInitConfig("123"), null);
    }

    @Test
    public void configsInitialiseKsOnlyWhenTheyShould() {
        assertEquals("123", KsAdSDK.config.appId);
        // Clearing the config means the null configs could only fill it again by initialising KS
        // themselves.
        KsAdSDK.config = null;
        HMobiAdapterNullConfig ksNull = new HMobiAdapterNullConfig();
        GdtAdapterNullConfig gdtNull = new GdtAdapterNullConfig();
        ksNull.initializeADN(activity, new GMCustomInitConfig("456"), null);
        gdtNull.initializeADN(activity, new GMCustomInitConfig("789"), null);
        assertTrue(ksNull.initSuccess && gdtNull.initSuccess);
        // Both null configs report success, yet neither touches the KS config.
        assertNull(KsAdSDK.config);
        // The expected list holds the adapter version and then the network SDK version for each
        // config in turn.
        assertEquals(Arrays.asList("1.0.0", "4.0.0.0", "1.0.1", "4.0.0.1", "1.0.1", "4.0.0.1"),
                Arrays.asList(new HMobiAdapterConfig().getAdapterSdkVersion(), new HMobiAdapterConfig().getNetworkSdkVersion(),
                        ksNull.getAdapterSdkVersion(), ksNull.getNetworkSdkVersion(), gdtNull.getAdapterSdkVersion(), gdtNull.getNetworkSdkVersion()));
    }

    @Test
    public void bannerUsesMinHeightReportsPriceShowsAndForwards() {
        HMobiBannerAdapter adapter = new HMobiBannerAdapter();
        adapter.setBiddingType(1);
        // A negative price appears as 0.0 in loadSuccess, per the expected list below.
        KsAdSDK.getLoadManager().ecpm = -5;
        GMAdSlotBanner slot = new GMAdSlotBanner.Builder().setImageAdSize(320, 50).build();
        adapter.load(activity, slot, new GMCustomServiceConfig("1001", "{\"minHeight\":120}"));

        KsScene scene = KsAdSDK.getLoadManager().lastScene;
        // The minHeight of 120 from the custom JSON replaces the slot height of 50; the request is
        // for one ad at width 320 for pos id 1001.
        assertEquals(Arrays.asList(1001L, 320, 120, 1), Arrays.asList(scene.posId, scene.width, scene.height, scene.adNum));
        // The banner view's height is 120 dp converted to pixels.
        assertEquals((int) UIUtils.dip2Px(activity, 120), adapter.mBannerView.getLayoutParams().height);
        assertEquals(1, adapter.mBannerView.getChildCount());
        assertEquals(AdIsReadyStatus.AD_IS_READY, adapter.isReadyStatus());
        assertSame(adapter.mBannerView, adapter.getAdView());
        // A click and a dislike on the KS ad reach the mediation side as click and close.
        adapter.mBannerView.getChildAt(0).performClick();
        adapter.ksFeedAd.dislike();
        // A won bid at 12.9 goes to KS truncated to 12.
        adapter.receiveBidResult(true, 12.9, 0, null);
        assertEquals(Integer.valueOf(12), adapter.ksFeedAd.bidEcpm);
        // A lost bid at 8.5 with reason 1 gives KS failure code 2 and a winning price of 8.
        adapter.receiveBidResult(false, 8.5, 1, null);
        assertEquals(2, adapter.ksFeedAd.exposureFailedCode);
        assertEquals(8, adapter.ksFeedAd.exposureFailedReason.winEcpm);
        assertEquals(Arrays.asList("loadSuccess 0.0", "show", "click", "close", "bidResult true 12.9 0", "bidResult false 8.5 1"), adapter.reported);

        adapter.reported.clear();
        // With bidding off, loadSuccess carries no price.
        adapter.setBiddingType(0);
        // Invalid JSON leaves minHeight at the previous 120, and the load still records a bare
        // loadSuccess.
        adapter.load(activity, slot, new GMCustomServiceConfig("1001", "not json"));
        assertEquals(120, adapter.minHeight);
        // Pos id 0 fails with 40003, and the failure message names the position.
        adapter.load(activity, slot, new GMCustomServiceConfig("0", "{}"));
        // From here the load manager returns no ad, so the load fails with 4004 "feedAd null".
        KsAdSDK.getLoadManager().emptyFill = true;
        adapter.load(activity, slot, new GMCustomServiceConfig("1001", "{}"));
        assertEquals(Arrays.asList("loadSuccess", "loadFail 40003 no ad for position 0", "loadFail 4004 feedAd null"), adapter.reported);
    }

    @Test
    public void infoAdapterHandsOnOneExpressAdHoldingTheFeedView() {
        HMobiInfoAdapter adapter = new HMobiInfoAdapter();
        // One KS feed ad becomes one express ad.
        adapter.load(activity, new GMAdSlotNative.Builder().setImageAdSize(300, 200).build(), new GMCustomServiceConfig("1002", ""));
        assertEquals(Collections.singletonList("loadSuccess 1 ad(s)"), adapter.reported);
        HMobiNativeExpressAd ad = (HMobiNativeExpressAd) adapter.ads.get(0);
        // Rendering succeeds, and the express view already holds the KS feed view as its single
        // child.
        ad.render();
        assertTrue(ad.rendered);
        assertEquals(1, ((ViewGroup) ad.getExpressView()).getChildCount());

        // With an empty fill the load appends a failure to the earlier success instead of
        // replacing it.
        KsAdSDK.getLoadManager().emptyFill = true;
        adapter.load(activity, new GMAdSlotNative.Builder().setImageAdSize(300, 200).build(), new GMCustomServiceConfig("1002", ""));
        assertEquals(Arrays.asList("loadSuccess 1 ad(s)", "loadFail 4004 feedAd null"), adapter.reported);
    }

    @Test
    public void interstitialPlaysInTheActivityOrientationAndForwards() {
        HMobiInterstitialAdapter adapter = new HMobiInterstitialAdapter();
        adapter.setBiddingType(1);
        // Because bidding is on, an ecpm of 30 appears as loadSuccess 30.0.
        KsAdSDK.getLoadManager().ecpm = 30;
        adapter.load(activity, new GMAdSlotInterstitial(), new GMCustomServiceConfig("1003", "{}"));
        assertEquals(AdIsReadyStatus.AD_IS_READY, adapter.isReadyStatus());
        // With the activity's default orientation the ad plays with showLandscape false; after
        // landscape is requested, the next show sets it to true.
        adapter.showAd(activity);
        assertEquals(false, adapter.mKsInterstitialAd.playConfig.showLandscape);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        adapter.showAd(activity);
        assertEquals(true, adapter.mKsInterstitialAd.playConfig.showLandscape);
        // The click and close are forwarded, and a won bid at 31.5 goes to KS as 31.
        adapter.mKsInterstitialAd.click();
        adapter.mKsInterstitialAd.close();
        adapter.receiveBidResult(true, 31.5, 0, null);
        assertEquals(Integer.valueOf(31), adapter.mKsInterstitialAd.bidEcpm);
        assertEquals(Arrays.asList("loadSuccess 30.0", "show", "show", "click", "close", "bidResult true 31.5 0"), adapter.reported);

        // A load with pos id -1 leaves the adapter not ready.
        adapter.load(activity, new GMAdSlotInterstitial(), new GMCustomServiceConfig("-1", "{}"));
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, adapter.isReadyStatus());
    }

    @Test
    public void splashShowsOnlyWhileEnabledAndForwards() {
        HMobiSplashAdapter adapter = new HMobiSplashAdapter();
        // The load wraps the KS splash view as the only child of splashAd.
        adapter.load(activity, new GMAdSlotSplash.Builder().build(), new GMCustomServiceConfig("1004", ""));
        assertEquals(1, adapter.splashAd.getChildCount());
        KsSplashScreenAd ad = adapter.ksSplashScreenAd;
        FrameLayout container = new FrameLayout(activity);

        // Readiness follows adEnable, and showAd adds splashAd to the container only while the ad
        // is enabled.
        ad.adEnable = false;
        assertEquals(AdIsReadyStatus.AD_IS_NOT_READY, adapter.isReadyStatus());
        adapter.showAd(container);
        assertEquals(0, container.getChildCount());
        ad.adEnable = true;
        assertEquals(AdIsReadyStatus.AD_IS_READY, adapter.isReadyStatus());
        adapter.showAd(container);
        assertSame(adapter.splashAd, container.getChildAt(0));

        // click, skip and end are forwarded as click, skip and dismiss; a lost bid at 9.9 sends a
        // winning price of 9.
        adapter.splashAd.getChildAt(0).performClick();
        ad.skip();
        ad.end();
        adapter.receiveBidResult(false, 9.9, 2, null);
        assertEquals(9, ad.exposureFailedReason.winEcpm);
        // The loadFail entry falls between loadSuccess and the first show, which is the span in
        // which the ad was disabled.
        assertEquals(Arrays.asList("loadSuccess", "loadFail 4004 splashAd null", "show", "click", "skip", "dismiss", "bidResult false 9.9 2"), adapter.reported);
    }
}
