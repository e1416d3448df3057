/* Stand-in for the login/pay SDK (com.mchsdk), not the SDK itself: only what MainActivity calls. */
package com.mchsdk.paysdk.utils;

import android.content.Intent;
import android.util.Log;

/** Keeps and logs the activity result that the host hands on (a screenshot request's answer). */
public class ScreenshotUtils {
    private static final ScreenshotUtils INSTANCE = new ScreenshotUtils();

    public int requestCode, resultCode;
    public Intent data;

    public static ScreenshotUtils getInstance() {
        return INSTANCE;
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("MCApi", "ActivityResult: " + requestCode + ", " + resultCode + ", " + data);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
