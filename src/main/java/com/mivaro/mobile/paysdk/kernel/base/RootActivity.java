package com.mivaro.mobile.paysdk.kernel.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.paysdk.kernel.ActivityStack;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;
import text.CommonUtils2;

public abstract class RootActivity extends FragmentActivity {
	/**
	 * Computed at construction from the runtime class, so the logs show the subclass name.
	 */
	private String className = getClass().getSimpleName();

	@Override
	protected void finalize() throws Throwable {
		LogUtils2.logWarn("main", String.format("finalize %s", className));
		super.finalize();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils2.logWarn("main", String.format("onCreate %s", className));
		// Must run before setContentView. Subclasses call setContentView after super.onCreate, so
		// this order holds.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Resources resources = getResources();
		// The resource configuration is overridden before any layout is inflated, so later lookups
		// use the configuration CommonUtils2 returns.
		resources.updateConfiguration(CommonUtils2.defaultConfiguration(),
				resources.getDisplayMetrics());

		// Each created activity is pushed onto ActivityStack.
		ActivityStack.getInstance().pushActivity(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// getTopView returns null by default, so this clean-up only runs for subclasses that
		// override it. BaseActivity returns layout_base.
		if (getTopView() != null) {
			View view = getTopView();
			if (view != null) {
				view.setBackgroundResource(0);
			}

			if (view instanceof ViewGroup) {
				((ViewGroup) view).removeAllViews();
			}

		}

		LogUtils2.logWarn("main", String.format("onDestroy %s", className));

	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A key only reaches default handling when ProgressDialogHelper.onKeyPressed allows it.
		// Otherwise super is skipped and false is returned.
		if (ProgressDialogHelper.getInstance().onKeyPressed(keyCode))
			return super.onKeyDown(keyCode, event);
		else
			return false;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils2.logWarn("main", String.format("onNewIntent %s", className));
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtils2.logWarn("main", String.format("onPause %s", className));
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtils2.logWarn("main", String.format("onRestart %s", className));
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtils2.logWarn("main", String.format("onResume %s", className));

		ActivityStack.getInstance().appendLog(getClass().getSimpleName());
	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtils2.logWarn("main", String.format("onStart %s", className));
	}

	@Override
	protected void onStop() {
		super.onStop();
		LogUtils2.logWarn("main", String.format("onStop %s", className));
	}

	/**
	 * Subclasses return the root view to clear in onDestroy. null skips that step.
	 */
	protected View getTopView() {
		return null;
	}
}
