/*
 * Entry activity launched by an external app with intent extras. After setting up endpoint,
 * routing and cipher helpers, it takes one of three paths: pass the package name and SDK version
 * to MspService, open the logon flow, or start cashier payment with order info. Every path except
 * a started payment finishes the activity at once.
 */
package com.renbenix.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.renbenix.android.MspService;
import com.renbenix.android.d.CashierUtils;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.logon.LogonSdkProxyActivity;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.account.state.AccountState;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.config2.PreferenceStore;
import com.mivaro.mobile.epa.utils.CipherBootstrap;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

public class TransProcessPayActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The return value is discarded; the call only makes sure the singleton exists before the
		// other helpers start.
		EndpointConfig.getInstance();
		PageRouterUtil.getInstance().init();
		CipherBootstrap.init();
		Bundle paramsBundle = getIntent().getExtras();
		if (paramsBundle != null) {
			// The "" defaults turn missing extras into empty strings, which skip the service
			// branch.
			String sdkVersion = paramsBundle.getString("exSDKVersion","");
			String externalPkgName = paramsBundle.getString("externalPkgName","");
			DeviceStatisticsUtil.reportErrorDetail("TransProcessPayActivity", "外部商户sdk调示例钱包成功---exSDKVersion:"+sdkVersion + "---externalPkgName:" + externalPkgName);
			String status = "外部商户sdk调示例钱包成功---exSDKVersion:"+sdkVersion + "---externalPkgName:" + externalPkgName;
			boolean isToLogin = paramsBundle.getBoolean("isToLogin");
			
			// The service branch wins over isToLogin: extras with version "1", a package name and
			// isToLogin true still only start MspService.
			if(!TextUtils.isEmpty(sdkVersion) && !TextUtils.isEmpty(externalPkgName)){
				Intent intent = new Intent(getApplication(), MspService.class);
				intent.putExtra("externalPkgName", externalPkgName);
				intent.putExtra("exSDKVersion", sdkVersion);
				startService(intent);
				finish();
			}else if (isToLogin) {
				// Clears the logon flag and sets the debug flag before the logon proxy opens in a
				// new, cleared task.
				AccountState.logonState = false;
				PreferenceStore.debugEnabled = true;
				Intent logonxSdlIntent = new Intent(EPApp.instance, LogonSdkProxyActivity.class);
				logonxSdlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				logonxSdlIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				LogonProxyUtil.getInstance().startLogonIntent(this, logonxSdlIntent, null);
				finish();
			}  else {
				// 调用支付
				String orderInfo = paramsBundle.getString("orderInfo", "");
				final String appId = paramsBundle.getString("appId", "");
				// A missing pid extra reads as 0.
				final int pid = paramsBundle.getInt("pid");
				// An empty order closes the activity without starting payment.
				if ("".equals(orderInfo) || TextUtils.isEmpty(orderInfo)) {
					finish();
				}else{
					// The activity stays open here and is passed to the cashier as its host.
					CashierUtils.payWithOrderInfo(orderInfo, appId, pid, TransProcessPayActivity.this);
				}
			}
	
		} else {
			finish();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home presses are consumed, so they don't close the screen during payment.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		case KeyEvent.KEYCODE_HOME:
			return true;
		default:
		}
		return super.onKeyDown(keyCode, event);
	}

}
