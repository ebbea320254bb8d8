/*
 * Meets the same initialization contract as HMobiAdapterConfig but never calls KsAdSDK.init; it
 * only logs and reports success. The framework therefore treats the network as ready while KsAdSDK
 * setup has to happen outside this class. It reports its own fixed adapter and network version
 * strings.
 */
package com.ralvifen.gmlibrary_custom.ksadapter;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;

import java.util.Map;

/**
 * @des: KS自定义渠道适配器（不初始化SDK）
 */
public class HMobiAdapterNullConfig extends GMCustomAdapterConfiguration {
    public static final String TAG = HMobiAdapterNullConfig.class.getSimpleName();
    /**
     * @param context Context对象
     * @param gmCustomInitConfig 从平台端服务器拉取的配置对象
     * @param map 本地服务初始化透传到adapter层的参数
     */
    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        Log.i(TAG, "call initializeADN localExtra = " + map);
        Log.i(TAG, "CustomerAdapterConfig " + Thread.currentThread().getName());
        // Context and init config are ignored, so success is reported whatever the server config
        // holds.
        callInitSuccess();
    }

    /**
     * Returns 1.0.1 here, while HMobiAdapterConfig returns 1.0.0.
     */
    @Override
    public String getAdapterSdkVersion() {
        // 适配器版本号
        return "1.0.1";
    }

    @Override
    public String getNetworkSdkVersion() {
        // 广告网络SDK版本号
        return "4.0.0.1";
    }
}
