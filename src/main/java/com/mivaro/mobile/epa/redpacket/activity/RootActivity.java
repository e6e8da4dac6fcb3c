/*
 * Base for this package's activities. Each instance registers a receiver for the app-wide EXIT
 * broadcast in onCreate and unregisters it in onDestroy, so a single broadcast finishes every live
 * subclass. It also applies CommonUtils2's default configuration to the resources, logs each
 * lifecycle step under the main tag, and on destroy clears the view returned by getTopView.
 * Subclasses must call super in each overridden lifecycle method, or the register and unregister
 * calls no longer pair up.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import text.CommonUtils2;

/**
 * 说明：根Activity，当中作了几个全局性的处理<br>
 * 1.收到退出广播，则这里的所有Activity都会finish掉<br>
 * 2.父类的所有onXX，子类必任执行super.onXX<br>
 */
public abstract class RootActivity extends FragmentActivity {

	/**
	 * Taken from the runtime class, so the logs show the subclass's name, such as
	 * RedPacketsNewHomeActivity.
	 */
	private String className = getClass().getSimpleName();

	/**
	 * 客户端全局广播：退出App
	 */
	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if ("com.mivaro.mobile.epa.intent.action.EXIT".equals(intent.getAction())) {
				finish();
			}
		}
	};

	@Override
	protected void finalize() throws Throwable {
		LogUtils.i("main", String.format("finalize %s", className));

		super.finalize();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LogUtils.i("main", String.format("onCreate %s", className));
		// Paired with unregisterReceiver in onDestroy; if a subclass skips super.onCreate, that
		// unregister call throws IllegalArgumentException.
		registerReceiver(exitReceiver, new IntentFilter("com.mivaro.mobile.epa.intent.action.EXIT"));
		final Resources res = getResources();

		res.updateConfiguration(CommonUtils2.defaultConfiguration(), res.getDisplayMetrics());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// 释放背景图片对象的内存
		if (getTopView() != null) {
			// getTopView returns null by default, so this cleanup runs only in subclasses that
			// override it.
			View view = getTopView();
			if (view != null) {
				// 释放顶层View的背景图片
				view.setBackgroundDrawable(null);
			}

			if (view instanceof ViewGroup) {
				// 删除所有子组件
				((ViewGroup) view).removeAllViews();
			}
			System.gc();
		}

		LogUtils.i("main", String.format("onDestroy %s", className));
		unregisterReceiver(exitReceiver);
	}

	/**
	 * 覆盖getTopView()，返回输出界面顶层的View对象<br>
	 * 若类中设置了背景图片需要释放时，需要覆盖本类
	 */
	protected View getTopView() {
		return null;
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.i("main", String.format("onNewIntent %s", className));
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.i("main", String.format("onPause %s", className));
	}

	@Override
	public void onRestart() {
		super.onRestart();
		LogUtils.i("main", String.format("onRestart %s", className));
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.i("main", String.format("onResume %s", className));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The launching intent's extras are copied into the saved state, and the
		// UnRestoreFragmentsState flag is set before super saves the fragment state.
		if(null == outState){
			outState = new Bundle();
		}
		Intent intent = getIntent();
		if(null != intent){
			 Bundle bundle = intent.getExtras();
			 if(null != bundle){
				 outState.putAll(getIntent().getExtras());
			 }
		}
		
		outState.putBoolean("UnRestoreFragmentsState", true);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();

		LogUtils.i("main", String.format("onStart %s", className));
	}

	@Override
	public void onStop() {
		super.onStop();

		LogUtils.i("main", String.format("onStop %s", className));
	}
}
