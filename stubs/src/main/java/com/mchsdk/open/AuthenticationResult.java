/* Stand-in for the login/pay SDK (com.mchsdk), not the SDK itself: only what MainActivity calls. */
package com.mchsdk.open;

/** Real-name result of the last sign-in; the stand-in sets both fields before the callback. */
public class AuthenticationResult {
    public static int AgeStatus;
    public static String UserBirthday;
}
