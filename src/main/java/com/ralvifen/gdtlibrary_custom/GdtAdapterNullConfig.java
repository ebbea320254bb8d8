/*
 * Registers a custom mediation adapter configuration that sets up no network SDK: initialization
 * just logs its inputs and thread and then reports success.
 */
package com.ralvifen.gdtlibrary_custom;

import android.content.Context;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomInitConfig;
import com.bytedance.msdk.api.v2.ad.custom.init.GMCustomAdapterConfiguration;

import java.util.Map;

public class GdtAdapterNullConfig extends GMCustomAdapterConfiguration {
    public static final String TAG = "GdtAdapterNullConfig";

    @Override
    public void initializeADN(Context context, GMCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        // String concatenation logs a null map as "null" instead of throwing.
        Log.i(TAG, "call initializeADN localExtra = " + map);

        Log.i(TAG, "CustomerAdapterConfig " + Thread.currentThread().getName());

        // No network SDK to set up; report success immediately.
        callInitSuccess();
    }

    @Override
    public String getAdapterSdkVersion() {
        // Fixed strings, read from no SDK at runtime.
        return "1.0.1";
    }

    @Override
    public String getNetworkSdkVersion() {
        return "4.0.0.1";
    }
}
