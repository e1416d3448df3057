/* Stand-in for the login/pay SDK (com.mchsdk), not the SDK itself: only what MainActivity calls. */
package com.mchsdk.open;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/** Device values, each read from the device. */
public class MCUtilsFactory {
    private final Context context;

    private MCUtilsFactory(Context context) {
        this.context = context;
    }

    public static MCUtilsFactory getInstance(Context context) {
        return new MCUtilsFactory(context);
    }

    /** The stand-in's own version. */
    public String getSDKVersion() {
        return "stand-in 1.0";
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    public String getOS() {
        return Build.VERSION.RELEASE;
    }

    public String getResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String getNetOperator() {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    /** WIFI, MOBILE or NONE, from the active network. */
    public String getNetMode() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return "NONE";
        }
        return network.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** The device number: ANDROID_ID. */
    public String getDeviceNo() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
