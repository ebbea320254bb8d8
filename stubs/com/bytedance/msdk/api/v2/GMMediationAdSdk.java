// Stand-in for the GroMore SDK's entry point (an ad service, not rebuilt): the config-loaded flag
// and the config callbacks. setConfigLoaded is the host's way to deliver the config.
package com.bytedance.msdk.api.v2;

import java.util.ArrayList;
import java.util.List;

public class GMMediationAdSdk {
    private static boolean configLoaded;
    private static final List<GMSettingConfigCallback> callbacks = new ArrayList<>();

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        callbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        callbacks.remove(callback);
    }

    public static void setConfigLoaded(boolean loaded) {
        configLoaded = loaded;
        if (loaded) {
            for (GMSettingConfigCallback callback : new ArrayList<>(callbacks)) {
                callback.configLoad();
            }
        }
    }
}
