/*
 * Initializes KsAdSDK when the mediation framework starts this custom network, then reports
 * success. initializeADN takes the app ID from the server-side init config and builds an SdkConfig
 * from it before calling KsAdSDK.init. The adapters in this package request ads through KsAdSDK,
 * so this init must run before their loads. The two version getters return fixed strings to the
 * framework.
 */
package com.ralvifen.gmlibrary_custom.ksadapter;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

/**
 * @des: KS自定义渠道适配器
 */
public class HMobiAdapterConfig extends GMCustomAdapterConfiguration {
    public static final String TAG = HMobiAdapterConfig.class.getSimpleName();
    /**
     * @param context Context对象
     * @param gmCustomInitConfig 从平台端服务器拉取的配置对象
     * @param map 本地服务初始化透传到adapter层的参数
     */
    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        // The local extras map is only logged; no key is read from it.
        Log.i(TAG, "call initializeADN localExtra = " + map);
        // The app ID comes from the server-side config and goes into SdkConfig without any check,
        // so an empty or null value reaches KsAdSDK.init as is.
        String appId = gmCustomInitConfig.getAppId();
        // The SDK is configured with a night-theme asset file name, notifications shown and debug
        // mode off.
        KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(appId)
                        .nightThemeStyleAssetsFileName("ks_adsdk_night_styles.xml")
                        .showNotification(true)
                        .debug(false)
                        .build()
        );
        Log.i(TAG, "CustomerAdapterConfig " + Thread.currentThread().getName());
        // Success is reported as soon as KsAdSDK.init returns; no result from the SDK is checked
        // first.
        callInitSuccess();
    }

    /**
     * Fixed version string handed to the mediation framework; it is not read from any build
     * setting.
     */
    @Override
    public String getAdapterSdkVersion() {
        // 适配器版本号
        return "1.0.0";
    }

    @Override
    public String getNetworkSdkVersion() {
        // 广告网络SDK版本号
        return "4.0.0.0";
    }
}
