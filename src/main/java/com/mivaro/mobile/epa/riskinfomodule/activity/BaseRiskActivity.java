package com.mivaro.mobile.epa.riskinfomodule.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StatusBarUtil;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.kits.view.TitleBarView;
import com.mivaro.mobile.epa.riskinfomodule.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

import text.CommonUtils2;

/**
 * Base for this module's screens. It fixes the font scale, inflates the title bar and fragment
 * container, and sends page statistics when pageName is set.
 */
public class BaseRiskActivity extends Activity {
    private static final String TAG = BaseRiskActivity.class.getSimpleName();
    /**
     * getClass() gives the subclass name, so the lifecycle logs show the concrete screen.
     */
    private String simpleName = getClass().getSimpleName();
    private static String xiaomiBrand = "xiaomi";
    protected FragmentManager fragmentManager;
    protected TitleBarView titleBar;
    protected RelativeLayout titleBarLayout;
    protected String pageName;

    /**
     * fragmentManager is assigned in onCreate, so call this only after it. commitAllowingStateLoss
     * lets asynchronous callbacks add fragments after state is saved, at the cost of that
     * transaction not being restored.
     */
    public void addFragment(Fragment f, String tag, boolean addToBack) {
        if (addToBack) {
            fragmentManager.beginTransaction().add(R.id.risk_content_fragment, f, tag)
                    .addToBackStack(tag).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().add(R.id.risk_content_fragment, f, tag)
                    .commitAllowingStateLoss();
        }
    }

    public TitleBarView getTitleBar() {
        return titleBar;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        LogUtils.i(TAG, String.format("attachBaseContext %s", simpleName));
        // Above API 24 the font scale is pinned to 1.0 through a configuration context, so the
        // system font size does not resize layouts.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration config = newBase.getResources().getConfiguration();
            config.fontScale = 1.0f;
            Context context = newBase.createConfigurationContext(config);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    protected View getBackgroundView() {
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        LogUtils.i(TAG, String.format("finalize %s", simpleName));
        super.finalize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, String.format("onCreate %s", simpleName));
        // Must precede setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 24 and below the resources are updated in place instead of wrapping the context.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            Resources res = getResources();
            res.updateConfiguration(CommonUtils2.defaultConfiguration(), res.getDisplayMetrics());
        }
        setContentView(R.layout.riskinfo_activity_base);
        setTransparentStatusBar(Color.TRANSPARENT);
        titleBar = (TitleBarView) findViewById(R.id.risk_title_bar);
        titleBarLayout = (RelativeLayout) findViewById(R.id.rl_risk_title_bar);
        fragmentManager = getFragmentManager();
    }

    protected void setTransparentStatusBar(int color) {
        // Below API 24 this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StatusBarUtil.setStatusBarColor(this, color);
            // 小米处理导航栏状态
            String brand = android.os.Build.MANUFACTURER;
            if (!TextUtils.isEmpty(brand)) {
                String val = brand.toLowerCase();
                // The navigation bar is recolored only when the lower-cased manufacturer equals
                // "xiaomi".
                if (xiaomiBrand.equals(val)) {
                    getWindow().setNavigationBarColor(color);
                }
            }
            LogUtils.d(TAG, "setTransparentStatusBar");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The base returns null, so nothing is released unless a subclass overrides
        // getBackgroundView.
        if (getBackgroundView() != null) {
            View view = getBackgroundView();
            if (view != null) view.setBackgroundDrawable(null);
            if (view instanceof ViewGroup) ((ViewGroup) view).removeAllViews();
            System.gc();
        }
        LogUtils.i(TAG, String.format("onDestroy %s", simpleName));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i(TAG, String.format("onNewIntent %s", simpleName));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume statistics are sent only when a subclass has set pageName.
        if (!StringUtil.isEmptyOrNull(pageName)) {
            CustomStatisticsProxy.onPauseForSA(this, "", "", pageName, "");
        }
        LogUtils.i(TAG, String.format("onPause %s", simpleName));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.i(TAG, String.format("onRestart %s", simpleName));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtil.isEmptyOrNull(pageName)) {
            CustomStatisticsProxy.onResumeForSA(this, "", pageName, null);
        }
        LogUtils.i(TAG, String.format("onResume %s", simpleName));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        // Intent extras are copied so a recreated screen can read its parameters from
        // savedInstanceState. Super runs afterwards and adds its own keys.
        if (getIntent() != null && getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.i(TAG, String.format("onStart %s", simpleName));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.i(TAG, String.format("onStop %s", simpleName));
    }

}
