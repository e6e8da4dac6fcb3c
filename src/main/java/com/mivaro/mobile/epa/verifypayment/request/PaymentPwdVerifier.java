/*
 * Sends the pay-password check to the server and reports the result through a
 * VerifyPaymentCallback. The constructor builds the endpoint URL once. verifyPayPwd packs the
 * fields into SignedParams, appends them as the data query value and queues a Volley request. The
 * reply flows into handleResponse, which decides success by the response code.
 */
package com.mivaro.mobile.epa.verifypayment.request;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.verifypayment.callback.VerifyBaseCallback;
import com.mivaro.mobile.epa.verifypayment.callback.VerifyPaymentCallback;
import com.mivaro.mobile.epa.verifypayment.model.VpResponseBean;
import com.mivaro.mobile.epa.verifypayment.model.VpVerifyBean;
import com.mivaro.mobile.epa.verifypayment.params.SignedParams;

import org.json.JSONObject;

import text.CommonUtils2;

/**
 * 描述：校验支付密码
 */
public class PaymentPwdVerifier implements VerifyBaseCallback {

	private VerifyPaymentCallback callback;
	private NetworkBeanRequest request;
	private String url;


	public PaymentPwdVerifier(VerifyPaymentCallback callback) {
		url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.basic, new StringBuilder(), "paymentPwd/verifyPaymentPwd");
		this.callback = callback;

	}

	/**
	 * The password is passed through EpaEncrypt.getMD5Str before it is added, and pwdType is fixed
	 * at "1". If the built URL is empty, no data parameter is appended and the empty URL is still
	 * queued.
	 */
	public void verifyPayPwd(String psd, String scene, String action) {
		String finalUrl = "";

		SignedParams signedParams = new SignedParams();
		signedParams.put("pwdType", "1");
		signedParams.put("passWord", EpaEncrypt.getMD5Str(psd));
		signedParams.put("scene", scene);
		signedParams.put("action", action);
		finalUrl = this.url;
		if (!TextUtils.isEmpty(finalUrl)) {
			finalUrl = CommonUtils2.newBuilderTwo(finalUrl, "?data=").append(signedParams.toEncodedParams()).toString();
		}
		LogUtils.d("apricot url = ", finalUrl);
		request = new NetworkBeanRequest(finalUrl,
				new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						handleResponse((NetworkBean) response, callback);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtils.d(CommonUtils2.newBuilderString("onErrorResponse:")
						.append(error.toString()).toString());
				// Any transport failure reports an empty code with a fixed connection message,
				// which keeps it apart from a server-side code.
				callback.onVerifyError("", "无法连接到服务器,请检查你的网络或稍后重试！");
			}
		});

		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
	}

	/**
	 * Returns silently when either the callback or the reply is null, so no callback fires in
	 * those cases. Only the code "0000" counts as success. Any other code, including null, goes to
	 * onVerifyError with the server message.
	 */
	private void handleResponse(NetworkBean bean, VerifyPaymentCallback callback) {
		if (callback == null) {
			LogUtils.e("onErrorResponse: No correct callback!");
			return;
		}

		if (bean == null) {
			LogUtils.e("onErrorResponse: No correct response!");
			return;
		}

		VpResponseBean responseBean = new VpResponseBean(bean.result);
		String code = responseBean.getResponseCode();

		if ("0000".equals(code)) {
			JSONObject json = responseBean.getJSONObjectData();
			VpVerifyBean vp = new VpVerifyBean(json);
			callback.onVerifySuccess(vp);
		} else {
			callback.onVerifyError(responseBean.getResponseCode(), responseBean.getResponseMsg());
		}
	}
}
