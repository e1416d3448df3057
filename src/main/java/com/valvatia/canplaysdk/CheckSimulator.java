/*
 * Reports whether the device looks like an emulator from its build properties; a single substring
 * match is enough to return true.
 */
package com.valvatia.canplaysdk;

import android.content.Context;
import android.os.Build;

/**
 * Tells an emulator from a phone by the device's build properties.
 */
public class CheckSimulator {
    public static boolean isEmulator(Context context) {
        // The tests are case-sensitive. "generic" must start the fingerprint, but every other
        // string may appear anywhere in its field.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("/sdk")
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion");
    }
}
