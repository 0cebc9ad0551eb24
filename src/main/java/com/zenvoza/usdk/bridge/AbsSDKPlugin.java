/*
 * Base for a channel plug-in. The game sets a listener and forwards its activity lifecycle to it.
 * Subclasses implement login, pay and exit, and report results through the notify methods, which
 * reach the listener only when one is set. The base tracks the game's live activities so that
 * restart can finish them all, and it posts toasts and other UI work to the main thread. It reads
 * the settings asset once, lazily, and then serves the channel, the SDK params and the server URL
 * from the cached JSON, which httpRequest uses to post form fields and return the reply's body.
 */
package com.zenvoza.usdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The unified SDK's side of a channel plug-in: the game calls it, a channel's plug-in extends it.
 * Settings come from the asset {@value #SETTINGS}: the channel, the token-check server's URL and
 * the SDK params.
 */
public abstract class AbsSDKPlugin {

    /**
     * Asset path opened by settings(); it is public so other code can read the same file.
     */
    public static final String SETTINGS = "usdk_config.json";

    private final Context context;
    /**
     * Bound to the main looper when the object is built, so runOnUiThread posts to the UI thread
     * whatever thread calls it.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    // The game's activities that are not yet destroyed, and the last one resumed.
    private final List<Activity> activities = new ArrayList<Activity>();
    private Activity currentActivity;
    private ISDKListener sdkListener;
    private UserInfo currentUser;
    /**
     * Null until the first successful settings() call, then the parsed asset for the rest of the
     * object's life.
     */
    private JSONObject settings;

    public AbsSDKPlugin(Context context) {
        this.context = context;
    }

    public void setSDKListener(ISDKListener listener) {
        sdkListener = listener;
    }

    public abstract void login(Activity activity);

    public abstract void pay(Activity activity, PayParams payParams);

    public abstract void exit(Activity activity, GameInfo gameInfo, IExitGameListener listener);

    public void onApplicationCreate(Application app) {
    }

    public void onSubmitGameInfo(GameInfo gameInfo) {
    }

    /**
     * Always makes the argument the current activity; the contains check keeps each activity in
     * the list once, however often it resumes.
     */
    public void onResume(Activity activity) {
        currentActivity = activity;
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void onStop(Activity activity) {
    }

    /**
     * currentActivity is cleared only when the destroyed activity is the current one, so
     * destroying a background activity leaves the current one set.
     */
    public void onDestroy(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Iterates a copy, so a call to onDestroy during the loop, which removes from the list, cannot
     * cause a ConcurrentModificationException. Finishing does not remove entries; only onDestroy
     * does.
     */
    public void finishAllActivitys() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    public void runOnUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    /**
     * The toast is posted to the main thread, so showMsg may be called from any thread. It uses
     * the plug-in's context, not an activity.
     */
    public void showMsg(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setCurrentUser(UserInfo userInfo) {
        currentUser = userInfo;
    }

    /**
     * Each notify method calls the listener on the caller's own thread. A result reported before
     * setSDKListener is dropped.
     */
    public void notifyLoginSuccess(UserInfo userInfo) {
        if (sdkListener != null) {
            sdkListener.onLoginSuccess(userInfo);
        }
    }

    public void notifyLoginFailed(String message) {
        if (sdkListener != null) {
            sdkListener.onLoginFailed(message);
        }
    }

    public void notifyPaySuccess() {
        if (sdkListener != null) {
            sdkListener.onPaySuccess();
        }
    }

    public void notifyPayFailed(String message) {
        if (sdkListener != null) {
            sdkListener.onPayFailed(message);
        }
    }

    public void notifyPayCancel() {
        if (sdkListener != null) {
            sdkListener.onPayCancel();
        }
    }

    /**
     * Returns a Configuration orientation constant, such as ORIENTATION_PORTRAIT or
     * ORIENTATION_LANDSCAPE, taken from the context's current resources.
     */
    public int getOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Kills this app's own process; code after a real call does not run.
     */
    public void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Starts the app's launch activity again as a new task, then ends this one. */
    public void restartApp(Activity activity) {
        // Null when the package has no launcher activity. In that case nothing is started, but the
        // activities are still finished and the process killed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is required when the start comes from a non-activity context. CLEAR_TASK
            // drops the activities of the old task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            (activity != null ? activity : context).startActivity(intent);
        }
        // The start request is issued before the kill, so the launch is already handed off when
        // the process ends.
        finishAllActivitys();
        killProcess();
    }

    /** The same username always gives the same id in the settings' channel. */
    public String createUSDKUserId(String username) throws IOException, JSONException {
        // For example, channel "jiuyao" and username "alice" give "jiuyao_alice". Throws
        // JSONException when the settings have no channel.
        return settings().getString("channel") + "_" + username;
    }

    public String getSDKParams() throws IOException, JSONException {
        // Returns the sdk_params object serialised again as JSON text. Throws JSONException when
        // it is missing or is not an object.
        return settings().getJSONObject("sdk_params").toString();
    }

    /** POSTs the fields as a form to the settings' server and answers the reply's body. */
    public String httpRequest(Hashtable<String, Object> params) throws IOException, JSONException {
        // Builds key=value pairs joined by "&", with each side URL-encoded as UTF-8, so a space
        // becomes "+". Values go through String.valueOf. The Hashtable's iteration order is
        // unspecified, so the order of the fields varies.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // The "&" is added only once the builder already holds a pair, so the first pair has
            // no separator. An empty table sends an empty body.
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        // Throws JSONException before connecting when the settings have no server_url.
        HttpURLConnection connection = (HttpURLConnection) new URL(settings().getString("server_url")).openConnection();
        try {
            // With output enabled, asking for the output stream turns the default GET into a POST
            // that carries the form.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any code other than 200, including other 2xx codes, becomes an IOException carrying
            // the code, so callers only ever get a 200 body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("server answered " + connection.getResponseCode());
            }
            return read(connection.getInputStream());
        } finally {
            // Runs on success and on every exception, including the non-200 one thrown above.
            connection.disconnect();
        }
    }

    /**
     * Synchronized so that concurrent first calls parse the asset only once. If the read or the
     * parse fails, the field stays null and the next call tries again.
     */
    private synchronized JSONObject settings() throws IOException, JSONException {
        if (settings == null) {
            settings = new JSONObject(read(context.getAssets().open(SETTINGS)));
        }
        return settings;
    }

    /**
     * Closes the stream in all cases, including a stream the caller opened. The collected bytes
     * are decoded as UTF-8 only at the end, so a character split across two buffers still decodes
     * correctly.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream and returns 0 only for a zero-length buffer, which
            // this 4096-byte buffer is not, so "> 0" ends the loop exactly at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
