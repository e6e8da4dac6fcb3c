package com.mivaro.mobile.epa.lifepaycost.activity;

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
 * Base for the module's screens. It logs lifecycle steps, closes on the app-wide exit broadcast
 * and applies the default configuration on every create.
 */
public abstract class RootActivity extends FragmentActivity{

	public FragmentActivity currentActivity;
	private String className =  getClass().getSimpleName();
	private BroadcastReceiver exitReceiver;
	public RootActivity(){
		// Created in the constructor so that the same receiver instance is registered in onCreate
		// and unregistered in onDestroy.
		exitReceiver = new BroadcastReceiver(){

			@Override
			public void onReceive(Context context, Intent intent) {
				finish();
			}
			
		};
	}
	/**
	 * 销毁时需释放的根布局，如:listview，gridview等
	 */
	protected View getTopView() {
		return null;
	}
	@Override
	protected void finalize() throws Throwable {
		LogUtils.i("main", String.format("finalize %s", className));
		super.finalize();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.i("main", String.format("onCreate %s", className));
		// Exposed so inner listeners and helpers can use the activity as a Context.
		currentActivity = this;
		// Every open subclass screen registers for this action, so one broadcast finishes all of
		// them.
		IntentFilter exitFilter = new IntentFilter("com.mivaro.mobile.epa.intent.action.EXIT");
		registerReceiver(exitReceiver, exitFilter);
		//set default config
		Resources resources = getResources();
		// Applied inside super.onCreate, which runs before subclasses call setContentView, so
		// their layouts inflate with the default configuration.
		resources.updateConfiguration(CommonUtils2.defaultConfiguration(),resources.getDisplayMetrics());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Subclasses opt in by overriding getTopView(); the view's background and children are
		// dropped when the screen is destroyed.
		if(getTopView() != null){
			View topView = getTopView();
			if (topView != null) {
				topView.setBackgroundDrawable(null);
			}
			if (topView instanceof ViewGroup) {
				ViewGroup topViewGroup = (ViewGroup) topView;
				topViewGroup.removeAllViews();
			}
			System.gc();
		}
		LogUtils.i("main", String.format("onDestroy %s", className));
		unregisterReceiver(exitReceiver);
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
		if(outState==null){
			outState = new Bundle();
		}
		Intent intent = getIntent();
		if(intent != null && intent.getExtras() != null){
			// All launch extras are copied into the saved state, and UnRestoreFragmentsState is
			// set to true on every save.
			outState.putAll(getIntent().getExtras());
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
