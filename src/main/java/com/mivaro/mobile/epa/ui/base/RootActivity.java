package com.mivaro.mobile.epa.ui.base;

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

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.common.counter.ResultCallback;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import text.CommonUtils2;

/**
 * @desc 页面基类
 */
public abstract class RootActivity extends FragmentActivity {
    private static final String TAG = "main";

    private String mClassName = getClass().getSimpleName();

    private int mFragmentRequestCode;

    private int mFragmentResultCode;

    private Bundle mFragmentBundle;

    public static boolean accountKickOutFlag;
    protected EPApp mApp;

    protected View getTopView() {
        return null;
    }


    private void unbindDrawables(View view) {
        if (view != null) {
            view.setBackgroundDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup tmpViewGroup = (ViewGroup) view;
            tmpViewGroup.removeAllViews();
        }
        System.gc();
    }

    @Override
    protected void finalize() throws Throwable {
        String.format("finalize %s", mClassName);
        super.finalize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String.format("onCreate %s", mClassName);

        if (this.getIntent() != null && this.getIntent().getExtras() != null)
            isToHomeForLogon= this.getIntent().getExtras().getBoolean("toHome", false);

        final IntentFilter filter = new IntentFilter();

        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT");
        filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT_EPAPP");

        registerReceiver(mExitReceiver, filter);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mApp = EPApp.instance;
        Resources r = getResources();
        Configuration config = CommonUtils2.defaultConfiguration();
        r.updateConfiguration(config, r.getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        View topView = getTopView();
        if (topView != null)
            unbindDrawables(topView);
        String.format("onDestroy %s", mClassName);
        unregisterReceiver(mExitReceiver);
    }

    public void onFragmentResult(ResultCallback listener) {
        listener.onResult(mFragmentRequestCode, mFragmentResultCode, mFragmentBundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!ProgressDialogManager.getInstance().onKeyBack(keyCode))
            return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String.format("onNewIntent %s", mClassName);
    }

    private boolean isToHomeForLogon = false;

    private BroadcastReceiver mExitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("com.mivaro.mobile.epa.intent.action.EXIT".equals(action)) {
                if (!isToHomeForLogon)
                    finish();
            } else if ("com.mivaro.mobile.epa.intent.action.EXIT_EPAPP".equals(action)) {
                finish();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        CrossProgressDialog.dismissProgress();
        String.format("onPause %s", mClassName);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String.format("onRestart %s", mClassName);
    }

    @Override
    protected void onResume() {
        if (!accountKickOutFlag) {
            super.onResume();
            String.format("onResume %s", mClassName);
        } else {

            accountKickOutFlag = false;
            String exitCode = "kickPush";
            Intent intent = CommonUtils2.createIntentWithExtra("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE", "code", exitCode);
            EPApp.instance.sendBroadcast(intent);
            super.onResume();
            String.format("onResume %s", mClassName);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        String.format("onStart %s", mClassName);
    }

    @Override
    protected void onStop() {
        super.onStop();
        String.format("onStop %s", mClassName);

    }

    public void setFragmentBundle(Bundle bundle) {
        mFragmentBundle = bundle;
    }

    public void setFragmentRequestCode(int requestCode) {
        mFragmentRequestCode = requestCode;
    }

    public void setFragmentResultCode(int resultCode) {
        mFragmentResultCode = resultCode;
    }

}
