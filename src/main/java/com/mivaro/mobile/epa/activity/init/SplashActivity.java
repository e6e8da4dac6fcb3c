package com.mivaro.mobile.epa.activity.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.RootActivity;
import com.mivaro.mobile.epa.activity.help.TiroHelpActivity;
import com.mivaro.mobile.epa.activity.home.MainEpaActivity;
import com.mivaro.mobile.epa.activity.logon.LogonChecker;
import com.mivaro.mobile.epa.config.BillType;
import com.mivaro.mobile.epa.model.update.UpdateInfo;
import com.mivaro.mobile.epa.net.callback.PayCallback;
import com.mivaro.mobile.epa.net.error.ExceptionCallback;
import com.mivaro.mobile.epa.net.loader.update.UpdateLoader;
import com.mivaro.mobile.epa.utils.AppInfoUtils;
import com.mivaro.mobile.epa.utils.BitmapStorage;
import com.mivaro.mobile.epa.utils.ToastUtil;
import com.mivaro.mobile.epa.utils.UpdateDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Splash screen: starts the update check and login check, then routes to the help or main screen
 * after a 2 second delay.
 */
public class SplashActivity extends RootActivity implements PayCallback,
		ExceptionCallback {
	private Context context;

	/** 第一次启动程序 */
	private SharedPreferences prefs;

	/* 检查版本更新 */
	private void checkUpdate() {
		// The current version is stored as "newVersion" before the request, so the stored value
		// stays sane if the check fails.
		BillType.getInstance().put("newVersion", UpdateDialog.getVersionCode(context));
		BillType.getInstance().commit();
		this.getSupportLoaderManager()
				.restartLoader(
						273,
						null,
						new UpdateLoader(getBaseContext(), this, this));
	}

	/* 检查登陆状态 */
	private void startLogonCheck() {
		new LogonChecker().check();
	}

	/* 判断是否是第一次访问 */
	final void routeFirstLaunch() {
		// A missing version code defaults to the current one, so only an install without the
		// "isfirst" flag or a real version change shows the help.
		String first = prefs.getString("isfirst", "0");
		int version = AppInfoUtils.getVersionCode(context),
				saved = prefs.getInt("versioncode", version);
		if ("0".equals(first) || saved != version) {
			startActivity(new Intent(this, TiroHelpActivity.class));
			// Both flags are written before finishing, so the help screen is shown once per
			// version.
			prefs.edit().putString("isfirst", "1").commit();
			prefs.edit().putInt("versioncode", version).commit();
			finish();
		} else {
			// 保存启动时间戳
	        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS"); 
	        EPApp.getInstance().getAppData().launchTime = BitmapStorage.convertTime(format.format(new Date()));
	        startActivity(new Intent(this, MainEpaActivity.class));
			finish();
		}
	}

	/* 处理检查更新的响应 */
	public void handleUpdateResponse(int id, UpdateInfo response) {
		// A null response records status 0, meaning the check failed.
		if (response != null) {
			String[] str = response.getVersionInfo();
			// The first element of the version info is parsed as an int, so a non-numeric value
			// throws NumberFormatException.
			int clientVer = Integer.parseInt(str[0]);
			int currentVer = UpdateDialog.getVersionCode(context);
			boolean isForce = UpdateDialog.isForceUpdate(str, String.valueOf(currentVer));
			// A version of 0 leaves the stored update status unchanged apart from the final
			// commit.
			if (clientVer != 0) {
				BillType.getInstance().put("newVersion", clientVer);
				if (clientVer > currentVer) { // 有新版本
					BillType.getInstance().put("autoUpdateStatus", 2);
					if (isForce)
						BillType.getInstance().put("forceUpdate", true);
					BillType.getInstance().put("switchContent", response.description);
					BillType.getInstance().put("switchDetail", response.description);
				} else
					BillType.getInstance().put("autoUpdateStatus", 1); // 已经是新的版本
			}
		} else
			BillType.getInstance().put("autoUpdateStatus", 0); // 检查新版本出错
		BillType.getInstance().commit();
	}

	@Override
	public void onResponse(int id, Object response) {
		handleUpdateResponse(id, (UpdateInfo) response);
	}

	@Override
	protected View getTopView() {
		return findViewById(R.id.init);
	}

	@Override
	public void handleException(int id, Exception pException) {
		ToastUtil.show(pException.getMessage());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_initial);
		context = getBaseContext();
		prefs = getSharedPreferences("isfirst_use", Activity.MODE_PRIVATE);
		checkUpdate();
		startLogonCheck();
		// The delayed Runnable keeps a reference to this activity until it runs, even if the user
		// leaves earlier.
		new Handler().postDelayed(new Runnable() { // 使用handler的postDelayed实现延时跳转
					@Override
					public void run() {
						routeFirstLaunch();
					}
				}, 2000);
	}

}
