package com.mivaro.mobile.paysdk.pay.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.pay.PayPageManager;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;
import text.CommonUtils2;

import java.lang.reflect.Field;

/**
 * Root of the SDK activities. Each instance is pushed to PayPageManager on create and popped on
 * destroy, and lifecycle steps are logged under "main".
 */
public abstract class RootActivity extends FragmentActivity {

    private static final String TAG = "main";    
    private String mClassName = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.logWarn(TAG, String.format("onCreate %s", mClassName));
        // Must run before any content view is set. BaseActivity sets its layout only after this
        // super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Resources resources = getResources();
        // Applies the configuration from CommonUtils before any layout is inflated, so resources
        // resolve against it.
        resources.updateConfiguration(CommonUtils2.defaultConfiguration(), resources.getDisplayMetrics());
        PayPageManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils2.logWarn(TAG, String.format("onStart %s", mClassName));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils2.logWarn(TAG, String.format("onRestart %s", mClassName));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils2.logWarn(TAG, String.format("onStop %s", mClassName));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils2.logWarn(TAG, String.format("onResume %s", mClassName));
        // The trace gets another entry on every resume, including repeat resumes of the same page.
        PayPageManager.getInstance().appendTrace(this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils2.logWarn(TAG, String.format("onPause %s", mClassName));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getTopView() != null) {
            unbindDrawables(getTopView());
        }
        // Pop and decrement run on every destroy, including recreation after a configuration
        // change, when the new instance pushes itself again in onCreate.
        PayPageManager.getInstance().popActivity(this);
        PayPageManager.getInstance().decrementActivityCount();
        LogUtils2.logDebug(TAG, String.format("onDestroy %s %d %d", mClassName,
                PayPageManager.getInstance().getActivityStackSize(), PayPageManager.getInstance().getActivityCount()));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils2.logWarn(TAG, String.format("onNewIntent %s", mClassName));
    }

    protected void fitTranslucent() {
        // Runs only when targetSdkVersion is above 26 and the device runs API 26 or later.
        if (getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            changeTranslucentOrient();
        }
    }

    // Clears the requested screen orientation through reflection on Activity.mActivityInfo.
    private void changeTranslucentOrient() {
        try {
            Field declaredField = Activity.class.getDeclaredField("mActivityInfo");
            declaredField.setAccessible(true);
            ActivityInfo obj = (ActivityInfo) declaredField.get(this);
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED. If the hidden field cannot be read, the
            // exception is printed and the orientation stays as declared.
            obj.screenOrientation = -1;
            declaredField.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected View getTopView() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When LoadingDialog2 returns false, the activity's default key handling, back included,
        // is skipped.
        if (!LoadingDialog2.getInstance().handleBackKey(keyCode))
            return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the given view's own background and direct children are cleared; there is no recursion
     * into children.
     */
    private void unbindDrawables(View view) {
        if (view != null) {
            view.setBackgroundResource(0);
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        LogUtils2.logWarn(TAG, String.format("finalize %s", mClassName));
        super.finalize();
    }

}
