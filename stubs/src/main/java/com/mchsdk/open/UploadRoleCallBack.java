/* Stand-in for the login/pay SDK (com.mchsdk), not the SDK itself: only what MainActivity calls. */
package com.mchsdk.open;

public interface UploadRoleCallBack {
    void onUploadComplete(String message);
}
