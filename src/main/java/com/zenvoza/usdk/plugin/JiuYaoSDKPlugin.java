/*
 * Connects a game SDK (JYGameSDKApi) to the AbsSDKPlugin contract for login, payment, exit and
 * floating-window handling. onApplicationCreate reads pid and appkey from the SDK params JSON, and
 * login needs them afterwards: the first login initializes the SDK and then logs in, while later
 * logins go straight to the SDK login. A successful SDK login is confirmed by a cmd 2101 request
 * to the server, and only an accepted reply publishes the user, shows the float window and sets
 * isSDKLogined, which the lifecycle hooks check. pay combines the server's pay data with the
 * username and token saved at login and with the role and server names from onSubmitGameInfo.
 */
package com.zenvoza.usdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.bridge.AbsSDKPlugin;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LocalExitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.platform.JYGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class JiuYaoSDKPlugin extends AbsSDKPlugin {

    /**
     * Defaults used until onSubmitGameInfo runs; pay reads serverName and roleName from here but
     * takes server and role ids from the server pay data.
     */
    private String serverid = "1";
    private String serverName = "";
    private String roleId = "";
    private String roleName = "";

    /**
     * Filled by the SDK login callback and copied into every pay request; null until the first SDK
     * login succeeds, and kept even if the server check later rejects it.
     */
    private String strUsername;
    private String strToken;

    /**
     * Set once init succeeds so that later login calls skip re-initialization; no shown code
     * resets it.
     */
    private boolean isInited;

    /**
     * Read by onApplicationCreate and passed to init, so onApplicationCreate must run before the
     * first login.
     */
    private String pid;
    private String appkey;

    /**
     * True only after the server accepts the token; gates every floatWindow call in onResume,
     * onStop and onDestroy.
     */
    private boolean isSDKLogined;

    public JiuYaoSDKPlugin(Context context) {
        super(context);
    }

    @Override
    public void login(final Activity activity) {
        // Cleared first so that the lifecycle hooks leave the float window alone while a new login
        // is still in progress.
        isSDKLogined = false;
        if (isInited) {
            doSDKLogin(activity);
        } else {
            doSDKInit(activity);
        }
    }

    /**
     * Both callbacks are registered before init is called. Because init is only reached from
     * login, an init failure is reported as a login failure, and a success goes straight on to the
     * SDK login with the same activity.
     */
    private void doSDKInit(final Activity activity) {
        JYGameSDKApi.getInstance().setLogger(true);
        JYGameSDKApi.getInstance().setFloatWindowLogger(true);
        JYGameSDKApi.getInstance().setReLoginCallBack(reLoginCallBack);
        JYGameSDKApi.getInstance().setLocalExitCallBack(localExitCallBack);
        JYGameSDKApi.getInstance().init(activity, pid, appkey, new InitCallBack() {

            @Override
            public void onInitSuccess() {
                Log.i("cgxsdk", "init Success");
                isInited = true;
                doSDKLogin(activity);
            }

            @Override
            public void onInitFailure(String message) {
                Log.i("cgxsdk", "init failure:" + message);
                notifyLoginFailed(message);
            }
        });
    }

    /**
     * Only onLoginSuccess continues, to the server token check; a failure and a cancel each report
     * a login failure, the cancel with a fixed message.
     */
    private void doSDKLogin(final Activity activity) {
        JYGameSDKApi.getInstance().login(activity, new LoginCallBack() {

            @Override
            public void onLoginSuccess(String uid, String username, String token) {
                strUsername = username;
                strToken = token;
                Log.i("cgxsdk", "uid = " + uid + ",username = " + strUsername);
                tokenCheck(activity, strUsername, strToken);
            }

            @Override
            public void onLoginFailure(String message) {
                Log.i("cgxsdk", "onLoginFailure message:" + message);
                notifyLoginFailed(message);
            }

            @Override
            public void onLoginCancel() {
                Log.i("cgxsdk", "onLoginCancel");
                notifyLoginFailed("登录取消.");
            }
        });
    }

    // TOKEN效验
    private void tokenCheck(final Activity activity, final String username, final String token) {
        // The HTTP call runs on a new worker thread, so the notify calls here fire off the main
        // thread, while the float window is posted back to the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The request carries the derived unique key plus the SDK username and token,
                    // serialized as the infojson string under cmd 2101.
                    String uniqueKey = createUSDKUserId(username);
                    Hashtable<String, Object> signmap = new Hashtable<String, Object>();
                    JSONObject infoJo = new JSONObject();
                    infoJo.put("uniquekey", uniqueKey);
                    infoJo.put("username", username);
                    infoJo.put("token", token);

                    signmap.put("cmd", 2101);
                    signmap.put("infojson", infoJo.toString());

                    String data = httpRequest(signmap);

                    // The reply is parsed as a JSON array of per-command results; entries with
                    // another cmd are skipped, code 1 accepts, and any other code reports failure
                    // and returns at once. If no entry has cmd 2101, nothing is notified. Any
                    // parse error or missing cmd, code or message falls to the outer catch.
                    JSONArray jaForTokenCheck = new JSONArray(data);
                    int length = jaForTokenCheck.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jo = jaForTokenCheck.getJSONObject(i);
                        int cmd = jo.getInt("cmd");
                        int code = jo.getInt("code");
                        String message = jo.getString("message");
                        if (cmd == 2101) {
                            String msg;
                            if (code == 1) {
                                String token;
                                String strUid;
                                // Two reply shapes are accepted. With a top-level token, uniquekey
                                // comes from data, and the local key is used when data is absent
                                // or has no uniquekey. Without it, both token and uniquekey must
                                // be inside data, or the outer catch reports failure.
                                if (jo.has("token")) {
                                    token = jo.getString("token");
                                    try {
                                        strUid = jo.getJSONObject("data").optString("uniquekey", uniqueKey);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        strUid = uniqueKey;
                                    }
                                } else {
                                    JSONObject jsonObject = jo.getJSONObject("data");
                                    token = jsonObject.getString("token");
                                    strUid = jsonObject.getString("uniquekey");
                                }
                                // The user carries the token from the server reply, while pay
                                // keeps using the SDK token saved in strToken.
                                UserInfo userInfo = new UserInfo("", strUid, "", "", "", token);
                                setCurrentUser(userInfo);
                                notifyLoginSuccess(userInfo);
                                // Set after notifyLoginSuccess, so the lifecycle hooks see the
                                // login only once it has been published.
                                isSDKLogined = true;
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        FloatWindowManager.getInstance(activity.getApplicationContext()).showFloat();
                                    }
                                });
                            } else {
                                msg = "登录异常:" + message;
                                notifyLoginFailed(msg);
                                showMsg(msg);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyLoginFailed("登录失败.");
                }
            }
        }).start();
    }

    @Override
    public void onApplicationCreate(Application app) {
        // A missing or malformed params string is only logged, which leaves pid and appkey null
        // when init later uses them.
        try {
            String strAppData = getSDKParams();
            JSONObject infoJo = new JSONObject(strAppData);
            pid = infoJo.optString("pid");
            appkey = infoJo.optString("appkey");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(final Activity activity, PayParams payParams) {
        // With empty pay data nothing happens and no pay callback fires. Each field read below
        // defaults to "0" when absent.
        String serverPayData = payParams.getServerPayData();
        if (!TextUtils.isEmpty(serverPayData)) {
            try {
                JSONObject infoJo = new JSONObject(serverPayData);
                String strAmount = infoJo.optString("amount", "0");
                String strServerid = infoJo.optString("serverid", "0");
                String strRoleId = infoJo.optString("role_id", "0");
                String extendsinfo = infoJo.optString("extendsinfo", "0");
                String strProductname = infoJo.optString("productname", "0");
                String out_trade_no = infoJo.optString("out_trade_no", "0");

                com.zqhy.sdk.model.PayParams sdkPayParams = new com.zqhy.sdk.model.PayParams();
                sdkPayParams.extendsinfo = extendsinfo;
                sdkPayParams.username = strUsername;
                sdkPayParams.token = strToken;
                // Each falls back to 1 when serverid or role_id is not an integer, e.g. "s1" gives 1
                // and "12" gives 12.
                int sid = 1;
                try {
                    sid = Integer.valueOf(strServerid);
                } catch (Exception e) {
                }
                int rid = 1;
                try {
                    rid = Integer.valueOf(strRoleId);
                } catch (Exception e) {
                }
                sdkPayParams.serverid = sid;
                // Float.valueOf turns "6.00" into 6.0f; a non-numeric amount throws, and the outer
                // catch drops the payment without any pay callback.
                sdkPayParams.amount = Float.valueOf(strAmount);
                sdkPayParams.role_id = rid;
                sdkPayParams.role_name = roleName;
                sdkPayParams.product_name = strProductname;
                sdkPayParams.servername = serverName;
                sdkPayParams.out_trade_no = out_trade_no;

                JYGameSDKApi.getInstance().pay(activity, sdkPayParams, new PayCallBack() {

                    @Override
                    public void onPaySuccess(String message) {
                        Log.i("cgxsdk", "onPaySuccess message:" + message);
                        notifyPaySuccess();
                    }

                    @Override
                    public void onPayFailure(String message) {
                        Log.i("cgxsdk", "onPayFailure message:" + message);
                        notifyPayFailed(message);
                    }

                    @Override
                    public void onPayCancel() {
                        notifyPayCancel();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSubmitGameInfo(GameInfo gameInfo) {
        // Empty values fall back to "1", and the role name falls back to the role id: an empty
        // role id and role name both end up as "1".
        serverid = (TextUtils.isEmpty(gameInfo.getServerId()) ? "1" : gameInfo.getServerId());
        roleId = (TextUtils.isEmpty(gameInfo.getRoleId()) ? "1" : gameInfo.getRoleId());
        roleName = (TextUtils.isEmpty(gameInfo.getRoleName()) ? roleId : gameInfo.getRoleName());
        serverName = (TextUtils.isEmpty(gameInfo.getServerName()) ? "1" : gameInfo.getServerName());
    }

    @Override
    public void exit(final Activity activity, GameInfo gameInfo, final IExitGameListener listener) {
        // Only onExit acts: it tells the listener if one was given, then finishes the activities
        // and ends the process. Continue and cancel leave the game running untouched.
        JYGameSDKApi.getInstance().exit(activity, getOrientation(), new ExitCallBack() {

            @Override
            public void onExit() {
                if (listener != null) {
                    listener.onSdkExit();
                }
                finishAllActivitys();
                killProcess();
            }

            @Override
            public void onContinueGame() {

            }

            @Override
            public void onCancel() {

            }
        }, null);
    }

    @Override
    public void onResume(Activity activity) {
        // The float window follows the activity: it is shown on resume, hidden on stop and
        // destroyed on destroy, in each case only while logged in.
        super.onResume(activity);
        if (isSDKLogined) {
            FloatWindowManager.getInstance(activity.getApplicationContext()).showFloat();
        }
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        if (isSDKLogined) {
            FloatWindowManager.getInstance(activity.getApplicationContext()).hideFloat();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        if (isSDKLogined) {
            FloatWindowManager.getInstance(activity.getApplicationContext()).destroyFloat();
        }
    }

    /**
     * Registered with the SDK in doSDKInit before init; a re-login request restarts the app from
     * the current activity instead of logging in again here.
     */
    ReLoginCallBack reLoginCallBack = new ReLoginCallBack() {

        @Override
        public void onReLogin() {
            Log.i("cgxsdk", "RELOGIN");
            restartApp(getCurrentActivity());
        }
    };

    /**
     * Unlike exit, this ends the process directly after finishing the activities, without calling
     * any exit listener.
     */
    LocalExitCallBack localExitCallBack = new LocalExitCallBack() {

        @Override
        public void onLocalExit() {
            finishAllActivitys();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

}
