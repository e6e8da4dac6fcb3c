package com.mivaro.mobile.epa.ebuyredpacket.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import text.CommonUtils2;

public abstract class EbuyRedPacketRootActivity extends FragmentActivity {

    /**
     * Finishes this activity when either exit broadcast arrives. It is registered in onCreate and
     * unregistered in onDestroy, and the two must stay paired.
     */
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            EbuyRedPacketRootActivity.this.finish();
        }
    };

    @Override
    protected void finalize() throws Throwable {
        LogUtils.i("RootActivity",String.format("finalize %s", simpleName));
        super.finalize();
    }

    /**
     * Set when the object is constructed, so it is already available in onCreate and in every log
     * line.
     */
    private String simpleName = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("RootActivity",String.format("onCreate %s", simpleName));
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The value read here is discarded.
            getIntent().getExtras().getBoolean("toHome", false);
        }
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT");
		filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT_EPAPP");
		registerReceiver(exitReceiver, filter);
        // requestWindowFeature only works before content is set. Subclasses call setContentView
        // after super.onCreate, which keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Resources res = getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        // Replaces the resource configuration with CommonUtils2.defaultConfiguration() and keeps
        // the current display metrics.
        res.updateConfiguration(CommonUtils2.defaultConfiguration(), dm);
    }

    protected View getTopView() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only runs when a subclass returns a top view. It drops that view's background and
        // children when the activity is destroyed.
        if (getTopView() != null) {
            View topView = getTopView();
            if (topView != null) {
                topView.setBackgroundDrawable(null);
            }
            if (topView instanceof ViewGroup) {
                ((ViewGroup) topView).removeAllViews();
            }
            System.gc();
        }

        LogUtils.i("RootActivity",String.format("onDestroy %s", simpleName));
        unregisterReceiver(exitReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("RootActivity",String.format("onNewIntent %s", simpleName));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i("RootActivity",String.format("onPause %s", simpleName));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("RootActivity",String.format("onRestart %s", simpleName));
    }

    /**
     * This static flag is shared by every activity. The first one to resume clears it, so the
     * kick-out broadcast is sent once, before super.onResume.
     */
    public static boolean kickOutPending = false;

    @Override
    protected void onResume() {
        if (kickOutPending) {
            kickOutPending = false;
            Intent intent = CommonUtils2.createIntentWithExtra("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE",
                    "code", "kickPush");
            getApplicationContext().sendBroadcast(intent);
        }
        super.onResume();
        LogUtils.i("RootActivity",String.format("onResume %s", simpleName));
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("RootActivity",String.format("onStart %s", simpleName));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("RootActivity",String.format("onStop %s", simpleName));
    }

    /**
     * Returns false, meaning not handled, when the progress dialog's onKeyDown returns false.
     * Otherwise the normal key handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = ProgressViewDialog.getInstance().onKeyDown(keyCode, event);
        if (!isKeyDown) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
