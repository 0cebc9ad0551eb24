/*
 * Runs the whole game-side flow once against a local token-check server. It builds an activity and
 * joins a JiuYaoSDKPlugin the way the game would. It signs a player into the SDK, logs in and
 * waits for the result. It then submits game info, pays, forwards stop and destroy, and exits.
 * Each step's result is printed alongside Robolectric's log output, so the run reads as a
 * walkthrough.
 */
package com.zenvoza.usdk.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.server.TokenCheckServer;
import com.zqhy.sdk.platform.JYGameSDKApi;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: the game's part, run under Robolectric by `mvn -B test -Dtest=Example`. Asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured Log calls to standard output, so the SDK's and the
        // plug-in's log lines appear among the game's prints.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Started before login, because the login's token check posts to the server URL in the
        // settings and needs something listening there.
        TokenCheckServer server = TokenCheckServer.start(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Counted down on either login result, so the wait below ends on success or on failure.
        final CountDownLatch loggedIn = new CountDownLatch(1);

        JiuYaoSDKPlugin plugin = new JiuYaoSDKPlugin(app);
        plugin.setSDKListener(new ISDKListener() {

            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                System.out.println("game: login success uid=" + userInfo.getUid() + " token=" + userInfo.getToken());
                loggedIn.countDown();
            }

            @Override
            public void onLoginFailed(String message) {
                System.out.println("game: login failed " + message);
                loggedIn.countDown();
            }

            @Override
            public void onPaySuccess() {
                System.out.println("game: pay success");
            }

            @Override
            public void onPayFailed(String message) {
                System.out.println("game: pay failed " + message);
            }

            @Override
            public void onPayCancel() {
                System.out.println("game: pay cancelled");
            }
        });
        // Same order as the game: listener first, then application create, then resume, so the
        // plug-in has a current activity before login.
        plugin.onApplicationCreate(app);
        plugin.onResume(activity);

        // Must come before login; with no account signed in, the SDK answers login with a cancel.
        JYGameSDKApi.getInstance().signInAs("player1", "sdk-session-token");
        plugin.login(activity);
        // Returns false after ten seconds without a result; the return value is ignored, so the
        // run continues either way.
        loggedIn.await(10, TimeUnit.SECONDS);
        // The float window is posted to the UI thread just after the game is told.
        Thread.sleep(200);
        // Robolectric's paused main looper does not run posted tasks by itself, so this runs them,
        // including the float window's.
        shadowOf(Looper.getMainLooper()).idle();

        plugin.onSubmitGameInfo(new GameInfo("12", "Server 12", "3001", "Hero"));
        // No answerNextPayWith call was made, so the SDK answers unpaid and the listener prints a
        // pay failure.
        plugin.pay(activity, new PayParams("{\"amount\":\"6\",\"serverid\":\"12\",\"role_id\":\"3001\","
                + "\"productname\":\"60 gems\",\"out_trade_no\":\"order-1\"}"));
        plugin.onStop(activity);
        plugin.onDestroy(activity);
        // No exit choice was set, so the SDK takes EXIT and the listener is called. Exit also
        // finishes and kills in the tests below, which is why it comes last.
        plugin.exit(activity, null, new IExitGameListener() {

            @Override
            public void onSdkExit() {
                System.out.println("game: exit listener called");
            }
        });
        // Frees the port, so a later run can bind it again.
        server.stop();
    }
}
