/*
 * Keeps one manager per application context; showFloat adds a 96-pixel solid-colour overlay at the
 * screen's left middle once, hideFloat only sets it gone, destroyFloat removes it, and logging
 * follows the SDK's logger flag.
 */
package com.zqhy.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zqhy.sdk.platform.JYGameSDKApi;

/**
 * Stand-in for the JiuYao game SDK's float window (com.zqhy.sdk), which no registry serves: one
 * small solid placeholder view, titled {@value #TITLE}, on the app's WindowManager.
 */
public class FloatWindowManager {

    public static final String TITLE = "JYFloatWindow";
    private static FloatWindowManager instance;

    private final Context context;
    private View floatView;

    private FloatWindowManager(Context context) {
        this.context = context;
    }

    public static synchronized FloatWindowManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FloatWindowManager(context.getApplicationContext());
        }
        return instance;
    }

    public void showFloat() {
        log("showFloat");
        if (floatView == null) {
            floatView = new View(context);
            floatView.setBackgroundColor(Color.rgb(255, 140, 0));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(96, 96,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            params.setTitle(TITLE);
            windowManager().addView(floatView, params);
        }
        floatView.setVisibility(View.VISIBLE);
    }

    public void hideFloat() {
        log("hideFloat");
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    public void destroyFloat() {
        log("destroyFloat");
        if (floatView != null) {
            windowManager().removeView(floatView);
            floatView = null;
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private void log(String msg) {
        if (JYGameSDKApi.getInstance().isFloatWindowLogger()) {
            Log.i("JYFloatWindow", msg);
        }
    }
}
