package com.mivaro.mobile.epa.activity.flight;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.statistics.PageTracker;
import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.AppLogger.ErrorReporter;

public class FlightActivity extends BaseAuthenticatedActivity {

	/**
	 * A title or message that is null or empty is left out, and each button is added only when
	 * both its text and callback are non-null.
	 */
	public static void showAlertDialog(Context context, String title, String msg, String okText, DialogInterface.OnClickListener okCallback, String cancelText,
			DialogInterface.OnClickListener cancelCallback) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		if (title != null && title.length() > 0) {
			alertDialog.setTitle(title);
		}

		if (msg != null && msg.length() > 0) {
			alertDialog.setMessage(msg);
		}

		if (okText != null && okCallback != null) {
			alertDialog.setPositiveButton(okText, okCallback);
		}

		if (cancelText != null && cancelCallback != null) {
			alertDialog.setNegativeButton(cancelText, cancelCallback);
		}
		alertDialog.create().show();
	}

	private void showPayResult(String msg) {
		String title = "支付结果";
		String okText = "确定";
		showAlertDialog(this, title, msg, okText, new PayResultClickListener(this, msg), null, null);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent data) {
		super.onActivityResult(arg0, arg1, data);
		// The logon-status broadcast goes out on every result, even when data is null.
		Intent intent = new Intent("com.mivaro.mobile.epa.intent.action.CHANGE_LOGON_STATUS");
		sendBroadcast(intent);
		if (data != null) {
			Bundle extras = data.getExtras();
			// "success", "fail" and "cancel" are matched ignoring case, and any other non-empty
			// value is shown as a failure.
			if (extras != null && extras.containsKey("pay_result") && !TextUtils.isEmpty(data.getExtras().getString("pay_result"))) {
				String payResult = data.getExtras().getString("pay_result");
				if (payResult.equalsIgnoreCase("success")) {
					showPayResult(" 支付成功！ ");
				} else if (payResult.equalsIgnoreCase("fail")) {
					showPayResult(" 支付失败！ ");
				} else if (payResult.equalsIgnoreCase("cancel")) {
					showPayResult(" 你已取消了本次订单的支付！ ");
				} else {
					// 未知情况下的错误
					showPayResult(" 支付失败！ ");
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ErrorReporter.debug("FlightActivity", "onCreate");
		super.onCreate(savedInstanceState);
		super.initFragment(new FlightTrackFragment(this), "FlightTrackFragment");

	}

	@Override
	public void onPause() {
		PageTracker.onPageEnd(this);

		super.onPause();
	}

	@Override
	public void onResume() {
		PageTracker.onPageStart(this);

		super.onResume();
	}

}
