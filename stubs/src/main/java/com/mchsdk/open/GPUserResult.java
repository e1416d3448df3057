/* Stand-in for the login/pay SDK (com.mchsdk), not the SDK itself: only what MainActivity calls. */
package com.mchsdk.open;

/** Outcome of a sign-in: code 1 with the account, or -1. */
public class GPUserResult {
    private final int mErrCode;
    private final String accountNo;
    private final String token;
    private final String extra_param;

    public GPUserResult(int mErrCode, String accountNo, String token, String extra_param) {
        this.mErrCode = mErrCode;
        this.accountNo = accountNo;
        this.token = token;
        this.extra_param = extra_param;
    }

    public int getmErrCode() {
        return mErrCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getToken() {
        return token;
    }

    public String getExtra_param() {
        return extra_param;
    }
}
