/* Stand-in for the login/pay SDK (com.mchsdk), not the SDK itself: only what MainActivity calls. */
package com.mchsdk.open;

/** Choice made in the exit dialog; -2 means exit. */
public class GPExitResult {
    public int mResultCode;
}
