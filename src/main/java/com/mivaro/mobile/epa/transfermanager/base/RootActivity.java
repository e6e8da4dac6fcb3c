package com.mivaro.mobile.epa.transfermanager.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import text.CommonUtils2;

/**
 * Common lifecycle base: closes on exit broadcasts, forces the default configuration, and sends a
 * pending kick-out broadcast on resume.
 */
public abstract class RootActivity extends FragmentActivity {
    private String tag = getClass().getSimpleName();
    /**
     * Static and shared by all activities. The first activity to resume after it is set sends the
     * broadcast and clears the flag.
     */
    public static boolean kickedOut;
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // EXIT finishes every screen except one started with toHome true. EXIT_EPAPP finishes
            // all of them.
            if ("com.mivaro.mobile.epa.intent.action.EXIT".equals(action)) {
                if (!toHome) {
                    finish();
                }
            } else if ("com.mivaro.mobile.epa.intent.action.EXIT_EPAPP".equals(action)) {
                finish();
            }
        }
    };
    /**
     * Read from the "toHome" extra in onCreate; false when the extra is absent.
     */
    private boolean toHome = false;

    protected View getTopView() {
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        LogUtils.i("main", String.format("finalize %s", tag));
        super.finalize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("main", String.format("onCreate %s", tag));
        if (getIntent() != null && getIntent().getExtras() != null) {
            toHome = getIntent().getExtras().getBoolean("toHome", false);
        }
        // Registered here and unregistered in onDestroy. The pair must stay balanced, or
        // unregisterReceiver throws.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT");
        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT_EPAPP");
        registerReceiver(exitReceiver, filter);
        // Must run before any content is added. Subclasses set their layout after super.onCreate,
        // so that order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        EpaKitsApplication.getInstance(); // init application while create an activity
        Resources res = getResources();
        // Resources are reset to the default configuration on every create.
        Configuration config = CommonUtils2.defaultConfiguration();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // getTopView returns null here, so only subclasses that override it get their top view's
        // background and children cleared.
        View view = getTopView();
        if (view != null) {
            view.setBackgroundDrawable(null);
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            }
            System.gc();
        }
        LogUtils.i("main", String.format("onDestroy %s", tag));
        unregisterReceiver(exitReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return !ProgressViewDialog.getInstance().onKeyDown(keyCode, event) ? false : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("main", String.format("onNewIntent %s", tag));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the shared progress dialog whenever the screen pauses.
        CrossProgressDialog.dismissProgress();
        LogUtils.i("main", String.format("onPause %s", tag));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("main", String.format("onRestart %s", tag));
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume, and cleared at once so the broadcast goes out only once.
        if (kickedOut) {
            kickedOut = false; // send the kickout broadcast only once
            Intent intent = CommonUtils2.createIntentWithExtra("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE", "code", "kickPush");
            EpaKitsApplication.getInstance().sendBroadcast(intent);
        }
        super.onResume();
        LogUtils.i("main", String.format("onResume %s", tag));
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("main", String.format("onStart %s", tag));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("main", String.format("onStop %s", tag));
    }

}
