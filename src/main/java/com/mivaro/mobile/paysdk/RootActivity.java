package com.mivaro.mobile.paysdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.paysdk.kernel.ActivityStack;
import com.mivaro.mobile.paysdk.utils.log.Logger;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;

/**
 * 所有Activity根基类。
 * <p>提供方法：
 * <p><li> onKeyDown(int, KeyEvent) 返回按键处理。
 * <p><li> onDestroy()  。
 * <p><li> getRootView();   销毁时清理的根View。
 *
 */
public abstract class RootActivity extends FragmentActivity {
    /**
     * Simple class name used as the tag in lifecycle log lines.
     */
    private String className = getClass().getSimpleName();

    /**
     * 清空View内容，回收内存
     */
    private void clearView(View view) {
        if (view != null) {
            // Drops the background drawable reference; removeAllViews then detaches the children.
            view.setBackgroundResource(0);
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * 返回当前Activity的根（TopView），默认返回null 。
     */
    protected View getRootView() {
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        Logger.log("main", String.format("finalize %s", className));
        super.finalize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("main", String.format("onCreate %s", className));

        // The window feature must be requested before content is set; subclasses call
        // setContentView after super.onCreate, which keeps this order.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //强制使用系统默认配置（包括字体缩放）
        Resources resources = getResources();
        // setToDefaults resets values such as fontScale, so the user's system font size is
        // ignored. updateConfiguration changes the shared Resources for this activity.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The default getRootView returns null, which skips clearing.
        if (getRootView() != null) {
            clearView(getRootView());
        }
        Logger.log("main", String.format("onDestroy %s", className));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If BackKeyHandler returns false, the key is reported unhandled and super is skipped, so
        // default handling such as finishing on back does not run.
        if (!BackKeyHandler.getInstance().handleKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log("main", String.format("onNewIntent %s", className));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log("main", String.format("onPause %s", className));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.log("main", String.format("onRestart %s", className));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("main", String.format("onResume %s", className));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.log("main", String.format("onStart %s", className));
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log("main", String.format("onStop %s", className));
    }

}
