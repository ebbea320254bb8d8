/*
 * Checks the banner, feed and splash platform views end to end inside MainActivity. Views come
 * from the engine's registry with the same creation params that Dart sends. Each test compares the
 * method calls on the view's own channel, flutter_gromore_ads_<type>_<id>, with the actions on the
 * shared ad event channel. Mediation state is static, so setUp resets config loading and the
 * splash timeout flag before every test.
 */
package com.zero.flutter_gromore_ads.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.ralvifen.huansuan.MainActivity;
import com.zero.flutter_gromore_ads.R;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    MainActivity activity;
    BinaryMessenger messenger;
    List<Object> events;

    @Before
    public void setUp() {
        GMMediationAdSdk.setConfigLoaded(true);
        // failuresReachDartAsErrors turns the timeout on; resetting it here keeps the other splash
        // tests loading normally.
        GMSplashAd.timeOut = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        events = messenger.listen("flutter_gromore_ads_event");
    }

    /**
     * Builds the creation params for any type; the bottom ids are added for every type, but only
     * the splash test checks them.
     */
    PlatformView create(String type, int id, String codeId, double width, double height) {
        Map<String, Object> params = new HashMap<>();
        params.put("androidCodeId", codeId);
        params.put("expressViewWidth", width);
        params.put("expressViewHeight", height);
        params.put("bottomAppId", "5001");
        params.put("bottomUnitId", "887001");
        return activity.getFlutterEngine().getPlatformViewRegistry().create("flutter_gromore_ads_" + type, activity, id, params);
    }

    List<String> calls(String channel) {
        // Shows each call as its method plus arguments, omitting arguments that are an empty
        // string, e.g. onAdLoaded or onAdError 40001,ad unit id is empty.
        return messenger.calls(channel).stream().map(call -> call.method + (call.arguments.equals("") ? "" : " " + call.arguments)).collect(Collectors.toList());
    }

    List<Object> actions() {
        // Shows each event as adId and action, e.g. b1 onAdLoaded; an empty adId leaves a leading
        // space.
        return events.stream().map(event -> ((Map<?, ?>) event).get("adId") + " " + ((Map<?, ?>) event).get("action")).collect(Collectors.toList());
    }

    @Test
    public void bannerLoadsShowsAndReportsOnBothChannels() {
        BannerPage page = (BannerPage) create("banner", 3, "b1", 320, 70);
        // Attaching the view is what produces onAdExposure; the waiting banner below is never
        // attached and reports only onAdLoaded.
        activity.setContentView(page.getView());
        View banner = ((ViewGroup) page.getView()).getChildAt(0);
        // The ad view is 320 dp wide, converted to pixels.
        assertEquals((int) UIUtils.dip2Px(activity, 320), banner.getLayoutParams().width);
        banner.performClick();
        page.mTTBannerViewAd.close();

        // Both channels see the same four steps in the same order.
        assertEquals(Arrays.asList("onAdLoaded", "onAdExposure", "onAdClicked", "onAdClosed"), calls("flutter_gromore_ads_banner_3"));
        assertEquals(Arrays.asList("b1 onAdLoaded", "b1 onAdExposure", "b1 onAdClicked", "b1 onAdClosed"), actions());
        page.dispose();
        // dispose destroys the banner ad.
        assertTrue(page.mTTBannerViewAd.destroyed);
    }

    @Test
    public void bannerWaitsForTheConfigAndNotAfterDispose() {
        // While the config is not loaded, creation waits; the page disposed during the wait must
        // not load once the config arrives.
        GMMediationAdSdk.setConfigLoaded(false);
        BannerPage waiting = (BannerPage) create("banner", 4, "b1", 320, 70);
        BannerPage disposed = (BannerPage) create("banner", 5, "b2", 320, 70);
        disposed.dispose();
        assertEquals(0, ((ViewGroup) waiting.getView()).getChildCount());

        // Setting the config loaded starts the waiting page's load within this same call.
        GMMediationAdSdk.setConfigLoaded(true);
        assertEquals(1, ((ViewGroup) waiting.getView()).getChildCount());
        assertEquals(Collections.singletonList("onAdLoaded"), calls("flutter_gromore_ads_banner_4"));
        assertEquals(Collections.emptyList(), calls("flutter_gromore_ads_banner_5"));
    }

    @Test
    public void feedRendersAtScreenWidthAndDislikeEmptiesIt() {
        FeedView page = (FeedView) create("feed", 6, "f1", 330, 300);
        activity.setContentView(page.getView());
        ViewGroup container = (ViewGroup) page.getView();
        View express = container.getChildAt(0);
        // The express view takes the full screen width and keeps the 330:300 ratio; for example, a
        // 320-pixel screen gives a height of (int) 290.9 = 290.
        int screenWidth = UIUtils.getScreenWidth(activity);
        assertEquals(screenWidth, express.getLayoutParams().width);
        assertEquals((int) (screenWidth * 300f / 330f), express.getLayoutParams().height);
        express.performClick();

        GMNativeAd ad = page.mAds.get(0);
        // A dislike removes the ad from the container and reports onAdDisklike with the reason
        // text, on the view channel only and not on the event channel.
        ad.dislike(1, "不感兴趣");
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("onAdLoaded", "onAdExposure", "onAdClicked", "onAdDisklike 不感兴趣"), calls("flutter_gromore_ads_feed_6"));
        assertEquals(Arrays.asList("f1 onAdLoaded", "f1 onAdExposure", "f1 onAdClicked"), actions());
        page.dispose();
        // dispose destroys the loaded native ad.
        assertTrue(ad.destroyed);
    }

    @Test
    public void splashFillsTheScreenAboveTheLogoAndReportsSkipAndClose() {
        SplashPage page = (SplashPage) create("splash", 7, "s1", 400, 800);
        View logo = page.getView().findViewById(R.id.splash_ad_logo);
        // The splash height is the screen height left above the logo, not the requested 800.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels - logo.getLayoutParams().height, page.height);
        GMSplashAd ad = page.mAdSplashManager.getSplashAd();
        // The bottomUnitId 887001 becomes the fallback request's rit id.
        assertEquals("887001", ad.fallbackInfo.adnRitId);
        assertSame(page.mAdSplashContainer, page.getView().findViewById(R.id.splash_ad_container));
        assertEquals(1, page.mAdSplashContainer.getChildCount());

        activity.setContentView(page.getView());
        // A skip reports onAdSkip and then onAdClosed.
        ad.skip();
        assertEquals(Arrays.asList("onAdLoaded", "onAdExposure", "onAdSkip", "onAdClosed"), calls("flutter_gromore_ads_splash_7"));
        page.dispose();
        assertTrue(ad.destroyed);
    }

    @Test
    public void failuresReachDartAsErrors() {
        // An empty code id fails all three types with 40001; the timeout flag then makes splash 11
        // fail with onAdLoadTimeout.
        create("banner", 8, "", 320, 70);
        create("feed", 9, "", 330, 300);
        create("splash", 10, "", 400, 800);
        GMSplashAd.timeOut = true;
        create("splash", 11, "s1", 400, 800);

        String error = "onAdError 40001,ad unit id is empty";
        assertEquals(Collections.singletonList(error), calls("flutter_gromore_ads_banner_8"));
        assertEquals(Collections.singletonList(error), calls("flutter_gromore_ads_feed_9"));
        assertEquals(Collections.singletonList(error), calls("flutter_gromore_ads_splash_10"));
        assertEquals(Collections.singletonList("onAdError onAdLoadTimeout"), calls("flutter_gromore_ads_splash_11"));
        // Only two of the four failures reach the event channel, each with an empty adId and with
        // the code and message as separate keys.
        Map<?, ?> event = (Map<?, ?>) events.get(0);
        assertEquals(Arrays.asList("", "onAdError", 40001, "ad unit id is empty"),
                Arrays.asList(event.get("adId"), event.get("action"), event.get("errCode"), event.get("errMsg")));
        assertEquals(Arrays.asList(" onAdError", " onAdError"), actions());
    }

    @Test
    public void baseAdPageShowAdSetsActivityAndPosIdBeforeLoading() {
        String[] seen = new String[1];
        // A bare BaseAdPage whose loadAd records the activity and posId it sees, then sends one
        // event of each kind.
        BaseAdPage page = new BaseAdPage() {
            @Override
            public void loadAd(MethodCall call) {
                seen[0] = activity.getLocalClassName() + " " + posId;
                sendEvent("onAdLoaded");
                sendErrorEvent(5, "x");
            }
        };
        page.showAd(activity, new MethodCall("showAd", Collections.singletonMap("posId", "p1")));
        // showAd stores the activity and posId before calling loadAd, and both events use posId as
        // their adId.
        assertEquals("MainActivity p1", seen[0]);
        assertEquals(Arrays.asList("p1 onAdLoaded", "p1 onAdError"), actions());
    }
}
