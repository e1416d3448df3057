/* Stand-in for the login/pay SDK (com.mchsdk), not the SDK itself: only what MainActivity calls. */
package com.mchsdk.open;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Sign-in, billing and floating-ball stand-in. Each call is logged (tag "MCApi") with what it was
 * handed. No account signs in and no order is paid unless the caller's own enterAccount or
 * confirmNextPayment played the user first.
 */
public class MCApiFactory {
    private static final String TAG = "MCApi";
    private static final MCApiFactory API = new MCApiFactory();

    private LogoutCallback logoutCallback;
    private RealNameAuthenticationCallback realNameCallback;
    private GPUserResult enteredAccount, signedIn;
    private int enteredAgeStatus;
    private String enteredBirthday;
    private boolean paymentConfirmed;
    private View floatingBall;

    public static MCApiFactory getMCApi() {
        return API;
    }

    /** Starts the SDK afresh, signed out; asks for READ_PHONE_STATE (request code 1) when missing. */
    public void init(Activity activity, boolean option) {
        Log.i(TAG, "init: " + activity.getClass().getSimpleName() + ", " + option);
        enteredAccount = signedIn = null;
        paymentConfirmed = false;
        if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    public void initLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    public void initRealNameAuthenticationCallback(RealNameAuthenticationCallback callback) {
        realNameCallback = callback;
    }

    /**
     * Plays the user at the login screen: the next startlogin signs in as this account. An
     * ageStatus other than 0 is the account's real-name result, with the birthday.
     */
    public void enterAccount(String accountNo, String token, String extraParam, int ageStatus, String birthday) {
        enteredAccount = new GPUserResult(1, accountNo, token, extraParam);
        enteredAgeStatus = ageStatus;
        enteredBirthday = birthday;
    }

    /** Plays the user in the billing screen: the next order is paid. */
    public void confirmNextPayment() {
        paymentConfirmed = true;
    }

    public void startlogin(Activity activity, IGPUserObsv observer) {
        Log.i(TAG, "startlogin: " + (enteredAccount == null ? "no account entered" : enteredAccount.getAccountNo()));
        signedIn = enteredAccount;
        enteredAccount = null;
        observer.onFinish(signedIn != null ? signedIn : new GPUserResult(-1, null, null, null));
        if (signedIn != null && enteredAgeStatus != 0) {
            AuthenticationResult.AgeStatus = enteredAgeStatus;
            AuthenticationResult.UserBirthday = enteredBirthday;
            realNameCallback.authenticationResult(new AuthenticationResult());
        }
    }

    public boolean isLogin() {
        return signedIn != null;
    }

    /** Signs out and reports "1" to the logout callback; "0" when nobody was signed in. */
    public void loginout(Activity activity) {
        Log.i(TAG, "loginout: " + (isLogin() ? signedIn.getAccountNo() : "not signed in"));
        String status = isLogin() ? "1" : "0";
        signedIn = null;
        logoutCallback.logoutResult(status);
    }

    public void uploadRole(RoleInfo role, UploadRoleCallBack callback) {
        Log.i(TAG, "uploadRole: " + role);
        callback.onUploadComplete(isLogin() ? "1" : "0");
    }

    /** Billing: "0" (paid) only for an order that confirmNextPayment let through, else "-1". */
    public void pay(Activity activity, OrderInfo order, PayCallback callback) {
        Log.i(TAG, "pay: " + order);
        String status = paymentConfirmed ? "0" : "-1";
        paymentConfirmed = false;
        callback.callback(status);
    }

    /** Shows the floating ball, a plain solid square over the content, while signed in. */
    public void onResume(Activity activity) {
        if (isLogin() && floatingBall == null) {
            floatingBall = new View(activity);
            floatingBall.setBackgroundColor(Color.rgb(255, 140, 0));
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(floatingBall, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        }
    }

    public void stopFloating(Activity activity) {
        if (floatingBall != null) {
            ((ViewGroup) floatingBall.getParent()).removeView(floatingBall);
            floatingBall = null;
        }
    }

    public void onStop(Activity activity) {
        stopFloating(activity);
    }

    /** Lets go of the ball, and with it the activity it was shown over. */
    public void onDestroy() {
        floatingBall = null;
    }

    /** A plain exit dialog: "退出" reports mResultCode -2, "取消" only closes it. */
    public void exitDialog(Activity activity, IGPExitObsv observer) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> {
                    GPExitResult result = new GPExitResult();
                    result.mResultCode = -2;
                    observer.onExitFinish(result);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
