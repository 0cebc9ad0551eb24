package com.zqhy.sdk.callback;

/** Stand-in for the JiuYao game SDK (com.zqhy.sdk), which no registry serves: see stubs/ in the README. */
public interface InitCallBack {

    void onInitSuccess();

    void onInitFailure(String message);
}
