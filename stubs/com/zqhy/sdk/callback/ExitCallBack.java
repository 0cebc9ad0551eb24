package com.zqhy.sdk.callback;

/** Stand-in for the JiuYao game SDK (com.zqhy.sdk), which no registry serves: see stubs/ in the README. */
public interface ExitCallBack {

    void onExit();

    void onContinueGame();

    void onCancel();
}
