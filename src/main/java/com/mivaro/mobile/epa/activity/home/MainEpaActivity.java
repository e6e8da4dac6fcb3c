package com.mivaro.mobile.epa.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mivaro.analytics.PageTracker;
import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.activity.moreinfo.gesturepwd.GestureLogonActivity;
import com.mivaro.mobile.epa.activity.moreinfo.gesturepwd.ScreenActionReceiver;
import com.mivaro.mobile.epa.prefs.GesturePwdHelper;
import com.mivaro.mobile.epa.prefs.LoginStatus;
import com.mivaro.mobile.epa.prefs.PreferencesHelper;
import com.mivaro.mobile.epa.utils.ToastUtil;
import com.mivaro.mobile.epa.utils.UpdateDialog;

/**
 * 
 * 主界面
 * 
 */
public class MainEpaActivity extends BaseAuthenticatedActivity {

	private final int CHANGE_YIFUBAO_TAB = 1;
	private final int CHANGE_ORDER_TAB = 2;
	private static final int EXIT_APP = 0;
	MainFragment mFragment;
	boolean mExitFlag = true;
	private Context mContext;
	private int mAutoUpdate;// 客户端升级是否静默升级，默认0为静默升级，2为强制升级，1为可选升级
	private boolean mForceUpdate = false;// 客户端升级是否强制升级
    private ScreenActionReceiver broadcastReceiver = new ScreenActionReceiver();
    //更新dialog
    private void checkUpdateDialog()  {
		// 实例化升级更新Dialog监听者
	  mAutoUpdate = PreferencesHelper.getInstance().getInt("autoUpdateStatus", 0);// 如果没有记录，则默认为0--静默下载
	  mForceUpdate = PreferencesHelper.getInstance().getBoolean("forceUpdate", false);// 是否强制更新，默认false

	  UpdateDialog updateDailog = new UpdateDialog(this, true);
	  // Values other than 0, 1 or 2 match no case, so no update check and no dialog.
	  switch (mAutoUpdate) {
		case 0:// 静默下载
			// 检查更新
			updateDailog.checkUpdate(getSupportLoaderManager());
			break;
		case 1:// 可选升级
			updateDailog.show();

			break;
		case 2:// 强制升级
			// 拿到更新描述内容
			String switchContent = PreferencesHelper.getInstance().getString("switchContent", null);
			String switchDetail = PreferencesHelper.getInstance().getString("switchDetail", null);
			// Only switchDetail is checked, so switchContent may still be null when passed on.
			if (switchDetail != null) {
				updateDailog.setUpdateContent(switchContent, switchDetail);
			}

			// 是否强制更新
			updateDailog.setForceUpdate(mForceUpdate);

			updateDailog.show();
			break;
		}
  }
	private void jumpToGestureLogonActivity() {
		GesturePwdHelper ph = new GesturePwdHelper(EPApp.context);
		LoginStatus ls = new LoginStatus(EPApp.context);

		// Needs both gesture password on and a logged-in user; otherwise nothing is started.
		if (!ph.isGesturePwdEnabled() || !ls.isLoggedIn()) {
			return;
		}

		startActivity(new Intent(this, GestureLogonActivity.class));
	}

	@Override
	public void onBackPressed() {
		// Two-press exit works only with an empty back stack; otherwise back pops the stack as
		// usual.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			if (mExitFlag) {
				// If another tab was showing, backYifubao switches to the home tab and returns
				// false, so this press neither arms exit nor shows the toast.
				if (mFragment.backYifubao()) {
					mExitFlag = false;
					ToastUtil.show("再按一次退出易付宝");
					// EXIT_APP resets the flag after 2000 ms, so a second press within that window
					// exits.
					mHandler.sendEmptyMessageDelayed(EXIT_APP, 2000);
				}
			} else {
				EPApp.getInstance().exitApp();
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate, so the gesture screen is started before this activity builds
		// its own UI.
		jumpToGestureLogonActivity();
		super.onCreate(savedInstanceState);
		// 判断更新版本
		checkUpdateDialog();

		mContext = getBaseContext();
		mFragment = new MainFragment();
		initFragment(mFragment,MainFragment.TAG);
		// Registered with the base context and unregistered with the same one in onDestroy.
		broadcastReceiver.register(mContext);
	}

	@Override
	protected void onDestroy() {
		broadcastReceiver.unregister(mContext);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle extras = intent.getExtras();

		if(extras!=null ){
			// "wallpaper" is checked first, so an intent with both keys only switches to the home
			// tab.
			if(extras.containsKey("wallpaper") ){
				mHandler.sendEmptyMessage(CHANGE_YIFUBAO_TAB);
			}else if(extras.containsKey("tab_order")){
				mHandler.sendEmptyMessage(CHANGE_ORDER_TAB);
			}

		}


	}

	/**
	 * Posted messages run on the main thread, so mFragment and mExitFlag are touched there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case EXIT_APP:
					mExitFlag = true;
					break;
				case CHANGE_YIFUBAO_TAB:
					mFragment.changeWallPaper();
					break;
				case CHANGE_ORDER_TAB:
					mFragment.changeOrder();
					break;
			}
		}


	};

	@Override
	protected void onPause() {
		PageTracker.onPagePause(this);

		super.onPause();
	}

	@Override
	protected void onResume() {
		PageTracker.onPageResume(this);
		super.onResume();
	}




}
