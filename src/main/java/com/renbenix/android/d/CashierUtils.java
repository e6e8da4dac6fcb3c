package com.renbenix.android.d;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.renbenix.android.RemoteCallback;
import com.renbenix.android.app.d.CallbackRegistry;
import com.renbenix.android.c.ResultCode2;

import java.util.Map;

/**
 * Runs a calling app's order through the cashier and sends the outcome back to its callback.
 */
public class CashierUtils {

	/**
	 * The cashier starts as an external payment; its result goes to the callback that process pid
	 * registered, and the activity closes.
	 */
	public static void payWithOrderInfo(String orderInfo, String appId, final int pid, final Activity activity) {
		RenbeNix.getInstance().setCashierInterface(new CashierInterface() {
			@Override
			public void onCashierUpdate(RenbeNix.SDKResult sdkResult, Map<String, Object> map) {
				notifyResult(toResultCode(sdkResult), map == null ? "" : new Gson().toJson(map), pid, true);
				activity.finish();
			}
		});
		Bundle bundle = new Bundle();
		bundle.putString("orderInfo", orderInfo);
		bundle.putString("exSDKVersion", appId);
		RenbeNix.getInstance().externalPay(bundle, activity);
	}

	/**
	 * A wap page hands over the pay order id as its token. No app waits on the result here.
	 */
	public static void payWithWapToken(String token, final Activity activity) {
		RenbeNix.getInstance().setCashierInterface(new CashierInterface() {
			@Override
			public void onCashierUpdate(RenbeNix.SDKResult sdkResult, Map<String, Object> map) {
				activity.finish();
			}
		});
		Bundle bundle = new Bundle();
		bundle.putString("payOrderId", token);
		RenbeNix.getInstance().pay(bundle, activity);
	}

	/**
	 * Sends the code and result to the callback of process pid. With release the callback is
	 * dropped afterwards, as the request is over.
	 */
	public static void notifyResult(ResultCode2 code, String result, int pid, boolean release) {
		RemoteCallback callback = CallbackRegistry.getInstance().getCallback(pid);
		if (callback == null) {
			return;
		}
		try {
			callback.onPayResult(code.name(), result);
		} catch (RemoteException e) {
		}
		if (release) {
			CallbackRegistry.getInstance().removeCallback(pid);
		}
	}

	static ResultCode2 toResultCode(RenbeNix.SDKResult sdkResult) {
		switch (sdkResult) {
			case SUCCESS:
				return ResultCode2.SUCCESS_CODE;
			case ABORT:
				return ResultCode2.REQ_CANCEL_CODE;
			case NEEDLOGON:
				return ResultCode2.NEED_LOGON_CODE;
			default:
				return ResultCode2.FAIL_CODE;
		}
	}
}
