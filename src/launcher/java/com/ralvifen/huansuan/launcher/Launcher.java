/*
 * Runs the app on a desktop JVM and drives it one command at a time. main hands its arguments to a
 * single Robolectric test. run() starts MainActivity and then treats the arguments as a queue of
 * commands: each one plays a call that Dart would make on the app channel, or the creation of a
 * platform view. Every command prints the Java side's answer along with what reached the listened
 * event channels, and front records which activity the last step left on top. playGroMore
 * exercises the KS adapters in the mediation SDK's place, and report prints each adapter's
 * readiness and its recorded callbacks.
 */
package com.ralvifen.huansuan.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.kwad.sdk.api.KsAdSDK;
import com.ralvifen.gdtlibrary_custom.GdtAdapterNullConfig;
import com.ralvifen.gmlibrary_custom.ksadapter.HMobiAdapterConfig;
import com.ralvifen.gmlibrary_custom.ksadapter.HMobiAdapterNullConfig;
import com.ralvifen.gmlibrary_custom.ksadapter.HMobiBannerAdapter;
import com.ralvifen.gmlibrary_custom.ksadapter.HMobiInfoAdapter;
import com.ralvifen.gmlibrary_custom.ksadapter.HMobiInterstitialAdapter;
import com.ralvifen.gmlibrary_custom.ksadapter.HMobiSplashAdapter;
import com.ralvifen.huansuan.MainActivity;
import com.zero.flutter_gromore_ads.page.FeedbackActivityNew;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;
import io.github.zileyuan.umeng_analytics_push.UmengAnalyticsPushFlutterAndroid;
import io.github.zileyuan.umeng_analytics_push.UmengAnalyticsPushPlugin;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start on this machine: launches MainActivity under Robolectric (Android's host here),
 * whose Flutter stand-in calls configureFlutterEngine, then plays the Dart side for the calls given
 * as arguments and prints what each answers and what reaches Dart. "adapters" plays GroMore's part
 * for the KS adapters.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * This must match the channel name that MainActivity answers on. run() checks it with
     * hasHandler, and every app-channel call is sent to it.
     */
    static final String APP_CHANNEL = "com.ralvifen.huansuan.flutter/android";

    public static void main(String[] args) {
        // JUnitCore runs the class reflectively and cannot pass arguments, so they travel through
        // a system property. They are joined with newlines so run() can split them back into the
        // same words; a word that itself contains a newline comes back as two.
        System.setProperty("launcher.args", String.join("\n", args));
        // The exit status is 0 only when the single test passed, and each failure's stack trace is
        // printed before exiting.
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("FAILED: " + failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The "> " prefix marks the lines that run() produces, as distinct from failure traces.
     */
    static void print(String line) {
        System.out.println("> " + line);
    }

    @Test
    public void run() {
        // setup() takes the activity through create, start and resume, so the engine and its
        // channels exist before the first command runs.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        print("started " + activity.getLocalClassName() + ", app channel answering: " + messenger.hasHandler(APP_CHANNEL));
        // Both listeners are set up before any command, so these live lists collect the events
        // that later views and push messages send.
        List<Object> adEvents = messenger.listen("flutter_gromore_ads_event");
        List<Object> pushEvents = messenger.listen(UmengAnalyticsPushPlugin.EVENT_CHANNEL);
        // This marks the mediation config as loaded, so banner views load as soon as they are
        // created instead of waiting; AdViewsTest shows the waiting case.
        GMMediationAdSdk.setConfigLoaded(true);
        Activity front = activity;
        // With no arguments the split yields one empty word, which falls to the default branch and
        // is printed as an unknown call.
        Deque<String> words = new ArrayDeque<>(Arrays.asList(System.getProperty("launcher.args", "").split("\n")));
        // viewId is pre-incremented for each view, so the first view gets id 1 and its own channel
        // is flutter_gromore_ads_<type>_1.
        int viewId = 0;
        while (!words.isEmpty()) {
            // Each command takes its operands from the same queue with poll, so the operands must
            // follow the command in order. A missing operand comes back as null, and
            // Double.parseDouble throws on null.
            String command = words.poll();
            switch (command) {
                case "initialize":
                    // "initialize <channel>": the print shows the app channel's reply, then the
                    // channel and Xiaomi push values that UmengAnalyticsPushFlutterAndroid holds
                    // after the call.
                    Map<String, Object> arguments = Collections.singletonMap("channel", words.poll());
                    print("initialize " + arguments + " answers " + messenger.invokeMethod(APP_CHANNEL, "initialize", arguments)
                            + "; analytics channel " + UmengAnalyticsPushFlutterAndroid.channel
                            + ", Xiaomi push " + UmengAnalyticsPushFlutterAndroid.xiaomiAppId);
                    break;
                case "feedback":
                    print("feedback answers " + messenger.invokeMethod(APP_CHANNEL, "feedback", null));
                    // Robolectric only records the intent the activity started, so the feedback
                    // screen is built from that intent here and becomes the front activity.
                    Intent next = shadowOf(activity).getNextStartedActivity();
                    print("started " + next.getComponent().getClassName());
                    front = Robolectric.buildActivity(FeedbackActivityNew.class, next).setup().get();
                    break;
                case "message":
                    // The push message arrives as a new intent between pause and resume.
                    // MainActivityTest shows it reaches Dart exactly five seconds after resume, so
                    // the looper is advanced that far before printing.
                    controller.pause().newIntent(new Intent().putExtra("message", words.poll())).resume();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                    print("push events after 5 s: " + pushEvents + "; analytics pauses " + UmengAnalyticsPushFlutterAndroid.pauses
                            + ", resumes " + UmengAnalyticsPushFlutterAndroid.resumes);
                    break;
                case "banner":
                case "feed":
                case "splash":
                    // banner and feed take a code id, a width and a height; splash also takes the
                    // fallback app and unit ids, e.g. "splash s1 400 800 5001 887001".
                    Map<String, Object> params = new HashMap<>();
                    params.put("androidCodeId", words.poll());
                    // Width and height are stored as Double, matching the numbers Dart sends in
                    // the creation params.
                    params.put("expressViewWidth", Double.parseDouble(words.poll()));
                    params.put("expressViewHeight", Double.parseDouble(words.poll()));
                    if (command.equals("splash")) {
                        params.put("bottomAppId", words.poll());
                        params.put("bottomUnitId", words.poll());
                    }
                    PlatformView view = activity.getFlutterEngine().getPlatformViewRegistry()
                            .create("flutter_gromore_ads_" + command, activity, ++viewId, params);
                    // Attaching the view as content is what lets the ad report exposure;
                    // AdViewsTest shows that an unattached banner reports only onAdLoaded.
                    activity.setContentView(view.getView());
                    print(command + " view " + viewId + " " + params + ", calls on flutter_gromore_ads_" + command + "_" + viewId + ": "
                            + messenger.calls("flutter_gromore_ads_" + command + "_" + viewId) + ", ad events: " + adEvents);
                    // The list is cleared so the next view's print shows only that view's events.
                    adEvents.clear();
                    break;
                case "adapters":
                    playGroMore(activity);
                    break;
                default:
                    print("unknown call " + command);
            }
        }
        // front is MainActivity unless a feedback command opened the feedback screen.
        print("in front: " + front.getLocalClassName());
    }

    /** GroMore's part: initialises the adapter configs, loads and shows each KS adapter, gives a bid result. */
    static void playGroMore(Activity activity) {
        // All three configs are initialised with app id 123, but only HMobiAdapterConfig sets
        // KsAdSDK.config. Because it runs first, every line prints KS app id 123.
        for (GMCustomAdapterConfiguration config : Arrays.asList(new HMobiAdapterConfig(), new HMobiAdapterNullConfig(), new GdtAdapterNullConfig())) {
            config.initializeADN(activity, new GMCustomInitConfig("123"), null);
            print(config.getClass().getSimpleName() + " " + config.getAdapterSdkVersion() + "/" + config.getNetworkSdkVersion()
                    + " init success " + config.initSuccess + ", KS app id " + KsAdSDK.config.appId);
        }
        // Bidding loads report this price, so the banner's first recorded entry is loadSuccess
        // 25.0.
        KsAdSDK.getLoadManager().ecpm = 25;

        HMobiBannerAdapter banner = new HMobiBannerAdapter();
        // Bidding type 1 makes load report the price; with type 0 it reports a bare loadSuccess,
        // as KsAdaptersTest shows.
        banner.setBiddingType(1);
        // The minHeight of 120 in the service config replaces the slot height of 50 in the KS
        // request.
        banner.load(activity, new GMAdSlotBanner.Builder().setImageAdSize(320, 50).build(), new GMCustomServiceConfig("1001", "{\"minHeight\":120}"));
        banner.getAdView();
        banner.mBannerView.getChildAt(0).performClick();
        // A won bid of 25.0 reaches the KS ad as the integer 25.
        banner.receiveBidResult(true, 25.0, 0, null);
        report(banner, "bid sent to KS " + banner.ksFeedAd.bidEcpm);

        HMobiInfoAdapter info = new HMobiInfoAdapter();
        info.load(activity, new GMAdSlotNative.Builder().setImageAdSize(300, 200).build(), new GMCustomServiceConfig("1002", ""));
        // Rendering reports success at once, so the print shows rendered true and the express
        // view's class.
        info.ads.get(0).render();
        report(info, "express view " + info.ads.get(0).getExpressView().getClass().getSimpleName() + " rendered " + info.ads.get(0).rendered);

        HMobiInterstitialAdapter interstitial = new HMobiInterstitialAdapter();
        interstitial.load(activity, new GMAdSlotInterstitial(), new GMCustomServiceConfig("1003", "{}"));
        interstitial.showAd(activity);
        // For a lost bid, KS receives the winning price truncated to 30 together with a failure
        // reason.
        interstitial.receiveBidResult(false, 30.0, 1, null);
        // showLandscape follows the activity's requested orientation, which this run never sets to
        // landscape.
        report(interstitial, "landscape " + interstitial.mKsInterstitialAd.playConfig.showLandscape);

        HMobiSplashAdapter splash = new HMobiSplashAdapter();
        splash.load(activity, new GMAdSlotSplash.Builder().build(), new GMCustomServiceConfig("1004", ""));
        ViewGroup container = new FrameLayout(activity);
        // The splash is shown into a fresh container; the print checks whether the adapter's
        // splashAd view became the container's first child.
        splash.showAd(container);
        splash.ksSplashScreenAd.skip();
        report(splash, "container holds the ad " + (container.getChildAt(0) == splash.splashAd));
    }

    /**
     * reported lists, in order, the callbacks the adapter made to the mediation side, e.g.
     * loadSuccess 25.0, show, click, bidResult true 25.0 0.
     */
    static void report(GMCustomBaseAdapter adapter, String detail) {
        print(adapter.getClass().getSimpleName() + " ready " + adapter.isReadyStatus() + ", reported " + adapter.reported + ", " + detail);
    }
}
