/*
 * Hosts the Flutter UI and links it to native analytics, push and feedback code. It registers the
 * generated plugins, then opens a method channel whose handler answers two calls from Dart:
 * "initialize" sets up analytics and push with a channel value, and "feedback" opens a native
 * feedback screen. Pause and resume are passed on to the analytics library. On resume, a push
 * "message" extra carried by the current intent is sent to Dart through the plugin's event sink.
 */
package com.ralvifen.huansuan

import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.zero.flutter_gromore_ads.page.FeedbackActivityNew

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import io.github.zileyuan.umeng_analytics_push.UmengAnalyticsPushFlutterAndroid
import io.github.zileyuan.umeng_analytics_push.UmengAnalyticsPushPlugin

class MainActivity : FlutterActivity() {

    @JvmField
    val METHOD_CHANNEL: String = "com.ralvifen.huansuan.flutter/android"
    @JvmField
    val INITIALIZE: String = "initialize"
    @JvmField
    var methodChannel: MethodChannel? = null
    /**
     * The handler runs posted work on the looper of the thread that builds the activity, and the
     * !! throws if that thread has no looper.
     */
    var handler: Handler = Handler(Looper.myLooper()!!)


    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        // The channel is bound to the activity's own engine, not the parameter
        val messenger = this.flutterEngine?.dartExecutor?.binaryMessenger
        methodChannel = MethodChannel(messenger, METHOD_CHANNEL)
        methodChannel!!.setMethodCallHandler { call, result ->
            if (call.method == INITIALIZE) {
                // A missing "channel" argument gives null, which is passed to androidInit
                // unchanged.
                val channel = call.argument<String>("channel")
                UmengAnalyticsPushFlutterAndroid.androidInit(this, "YOUR_UMENG_APP_KEY", channel, true, "YOUR_UMENG_MESSAGE_SECRET")
                UmengAnalyticsPushFlutterAndroid.registerXiaomi(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
                result.success(1)
            }else if(call.method == "feedback"){
                FeedbackActivityNew.start(this);
                result.success(null)
            }else{
                // Any method name other than the two handled ones is answered as not implemented.
                result.notImplemented()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        // Replacing the stored intent lets the next onResume read the new intent's extras rather
        // than the launch intent's.
        setIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        UmengAnalyticsPushFlutterAndroid.androidOnPause(this)
    }

    override fun onResume() {
        super.onResume()
        UmengAnalyticsPushFlutterAndroid.androidOnResume(this)
        // A non-empty "message" extra is posted once: it is taken off the intent, so a later resume
        // with the same intent posts nothing.
        if (intent.extras != null) {
            val extras = intent.extras
            val message = extras?.getString("message")

            if (message != null && message != "") {
                intent.removeExtra("message")
                // Forward the push message to Flutter once the engine has had time to start listening
                val runnable = Runnable {
                    UmengAnalyticsPushPlugin.eventSink.success(message)
                }
                // The message reaches Dart 5000 ms after this resume.
                handler.postDelayed(runnable, 5000)
            }
        }
    }
}
