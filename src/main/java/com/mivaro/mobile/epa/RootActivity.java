package com.mivaro.mobile.epa;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.epa.callback.FragmentResultCallback;
import com.mivaro.mobile.epa.utils.AppLogger;

/**
 * Root of all screens: logs the lifecycle, listens for the app-wide exit broadcast, and carries a
 * result that fragments can read.
 */
public abstract class RootActivity extends FragmentActivity {
    protected EPApp mApp;

    private String mClassName = getClass().getSimpleName();
    private BroadcastReceiver mExitReceiver = new ExitReceiver(this);
    private int mFragmentRequestCode;
    private int mFragmentResultCode;
    private Bundle mFragmentBundle;

    @Override
    protected void finalize() throws Throwable {
        AppLogger.ErrorReporter.debug("main", String.format("finalize %s", mClassName));

        super.finalize();
    }

    protected View getTopView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.ErrorReporter.debug("main", String.format("onCreate %s", mClassName));

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mApp = EPApp.getInstance();

        // Registered in onCreate and unregistered in onDestroy. Each instance must do both exactly
        // once, or Android reports a leaked receiver.
        registerReceiver(mExitReceiver, new IntentFilter("com.mivaro.mobile.epa.intent.action.EXIT"));

        // 重置为默认配置
        Resources resource = getResources();
        // Resets the resources to default configuration values, such as font scale and locale,
        // whatever the system has set.
        Configuration config = new Configuration();
        config.setToDefaults();
        resource.updateConfiguration(config, resource.getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.getTopView() != null) {
            // Clears backgrounds and the top view's children to drop references at destroy.
            // getTopView returns null by default, which skips this.
            this.unbindDrawables(this.getTopView());
        }

        AppLogger.ErrorReporter.debug("main", String.format("onDestroy %s", mClassName));

        // Loader id 513 is torn down for every screen, whether or not this one started it.
        getSupportLoaderManager().destroyLoader(513);

        unregisterReceiver(mExitReceiver);
    }

    /**
     * Passes the last values set by the three setters below. Fields not set are still 0 or null.
     */
    public void onFragmentResult(FragmentResultCallback fragmentCallback) {
        fragmentCallback.onResult(mFragmentRequestCode, mFragmentResultCode, mFragmentBundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        AppLogger.ErrorReporter.debug("main", String.format("onNewIntent %s", mClassName));
    }

    @Override
    protected void onPause() {
        super.onPause();

        AppLogger.ErrorReporter.debug("main", String.format("onPause %s", mClassName));
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        AppLogger.ErrorReporter.debug("main", String.format("onRestart %s", mClassName));
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppLogger.ErrorReporter.debug("main", String.format("onResume %s", mClassName));
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppLogger.ErrorReporter.debug("main", String.format("onStart %s", mClassName));
    }

    @Override
    protected void onStop() {
        super.onStop();

        AppLogger.ErrorReporter.debug("main", String.format("onStop %s", mClassName));
    }

    public void setFragmentBundle(Bundle bundle) {
        this.mFragmentBundle = bundle;
    }

    public void setFragmentRequestCode(int requestCode) {
        this.mFragmentRequestCode = requestCode;
    }

    public void setFragmentResultCode(int resultCode) {
        this.mFragmentResultCode = resultCode;
    }

    private void unbindDrawables(View view) {
        if (view != null) {
            // Only the top view loses its background. Its children are removed but not walked.
            view.setBackgroundDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            viewGroup.removeAllViews();
        }
    }
}
