package com.zqhy.sdk.platform;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LocalExitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

/**
 * Stand-in for the JiuYao game SDK (com.zqhy.sdk), a sign-in and billing service that no registry
 * serves. It has no screens: the player's part (the account signed in with, the choice at exit) is
 * given by a call of the start's or a test's. As a billing stand-in it answers unpaid; only a
 * test's own call to answerNextPayWith makes it answer paid or cancelled.
 */
public class JYGameSDKApi {

    public static final int PAY_UNPAID = 0;
    public static final int PAY_PAID = 1;
    public static final int PAY_CANCELLED = 2;
    public static final int EXIT = 0;
    public static final int CONTINUE = 1;
    public static final int CANCEL = 2;
    private static final String TAG = "JYGameSDK";
    private static final JYGameSDKApi INSTANCE = new JYGameSDKApi();

    private boolean logger;
    private boolean floatWindowLogger;
    private String playerUsername;
    private String playerToken;
    private int nextPayAnswer = PAY_UNPAID;
    private int nextExitChoice = EXIT;
    private PayParams lastPayParams;
    private ReLoginCallBack reLoginCallBack;
    private LocalExitCallBack localExitCallBack;

    public static JYGameSDKApi getInstance() {
        return INSTANCE;
    }

    public void setLogger(boolean logger) {
        this.logger = logger;
    }

    public void setFloatWindowLogger(boolean floatWindowLogger) {
        this.floatWindowLogger = floatWindowLogger;
    }

    public boolean isFloatWindowLogger() {
        return floatWindowLogger;
    }

    public void init(Activity activity, String pid, String appkey, InitCallBack callBack) {
        log("init pid=" + pid);
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(appkey)) {
            callBack.onInitFailure(TextUtils.isEmpty(pid) ? "pid is missing" : "appkey is missing");
        } else {
            callBack.onInitSuccess();
        }
    }

    /** The player's part: the account that the next logins sign in with; null signs out. */
    public void signInAs(String username, String token) {
        playerUsername = username;
        playerToken = token;
    }

    public void login(Activity activity, LoginCallBack callBack) {
        if (playerUsername == null) {
            log("login cancelled: no account given");
            callBack.onLoginCancel();
        } else {
            String uid = String.valueOf(playerUsername.hashCode() & 0x7fffffff);
            log("login uid=" + uid);
            callBack.onLoginSuccess(uid, playerUsername, playerToken);
        }
    }

    /** A test's own call: how the next payment is answered (PAY_PAID or PAY_CANCELLED). */
    public void answerNextPayWith(int answer) {
        nextPayAnswer = answer;
    }

    public PayParams getLastPayParams() {
        return lastPayParams;
    }

    public void pay(Activity activity, PayParams payParams, PayCallBack callBack) {
        lastPayParams = payParams;
        int answer = nextPayAnswer;
        nextPayAnswer = PAY_UNPAID;
        log("pay " + payParams.out_trade_no + " answer=" + answer);
        if (answer == PAY_PAID) {
            callBack.onPaySuccess("paid");
        } else if (answer == PAY_CANCELLED) {
            callBack.onPayCancel();
        } else {
            callBack.onPayFailure("unpaid: the billing stand-in takes no payment");
        }
    }

    /** The player's part: the choice at the next exit (CONTINUE or CANCEL; EXIT when none is given). */
    public void chooseAtNextExit(int choice) {
        nextExitChoice = choice;
    }

    public void exit(Activity activity, int orientation, ExitCallBack callBack, Object extra) {
        int choice = nextExitChoice;
        nextExitChoice = EXIT;
        log("exit choice=" + choice);
        if (choice == CONTINUE) {
            callBack.onContinueGame();
        } else if (choice == CANCEL) {
            callBack.onCancel();
        } else {
            callBack.onExit();
        }
    }

    public void setReLoginCallBack(ReLoginCallBack callBack) {
        reLoginCallBack = callBack;
    }

    public void setLocalExitCallBack(LocalExitCallBack callBack) {
        localExitCallBack = callBack;
    }

    /** As the SDK's own screens would: the player asks to sign in again. */
    public void askReLogin() {
        if (reLoginCallBack != null) {
            reLoginCallBack.onReLogin();
        }
    }

    /** As the SDK's own screens would: the player leaves the game from the SDK. */
    public void askLocalExit() {
        if (localExitCallBack != null) {
            localExitCallBack.onLocalExit();
        }
    }

    private void log(String msg) {
        if (logger) {
            Log.i(TAG, msg);
        }
    }
}
