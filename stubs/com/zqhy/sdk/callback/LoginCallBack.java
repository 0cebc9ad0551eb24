package com.zqhy.sdk.callback;

/** Stand-in for the JiuYao game SDK (com.zqhy.sdk), which no registry serves: see stubs/ in the README. */
public interface LoginCallBack {

    void onLoginSuccess(String uid, String username, String token);

    void onLoginFailure(String message);

    void onLoginCancel();
}
