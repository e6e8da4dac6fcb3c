package com.mivaro.mobile.epa.logon.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StringUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Base for logon screens: fragments go into R.id.layout_fragment of the shared layout, and a
 * non-empty pageName turns on page statistics.
 */
public class BaseActivity extends Activity {
	private String simpleName = this.getClass().getSimpleName();
	protected FragmentManager fragmentManager;
	protected String pageName;

	public BaseActivity() {
	}

	/**
	 * commitAllowingStateLoss lets this run even after state was saved, but such a transaction can
	 * be lost if the activity is restored.
	 */
	public void addFragment(Fragment fragment, String tag,
			boolean bEnableBackstack) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.layout_fragment, fragment, tag);
		if (bEnableBackstack) {
			ft.addToBackStack(tag);
		}
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		LogUtils.i("BaseActivity",
				String.format("attachBaseContext %s", this.simpleName));
		// Above API 24 the font scale is pinned to 1.0 through a configuration context; at 24 and
		// below onCreate resets resources instead, so every version gets an unscaled font.
		if (android.os.Build.VERSION.SDK_INT > 24) {
			Configuration config;
			config = newBase.getResources().getConfiguration();
			config.fontScale = 1.0f;
			newBase = newBase.createConfigurationContext(config);
			super.attachBaseContext(newBase);
		}else{
			super.attachBaseContext(newBase);
		}
	}

	public void replaceFragment(Fragment fragment, String tag,
			boolean bEnableBackstack) {
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.layout_fragment, fragment, tag);
		if (bEnableBackstack) {
			ft.addToBackStack(tag);
		}
		ft.commitAllowingStateLoss();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logon_sdk_base_activity);
		// Set only here, so addFragment and replaceFragment must not be called before onCreate.
		fragmentManager = getFragmentManager();
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {//版本小于等于7.0

			Resources res = this.getResources();
			//使用默认配置，不受系统字体缩放影响
			Configuration config = new Configuration();
			config.setToDefaults();
			res.updateConfiguration(config, res.getDisplayMetrics());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Statistics are recorded only when a subclass sets a non-empty pageName.
		if (!StringUtil.isEmptyOrNull(pageName)) {
			CustomStatisticsProxy.onPauseForSA(this,"","",pageName,"");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!StringUtil.isEmptyOrNull(pageName)) {
			CustomStatisticsProxy.onResumeForSA(this, "",pageName,null);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs only when the app has left the foreground, not on every stop.
		if (!LogonHelper.isAppForeground()) {
			EPAModule.getIntance(EpaKitsApplication.getInstance()).getAccount_interface().callEpaExternalMerchant(null);
		}
	}
}
