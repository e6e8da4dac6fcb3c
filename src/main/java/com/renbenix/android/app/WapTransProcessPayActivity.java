/*
 * Handles a web deep link by accepting only URIs whose scheme and host equal two fixed strings. It
 * takes the query text after the first '=' as a pay token and starts cashier payment with it,
 * checking logon first when no valid token exists. A wrong URI, a query without '=', a failed
 * logon check or any exception finishes the activity, and an empty token shows a dialog whose
 * button closes it.
 */
package com.renbenix.android.app;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.renbenix.android.d.CashierUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.utils.CipherBootstrap;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

public class WapTransProcessPayActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paysdk_transprocess);
		EndpointConfig.getInstance();
		PageRouterUtil.getInstance().init();
		CipherBootstrap.init();
		try {
			// A launch without data gives a null Uri, and the NullPointerException it causes is
			// caught below, finishing the activity.
			Uri wapUri = getIntent().getData();
			String scheme = wapUri.getScheme();
			String host = wapUri.getHost();
			int port = wapUri.getPort();
			String path = wapUri.getPath();
			String query = wapUri.getQuery();

			String status = "wapScheme:"+scheme + "---wapHost:"+host + "---wapPort:"+port + "---wapPath:"+path +
					 "---wapQuery:"+query;
			
			// The equals checks already reject null or empty values, so the isEmpty checks change
			// nothing.
			if (!TextUtils.isEmpty(scheme) && "snpaywap".equals(scheme)
					&& !TextUtils.isEmpty(host)
					&& "suningopenpay".equals(host)) {
				DeviceStatisticsUtil.reportErrorDetail("TransProcessPayActivity", "wap 调示例钱包成功---wapHost:"+host + "---wapPath:"+path + "---wapQuery:"+query);
				// Requiring '=' ensures the split yields index 1. With limit -1 trailing empties
				// are kept, so "token=" gives "" and the empty-token dialog rather than an
				// exception, and "a=b=c" gives "b".
				if(!TextUtils.isEmpty(query) && query.contains("=")){
					if (LogonProxyUtil.getInstance().hasValidToken()) {
						executeWapPay(query.split("=", -1)[1]);
					} else {
						// Payment waits for the logon check's callback, which decides whether to
						// pay or close.
						LogonProxyUtil.getInstance().checkLogon(
								WapTransProcessPayActivity.this,
								new UpdateCallback() {

									@Override
									public void onUpdate(Object t) {
										// The callback result is cast to ApiResponse and handled
										// through its NetworkBean type.
										NetworkBean resp = (ApiResponse) t;
										// If the activity is already gone, it finishes without
										// paying.
										if(CommonUtils2.isActivityGone(WapTransProcessPayActivity.this)){
											finish();
											return;
										}
										if (resp != null) {
											// Only response code "0000" goes on to payment; any
											// other code or a null response closes the activity.
											if ("0000".equals(resp.getResponseCode())) {
												executeWapPay(query.split("=", -1)[1]);
											} else {
												finish();
											}
										} else {
											finish();
										}
									}
								}, "VoiceHelper");
					}
				}else{
					finish();
				}
			} else {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
	}

	/**
	 * Either shows an error dialog for an empty token or hands the token to the cashier with this
	 * activity as host.
	 */
	private void executeWapPay(String token) {
		String status = "executeWapPay:"+token;
		if (TextUtils.isEmpty(token)) {
			// The dialog is not cancelable, so its right button is the only way out, and that
			// button also finishes the activity.
			Bundle mbundle = new Bundle();
			mbundle.putBoolean("isCancelable", false);
			CustomDialog2.putRightBtnTxt(mbundle, R.string.paysdk_confrim);
			mbundle.putString("content", "订单信息为空");
			// The listener is set statically on CustomDialog2 before showDialog displays it.
			CustomDialog2.setRightClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog2.dismissDialog();
					finish();
				}
			});
			CustomDialog2.showDialog(getSupportFragmentManager(), mbundle);
		} else {
			CashierUtils.payWithWapToken(token, WapTransProcessPayActivity.this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home presses are consumed here too, so the user cannot leave mid-flow by these
		// keys.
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
