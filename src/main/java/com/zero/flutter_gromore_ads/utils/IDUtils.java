/*
 * Reports the OS release and phone model from Build, and derives a device id that needs no
 * storage.
 */
package com.zero.flutter_gromore_ads.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class IDUtils {

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * One id per device: derived from the device's ANDROID_ID and build, so it is the same on every
     * call.
     */
    public static String getDeviceUUID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes the text "null" in the seed, so the id still varies with the
        // build values.
        String seed = androidId + Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT;
        // nameUUIDFromBytes hashes the seed into a name-based type 3 UUID, so the same seed always
        // gives the same id.
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
