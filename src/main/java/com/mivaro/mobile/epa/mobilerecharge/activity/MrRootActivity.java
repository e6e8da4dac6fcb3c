package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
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

/**
 * Description:适用于充话费项目的基类Activity
 */
public abstract class MrRootActivity extends FragmentActivity {
    /**
     * Read per instance, so logs name the concrete subclass.
     */
    private String simpleName = getClass().getSimpleName();
    /**
     * Static flag shared by every subclass. The first one resumed after it is set sends the
     * kick-out broadcast and clears it.
     */
    public static boolean kickOutPending;

    @Override
    protected void finalize() throws Throwable {
        LogUtils.i("RootActivity", String.format("finalize %s", simpleName));
        super.finalize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("RootActivity", String.format("onCreate %s", simpleName));
        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
        boolean toHome = bundle == null ? false : bundle.getBoolean("toHome", false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT");
        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT_EPAPP");
        // Registered here and unregistered in onDestroy. Either exit action finishes every live
        // instance.
        registerReceiver(exitReceiver, filter);
        // requestWindowFeature must come before content is added. Subclasses call setContentView
        // only after super.onCreate, so this order holds.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置屏幕适配
        Resources resource = getResources();
        // Replaces the resource configuration with CommonUtils2's default on every onCreate.
        Configuration configuration = CommonUtils2.defaultConfiguration();
        resource.updateConfiguration(configuration, resource.getDisplayMetrics());
    }

    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * 清除顶层视图的背景和子视图，释放内存
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getTopView returns null here, so this clean-up runs only in subclasses that return a
        // root view.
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

        LogUtils.i("RootActivity", String.format("onDestroy %s", simpleName));
        unregisterReceiver(exitReceiver);
    }

    /**
     * 获取窗口最顶层的view
     */
    protected View getTopView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!ProgressViewDialog.getInstance().onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("RootActivity", String.format("onNewIntent %s", simpleName));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i("RootActivity", String.format("onPause %s", simpleName));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i("RootActivity", String.format("onRestart %s", simpleName));
    }

    @Override
    protected void onResume() {
        // The flag is cleared before sending, so one pending kick-out yields a single broadcast.
        // This happens before super.onResume.
        if (kickOutPending) {
            kickOutPending = false;
            Intent intent = CommonUtils2.createIntentWithExtra("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE", "code", "kickPush");
            getApplicationContext().sendBroadcast(intent);
        }
        super.onResume();
        LogUtils.i("RootActivity", String.format("onResume %s", simpleName));
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i("RootActivity", String.format("onStart %s", simpleName));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i("RootActivity", String.format("onStop %s", simpleName));
    }

}
