/*
 * Root activity for this module. It logs lifecycle steps, finishes itself when either exit
 * broadcast arrives, and turns a pending kick-out flag into a broadcast on resume. onCreate
 * registers closeReceiver and onDestroy unregisters it, so the two calls must stay paired.
 * onDestroy also clears the background and children of the view from getTopView, which subclasses
 * override. onCreate applies CommonUtils2.defaultConfiguration to the resources.
 */
package com.mivaro.mobile.epa.redpacketenvelope.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import text.CommonUtils2;

public abstract class RedPacketEnvelopeRootActivity extends FragmentActivity{

    private String className = getClass().getSimpleName();

    /**
     * Static, so it is shared by every activity of this class; it is set elsewhere and consumed by
     * the first one to resume.
     */
    public static boolean kickedOut = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!ProgressViewDialog.getInstance().onKeyDown(keyCode, event)) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        LogUtils.i("RootActivity", String.format("onCreate %s", className));

        if (getIntent() != null && getIntent().getExtras() != null) {
            getIntent().getExtras().getBoolean("toHome", false);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT");
        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT_EPAPP");

        // Registered on every create and unregistered in onDestroy; dropping either call breaks
        // the pairing.
        registerReceiver(closeReceiver, filter);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Resources resources = this.getResources();
        resources.updateConfiguration(CommonUtils2.defaultConfiguration(), resources.getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        // Cleared before sending, so only one resumed activity broadcasts the kick-out, with extra
        // "code" set to "kickPush".
        if (kickedOut) {
            kickedOut = false;
            Intent intent = CommonUtils2.createIntentWithExtra("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE", "code", "kickPush");
            getApplicationContext().sendBroadcast(intent);
        }

        super.onResume();
        LogUtils.i("RootActivity", String.format("onResume %s", className));
    }

    /**
     * Either exit action finishes this activity, and every open instance has its own registered
     * receiver, so all of them close.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("RootActivity", "receive broadcast:" + intent.getAction() + ",now finish:" + className);

            finish();

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When a subclass returns null, both the view cleanup and the System.gc request are
        // skipped.
        if (getTopView() != null) {
            View view = getTopView();
            if (view != null) {
                view.setBackgroundDrawable(null);
            }
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeAllViews();
            }
            System.gc();
        }
        LogUtils.i("RootActivity", String.format("onDestroy %s", className));
        // Must match the registration in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(closeReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i("RootActivity", String.format("onPause %s", className));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("RootActivity", String.format("onNewIntent %s", className));
    }

    /**
     * Hook for subclasses; returning null here means onDestroy does no view cleanup.
     */
    protected View getTopView() {

        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("RootActivity", String.format("onStart %s", className));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("RootActivity", String.format("onStop %s", className));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("RootActivity", String.format("onRestart %s", className));
    }

    @Override
    protected void finalize() throws Throwable {
        LogUtils.i("RootActivity", String.format("finalize %s", className));
        super.finalize();
    }
}
