package com.mivaro.webview.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import text.CommonUtils2;

/**
 * 所有模块的父类Activity
 */
public abstract class RootActivity extends FragmentActivity {
	
	private String tag = getClass().getSimpleName();
	public static boolean kickedOut = false;
	
	@Override
	protected void attachBaseContext(Context newBase) {
		LogUtils.i("main", String.format("attachBaseContext %s", tag));
		// Above API 24 the base context is rebuilt with fontScale forced to 1, so the system
		// font-size setting never scales text here. API 24 and below get the same effect in
		// onCreate instead.
		if (Build.VERSION.SDK_INT > 24) {
			Configuration configuration = newBase.getResources().getConfiguration();
			configuration.fontScale = 1; // 该值表示字体大小缩放的倍数，默认为1
			super.attachBaseContext(newBase.createConfigurationContext(configuration));
		}else {
			super.attachBaseContext(newBase);
		}
	}

	
	@Override
	protected void finalize() throws Throwable {
		LogUtils.i("main", String.format("finalize %s", tag));
		super.finalize();
	}
	
	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.i("main", String.format("onCreate %s", tag));
		
		// toHome defaults to false when the intent has no extras or no such key. It decides
		// whether the EXIT broadcast closes this activity.
		if (this.getIntent() != null && this.getIntent().getExtras() != null) {
			toHome = this.getIntent().getExtras().getBoolean("toHome", false);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT");
		filter.addAction("com.mivaro.mobile.epa.intent.action.EXIT_EPAPP");
		// Registered on every create and unregistered in onDestroy. Both calls must stay paired,
		// or the receiver leaks or unregistering throws.
		RootActivity.this.registerReceiver(this.exitReceiver, filter);
		
		// Must run before any content view is set, so subclasses should call super.onCreate before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Counterpart of attachBaseContext: on API 24 and below the font scale is reset here,
		// because the base context was left unchanged.
		if (Build.VERSION.SDK_INT <= 24) {
			//禁用系统字体设置
			Resources resources = getResources();
			Configuration configuration = CommonUtils2.defaultConfiguration();
			resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		}
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// getTopView returns null in this class, so this cleanup only runs for subclasses that
		// override it.
		if(getTopView()!=null){
			// 释放背景图片资源
	        View contentView = getTopView();
	        if (contentView != null) {
	        	if (Build.VERSION.SDK_INT >= 16) {
	        		contentView.setBackground(null);
				}
	        }
	        if (contentView instanceof ViewGroup) {
	            ((ViewGroup) contentView).removeAllViews();
	        }
	        System.gc();
		}
        
		LogUtils.i("main", String.format("onDestroy %s", tag));
		// Unregisters the receiver registered in onCreate.
		this.unregisterReceiver(this.exitReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the progress dialog's handler returns false, the key is not passed to super and is
		// reported as unhandled.
		if (!ProgressViewDialog.getInstance().onKeyDown(keyCode, event)) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtils.i("main", String.format("onNewIntent %s", tag));
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		CrossProgressDialog.dismissProgress();
		LogUtils.i("main", String.format("onPause %s", tag));
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		LogUtils.i("main", String.format("onRestart %s", tag));
		
	}
	
	@Override
	protected void onResume() {
		// The static flag is cleared before broadcasting, so only the first activity to resume
		// afterwards sends the kickout intent.
		if(RootActivity.kickedOut){
			RootActivity.kickedOut = false;
			final Intent intent = CommonUtils2.createIntentWithExtra("INTENT_ACTION_KICKOUT_TOKEN_INFECTIVE", "code", "kickPush");
			EpaKitsApplication.getInstance().sendBroadcast(intent);
		}
		super.onResume();
		LogUtils.i("main", String.format("onResume %s", tag));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		LogUtils.i("main", String.format("onStart %s", tag));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		LogUtils.i("main", String.format("onStop %s", tag));
	}
	
	/**
	 * Subclasses return their root view so onDestroy can clear its background and children.
	 */
	protected View getTopView() {
		return null;
	}
	/**
	 * 利用广播的方式退出
	 */
	private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			// EXIT closes every RootActivity except those opened with toHome true. EXIT_EPAPP
			// closes all of them.
			if ("com.mivaro.mobile.epa.intent.action.EXIT".equals(action)) { // 退出首页
				if (!toHome) {
					RootActivity.this.finish();
				}
			}else if ("com.mivaro.mobile.epa.intent.action.EXIT_EPAPP".equals(action)){ //退出所有模块
				RootActivity.this.finish();
			}
		}
	};
	
	/**
	 * Set only from the launching intent in onCreate.
	 */
	private boolean toHome = false; // 是否跳到首页
	
}
