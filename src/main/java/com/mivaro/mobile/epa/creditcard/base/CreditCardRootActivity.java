package com.mivaro.mobile.epa.creditcard.base;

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

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

import text.CommonUtils2;

public abstract class CreditCardRootActivity extends FragmentActivity {
    public static boolean tokenKickedOut = false;
    private String activityName = getClass().getSimpleName();
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            CreditCardRootActivity.this.finish();
        }
    };

    protected void finalize() throws Throwable {
        LogUtils.i("RootActivity", String.format("finalize %s", new Object[]{this.activityName}));
        super.finalize();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("RootActivity", String.format("onCreate %s", new Object[]{this.activityName}));
        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            boolean isToHome = bundle.getBoolean("toHome", false);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT");
        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT_EPAPP");
        registerReceiver(this.exitReceiver, filter);
        requestWindowFeature(1);
        Resources resources = getResources();
        resources.updateConfiguration(CommonUtils2.createConfiguration(), resources.getDisplayMetrics());
    }

    protected void onDestroy() {
        super.onDestroy();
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
        LogUtils.i("RootActivity", String.format("onDestroy %s", new Object[]{this.activityName}));
        unregisterReceiver(this.exitReceiver);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("RootActivity", String.format("onNewIntent %s", new Object[]{this.activityName}));
    }

    protected void onPause() {
        super.onPause();
        LogUtils.i("RootActivity", String.format("onPause %s", new Object[]{this.activityName}));
    }

    protected void onRestart() {
        super.onRestart();
        LogUtils.i("RootActivity", String.format("onRestart %s", new Object[]{this.activityName}));
    }

    protected void onResume() {
        if (tokenKickedOut) {
            tokenKickedOut = false;
            getApplicationContext().sendBroadcast(CommonUtils2.createIntent("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE", "code", "kickPush"));
        }
        super.onResume();
        LogUtils.i("RootActivity", String.format("onResume %s", new Object[]{this.activityName}));
    }

    protected void onStart() {
        super.onStart();
        LogUtils.i("RootActivity", String.format("onStart %s", new Object[]{this.activityName}));
    }

    protected void onStop() {
        super.onStop();
        LogUtils.i("RootActivity", String.format("onStop %s", new Object[]{this.activityName}));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!ProgressViewDialog.getInstance().onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected View getTopView() {
        return null;
    }
}
