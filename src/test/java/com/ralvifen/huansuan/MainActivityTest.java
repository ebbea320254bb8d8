/*
 * Checks MainActivity's Java side as Dart sees it. Each test builds a fresh activity through
 * setup, then calls the app channel or delivers intents. It watches the engine's binary messenger
 * and the static counters in UmengAnalyticsPushFlutterAndroid.
 */
package com.ralvifen.huansuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zero.flutter_gromore_ads.FlutterGromoreAdsPlugin;
import com.zero.flutter_gromore_ads.page.FeedbackActivityNew;

import io.flutter.plugin.common.BinaryMessenger;
import io.github.zileyuan.umeng_analytics_push.UmengAnalyticsPushFlutterAndroid;
import io.github.zileyuan.umeng_analytics_push.UmengAnalyticsPushPlugin;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String APP_CHANNEL = "com.ralvifen.huansuan.flutter/android";

    @Test
    public void startRegistersPluginsAndAnswersOnTheAppChannel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        assertTrue(messenger.hasHandler(APP_CHANNEL));
        assertTrue(activity.getFlutterEngine().getPlugins().has(FlutterGromoreAdsPlugin.class));
        assertTrue(activity.getFlutterEngine().getPlugins().has(UmengAnalyticsPushPlugin.class));
    }

    @Test
    public void initializeHandsTheChannelToAnalyticsAndAnswersOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // initialize answers 1 and passes the channel value to the analytics side; the Xiaomi app
        // id is the fixed YOUR_XIAOMI_APP_ID.
        assertEquals(1, messenger.invokeMethod(APP_CHANNEL, "initialize", Collections.singletonMap("channel", "xiaomi")).value);
        assertEquals("xiaomi", UmengAnalyticsPushFlutterAndroid.channel);
        assertEquals("YOUR_XIAOMI_APP_ID", UmengAnalyticsPushFlutterAndroid.xiaomiAppId);

        // Without a channel key the call still answers 1, and the channel becomes null, so no
        // earlier value is kept.
        assertEquals(1, messenger.invokeMethod(APP_CHANNEL, "initialize", Collections.emptyMap()).value);
        assertEquals(null, UmengAnalyticsPushFlutterAndroid.channel);
    }

    @Test
    public void feedbackOpensTheFeedbackScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // feedback only starts an intent, which Robolectric records instead of launching.
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().invokeMethod(APP_CHANNEL, "feedback", null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivityNew.class.getName(), started.getComponent().getClassName());
        // resolveActivity finds a match, so the feedback activity is registered with the package
        // manager.
        assertTrue(activity.getPackageManager().resolveActivity(started, 0) != null);
    }

    @Test
    public void pushMessageReachesDartFiveSecondsAfterResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<Object> events = controller.get().getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .listen(UmengAnalyticsPushPlugin.EVENT_CHANNEL);
        // The counters are static, so the test compares against their values before its own pause
        // and resume.
        int pauses = UmengAnalyticsPushFlutterAndroid.pauses;
        int resumes = UmengAnalyticsPushFlutterAndroid.resumes;

        // The message intent arrives while the activity is paused.
        controller.pause().newIntent(new Intent().putExtra("message", "hello")).resume();
        // At 4999 ms nothing has arrived and one more millisecond delivers the message, so the
        // delay is exactly five seconds after resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Collections.singletonList("hello"), events);
        // The pause and the resume each reached the analytics side once.
        assertEquals(pauses + 1, UmengAnalyticsPushFlutterAndroid.pauses);
        assertEquals(resumes + 1, UmengAnalyticsPushFlutterAndroid.resumes);

        // Resuming without a new intent does not resend the earlier message.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, events.size());
        // An empty message sends no event.
        controller.pause().newIntent(new Intent().putExtra("message", "")).resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, events.size());
    }
}
