/*
 * Tests JiuYaoSDKPlugin under Robolectric as the game drives it, against a local token-check
 * server and the shared JYGameSDKApi instance. Each test joins a plug-in through plugin(), whose
 * override can replace the server's reply, and reads outcomes from a queue that the listener
 * fills. login() waits on that queue and then polls the main looper until the float window shows.
 * The SDK instance keeps the signed-in account and the window manager outlives the app, so setUp
 * signs in again and tearDown destroys the float and runs the looper.
 */
package com.zenvoza.usdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.zenvoza.usdk.api.GameInfo;
import com.zenvoza.usdk.api.IExitGameListener;
import com.zenvoza.usdk.api.ISDKListener;
import com.zenvoza.usdk.api.PayParams;
import com.zenvoza.usdk.api.UserInfo;
import com.zenvoza.usdk.server.TokenCheckServer;
import com.zqhy.sdk.platform.JYGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JiuYaoSDKPluginTest {

    /**
     * The payment tests expect this text to reach the SDK as typed fields, for example amount "6"
     * as 6f and role_id "42" as 42.
     */
    private static final String ORDER = "{\"amount\":\"6\",\"serverid\":\"s1\",\"role_id\":\"42\",\"productname\":\"gem\",\"out_trade_no\":\"o1\"}";

    /**
     * Unbounded and thread-safe, so listener calls from any thread can add to it while poll with a
     * timeout waits for them.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<String>();
    private final ISDKListener listener = new ISDKListener() {

        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            results.add("logged in " + userInfo.getUid() + " " + userInfo.getToken());
        }

        @Override
        public void onLoginFailed(String message) {
            results.add("login failed " + message);
        }

        @Override
        public void onPaySuccess() {
            results.add("paid");
        }

        @Override
        public void onPayFailed(String message) {
            results.add("pay failed " + message);
        }

        @Override
        public void onPayCancel() {
            results.add("pay cancelled");
        }
    };
    /**
     * Process-wide singleton: the signed-in account persists from one test to the next, hence the
     * signInAs call in setUp.
     */
    private final JYGameSDKApi sdk = JYGameSDKApi.getInstance();
    private Application app;
    private Activity activity;
    private TokenCheckServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Started for each test and stopped in tearDown, so each test binds the port from the
        // settings afresh.
        server = TokenCheckServer.start(app);
        sdk.signInAs("alice", "sdk-token");
    }

    @After
    public void tearDown() {
        server.stop();
        // The window manager outlives the test's app.
        FloatWindowManager.getInstance(app).destroyFloat();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A plug-in as the game joins it; a non-null reply stands in for the server's. */
    private JiuYaoSDKPlugin plugin(final String reply) {
        // With a null reply, the real httpRequest posts to the local server. Otherwise the
        // anonymous subclass returns the reply without any network call.
        JiuYaoSDKPlugin plugin = reply == null ? new JiuYaoSDKPlugin(app) : new JiuYaoSDKPlugin(app) {

            @Override
            public String httpRequest(Hashtable<String, Object> params) {
                return reply;
            }
        };
        plugin.setSDKListener(listener);
        // Same order as the game: application create applies the settings, then resume gives the
        // plug-in a current activity.
        plugin.onApplicationCreate(app);
        plugin.onResume(activity);
        return plugin;
    }

    private String login(JiuYaoSDKPlugin plugin) throws Exception {
        plugin.login(activity);
        // A null result after ten seconds fails the test at startsWith.
        String result = results.poll(10, TimeUnit.SECONDS);
        if (result.startsWith("logged in ")) {
            // The float window is shown after the game is told: wait for it.
            await(floatIs(View.VISIBLE));
        }
        return result;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls at most 500 times, idling the main looper and sleeping 10 ms on each pass, which
        // is about five seconds. The final assert fails if the condition never held.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    private static View floatView() {
        // Finds the float by the prefix of its window name among the attached root views; returns
        // null when no such window is attached.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            if (name.startsWith(FloatWindowManager.TITLE)) {
                return WindowManagerGlobal.getInstance().getRootView(name);
            }
        }
        return null;
    }

    private static Callable<Boolean> floatIs(final int visibility) {
        return new Callable<Boolean>() {

            @Override
            public Boolean call() {
                // A missing window counts as false rather than as an error, so this works both
                // before the float appears and after it is removed.
                return floatView() != null && floatView().getVisibility() == visibility;
            }
        };
    }

    private static int logCount(String msg) {
        int count = 0;
        // Counts exact matches among the cgxsdk-tagged log lines, so a test can check how many
        // times a step ran, for example init once.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cgxsdk")) {
            count += item.msg.equals(msg) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void configuresFromSettingsAndInitsOnceRetryingAfterFailure() throws Exception {
        // onApplicationCreate is skipped on purpose, so the first login runs without settings and
        // init fails with the SDK's "pid is missing".
        JiuYaoSDKPlugin plugin = new JiuYaoSDKPlugin(app);
        plugin.setSDKListener(listener);
        plugin.login(activity);
        assertEquals(1, logCount("init failure:pid is missing"));
        assertEquals("login failed pid is missing", results.poll());

        // After onApplicationCreate, the next login inits and succeeds. The second login must not
        // init again, so "init Success" is logged exactly once.
        plugin.onApplicationCreate(app);
        assertTrue(login(plugin).startsWith("logged in "));
        assertTrue(login(plugin).startsWith("logged in "));
        assertEquals(1, logCount("init Success"));
    }

    @Test
    public void loginChecksTokenTellsGameAndShowsFloat() throws Exception {
        String result = login(plugin(null));
        // The uid is the channel, "_", then the SDK username, as createUSDKUserId builds it. The
        // token is the server's 36-character UUID.
        assertTrue(result, result.matches("logged in jiuyao_alice [0-9a-f-]{36}"));
    }

    @Test
    public void tokenReplyWithTopLevelTokenTakesUniquekeyOrFallsBack() throws Exception {
        // A top-level token in the reply is taken. The uid comes from data.uniquekey when present,
        // and otherwise falls back to channel_username.
        assertEquals("logged in U1 T1", login(plugin(
                "[{\"cmd\":2101,\"code\":1,\"message\":\"\",\"token\":\"T1\",\"data\":{\"uniquekey\":\"U1\"}}]")));
        assertEquals("logged in jiuyao_alice T2", login(plugin(
                "[{\"cmd\":2101,\"code\":1,\"message\":\"\",\"token\":\"T2\"}]")));
    }

    @Test
    public void refusedOrUnreadableTokenCheckFailsLogin() throws Exception {
        // With an empty SDK token, the server answers code 0 with "token is empty". The plug-in is
        // expected to report this prefixed, show it as a toast, and show no float.
        sdk.signInAs("alice", "");
        assertEquals("login failed 登录异常:token is empty", login(plugin(null)));
        await(new Callable<Boolean>() {

            @Override
            public Boolean call() {
                return "登录异常:token is empty".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNull(floatView());

        // A reply that is not JSON is expected to fail login with the plug-in's generic message.
        assertEquals("login failed 登录失败.", login(plugin("<html>")));

        // Signed out, so the SDK cancels login, and the game is expected to hear that as a
        // failure.
        sdk.signInAs(null, null);
        assertEquals("login failed 登录取消.", login(plugin(null)));
    }

    @Test
    public void submittedRoleAndServerReachThePayment() throws Exception {
        JiuYaoSDKPlugin plugin = plugin(null);
        // Submitted before pay and without login. The test expects the role id "42" in role_name
        // and the server name "Seven" in servername.
        plugin.onSubmitGameInfo(new GameInfo("3", "Seven", "42", ""));
        plugin.pay(activity, new PayParams(ORDER));
        assertEquals("42", sdk.getLastPayParams().role_name);
        assertEquals("Seven", sdk.getLastPayParams().servername);
    }

    @Test
    public void payHandsOnOrderAndLoginAndAnswersUnpaid() throws Exception {
        JiuYaoSDKPlugin plugin = plugin(null);
        login(plugin);
        // Without a set answer the SDK answers unpaid, so the game gets a pay failure carrying the
        // SDK's message. The SDK's params must hold the order's fields plus the logged-in username
        // and SDK token.
        plugin.pay(activity, new PayParams(ORDER));
        assertEquals("pay failed unpaid: the billing stand-in takes no payment", results.poll());
        com.zqhy.sdk.model.PayParams sent = sdk.getLastPayParams();
        assertEquals(42, sent.role_id);
        assertEquals(1, sent.serverid);
        assertEquals(6f, sent.amount, 0f);
        assertEquals("gem", sent.product_name);
        assertEquals("o1", sent.out_trade_no);
        assertEquals("alice", sent.username);
        assertEquals("sdk-token", sent.token);
    }

    @Test
    public void payAnswersPaidOrCancelledAndSkipsEmptyServerData() {
        JiuYaoSDKPlugin plugin = plugin(null);
        // Each answer covers one payment only, because the SDK goes back to unpaid after using it.
        sdk.answerNextPayWith(JYGameSDKApi.PAY_PAID);
        plugin.pay(activity, new PayParams(ORDER));
        assertEquals("paid", results.poll());
        sdk.answerNextPayWith(JYGameSDKApi.PAY_CANCELLED);
        plugin.pay(activity, new PayParams(ORDER));
        assertEquals("pay cancelled", results.poll());
        // Empty server data is expected to give the game no result at all.
        plugin.pay(activity, new PayParams(""));
        assertTrue(results.isEmpty());
    }

    @Test
    public void exitEndsGameOnlyWhenPlayerExits() {
        JiuYaoSDKPlugin plugin = plugin(null);
        IExitGameListener exitListener = new IExitGameListener() {

            @Override
            public void onSdkExit() {
                results.add("exit");
            }
        };
        // CONTINUE and CANCEL keep the game running. The choice resets to EXIT after each exit, so
        // the third call below exits.
        sdk.chooseAtNextExit(JYGameSDKApi.CONTINUE);
        plugin.exit(activity, null, exitListener);
        sdk.chooseAtNextExit(JYGameSDKApi.CANCEL);
        plugin.exit(activity, null, exitListener);
        assertTrue(results.isEmpty());
        // ShadowProcess records the kill instead of ending the JVM, so the test can check that
        // neither finishing nor a kill happened.
        assertFalse(activity.isFinishing() || ShadowProcess.wasKilled(Process.myPid()));

        plugin.exit(activity, null, exitListener);
        assertEquals("exit", results.poll());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void floatWindowFollowsResumeStopDestroyOnceLoggedIn() throws Exception {
        JiuYaoSDKPlugin plugin = plugin(null);
        // Before login, stop and resume must not create a float.
        plugin.onStop(activity);
        plugin.onResume(activity);
        assertNull(floatView());

        login(plugin);
        // Once logged in, stop hides the float, resume shows it again, and destroy removes it
        // after the looper runs.
        plugin.onStop(activity);
        assertTrue(floatIs(View.GONE).call());
        plugin.onResume(activity);
        assertTrue(floatIs(View.VISIBLE).call());
        plugin.onDestroy(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(floatView());
    }

    @Test
    public void reLoginAskedBySdkRestartsApp() throws Exception {
        // Registers the test activity as the launcher, so getLaunchIntentForPackage returns an
        // intent. Without it, restartApp would only finish and kill.
        ComponentName launcher = new ComponentName(app, Activity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        login(plugin(null));

        // The SDK's re-login request is expected to restart the app: the launcher is started from
        // the activity as a new task, the activity finishes and the process is killed.
        sdk.askReLogin();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(launcher, restart.getComponent());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitAskedBySdkFinishesAndKills() throws Exception {
        login(plugin(null));
        // A local exit from the SDK is expected to finish the game's activity and kill the process
        // without asking the game.
        sdk.askLocalExit();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
