package com.mivaro.mobile.epa.aml.verify;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.aml.network.CommonResponse;
import com.mivaro.mobile.epa.aml.network.FormRequest;
import com.mivaro.mobile.epa.aml.session.AmlSession;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.symencrypt.SymCrypto;

import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

import text.CommonUtils2;

public class AmlVerifier {
	/**
	 * 查询是否已提交ocr认证申请
	 * 
	 * @param callback
	 */
	public void queryUnauditedApply(final OcrCheckCallback callback) {
		// A null callback returns before any request is queued.
		if (callback == null) {
			return;
		}
		Environment_Config instance = Environment_Config.getInstance();
		boolean isIPAddresss = true;
		Environment_Config.FTIS2ServerName basic = Environment_Config.FTIS2ServerName.basic;
		StringBuilder currentFTISUrl = new StringBuilder();
		final String finalFTISUrl = CommonUtils2.buildServerUrl(instance,
				isIPAddresss, basic, currentFTISUrl,
				"antiMoneyLaunder/queryOcrIdCardUnauditedApply.do");
		Response.Listener<NetworkBean> successListener = new Response.Listener<NetworkBean>() {

			@Override
			public void onResponse(NetworkBean response) {
				CommonResponse respData = new CommonResponse(response.result);
				// Only "0000" counts as success. Any other code, including null when no code key
				// is present, goes to fail with the parsed message, which may itself be null.
				if ("0000".equals(respData.getCode())) {
					// success
					try {
						// Only the string "1" means an application is pending. A missing key or
						// any other value reports none. An exception inside this block fires no
						// callback.
						if (respData.getJson().has("existUnauditedApply")
								&& "1".equals(respData.getJson().getString(
										"existUnauditedApply"))) {
							// 有审核中申请，返回
							callback.onHasUnauditedApply();
						} else {
							callback.onNoUnauditedApply();
						}
					} catch (Exception e) {
					}
				} else {
					callback.fail(respData.getMessage());
				}

			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				callback.fail(VolleyErrorHelper.getMessage(error));
			}
		};

		FormRequest request = null;
		request = new FormRequest(finalFTISUrl, successListener, errorListener);
		VolleyRequestController.getInstance().addToRequestQueue(request);

	}

	/**
	 * Ocr身份证识别和校验
	 * 
	 * @param callback
	 */
	@SneakyThrows
	public void verifyIdCardOcr(final Map<String, String> param,
			final VerifyResultCallback callback) {
		// A null callback returns before any request is built.
		if (callback == null) {
			return;
		}
		Environment_Config instance = Environment_Config.getInstance();
		boolean isIPAddresss = true;
		Environment_Config.FTIS2ServerName basic = Environment_Config.FTIS2ServerName.basic;
		final StringBuilder currentFTISUrl = new StringBuilder();
		final String finalFTISUrl = CommonUtils2.buildServerUrl(instance,
				isIPAddresss, basic, currentFTISUrl,
				"advancedRealAuth/idCardOcrAndVerifyForMobile");
		

		// The whole payload is encrypted into the single form field "data". If building or
		// encrypting throws, paramAll stays empty and the POST is sent with a null body.
		Map<String, String> paramAll = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject();
			// param must be non-null. Because JSONObject.put with a null value removes the key,
			// ids absent from param are left out of the payload.
			json.put("frontObjectId", param.get("frontObjectId"));
			json.put("backObjectId", param.get("backObjectId"));
			json.put("frontCutObjectId", param.get("frontCutObjectId"));
			json.put("backCutObjectId", "");
			json.put("sceneSource", AmlSession.getSceneSource());
			json.put("authSourceNo", "");
			json.put("terminalNo", "45");

			paramAll.put("data", SymCrypto.encrypt(json.toString()));
		} catch (Exception e) {
		}

		
		Response.Listener<NetworkBean> successListener = new Response.Listener<NetworkBean>() {

			@Override
			public void onResponse(NetworkBean response) {
				CommonResponse respData = new CommonResponse(response.result);
				// "A541" denies without a message and "A544" passes the server message. Every
				// other code, including null, goes to fail.
				if ("0000".equals(respData.getCode())) {
					// success
					callback.success();
				} else if ("A541".equals(respData.getCode())) {
					callback.onDenied();
				} else if ("A544".equals(respData.getCode())) {
					callback.onDeniedWithMessage(respData.getMessage());
				} else {
					// 其他返回，默认错误提示信息
					callback.fail(respData.getMessage());
				}

			}

		};
		// 请求失败时弹框，可取消或重试
		VerifyErrorListener errorListener = new VerifyErrorListener(this,param,callback);

		FormRequest request = null;
		int requestMethod = Request.Method.POST;
		request = new FormRequest(requestMethod, finalFTISUrl, paramAll,
				successListener, errorListener);
		VolleyRequestController.getInstance().addToRequestQueue(request);

	}

	/**
	 * Handles a network failure with a cancel/retry dialog on the PreCheckManager activity. There
	 * is no retry limit, and each failure shows a new dialog.
	 */
	class VerifyErrorListener implements Response.ErrorListener {
		final Map<String, String> param;
		final VerifyResultCallback callback;
		final AmlVerifier verifier;
		
		VerifyErrorListener(AmlVerifier verifier, Map<String, String> param, VerifyResultCallback callback) {
			this.verifier = verifier;
			this.param = param;
			this.callback = callback;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			ProgressViewDialog instance = ProgressViewDialog.getInstance();
			// Dismissed before the destroyed check, so the progress dialog goes away even when no
			// dialog follows.
			instance.dismissProgressDialog();
			if (ActivityLifeCycleUtil
					.isActivityDestory(PreCheckManager.getInstance()
							.getActivity())) {
				return;
			}
			CustomAlertDialog
					.showNoTitleTwoBtn(
							PreCheckManager.getInstance().getActivity()
									.getFragmentManager(),
							VolleyErrorHelper.getMessage(error), "取消",
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Cancel finishes the activity only if CommonHelper reports it
									// not yet destroyed.
									if (CommonUtils2
											.isIdCardActivityDestroyed()) {
									} else {
										PreCheckManager.getInstance()
												.getActivity().finish();
									}
								}
							}, "再试一次", new RetryClickListener(
									this), false);
		}

		
		class RetryClickListener implements View.OnClickListener {

			final VerifyErrorListener errorListener;

			RetryClickListener(VerifyErrorListener errorListener) {
				this.errorListener = errorListener;
			}

			@Override
			public void onClick(View v) {
				// Progress is shown again because the failure path dismissed it.
				ProgressViewDialog.getInstance().showProgressDialog(
						PreCheckManager.getInstance().getActivity());
				errorListener.verifier.verifyIdCardOcr(errorListener.param,
						errorListener.callback);
			}
		}
	}
	
	

	public interface VerifyResultCallback {
		public void success();
		void onDenied();
		void onDeniedWithMessage(String message);
		// 验证其他失败
		void fail(String message);
	}

	public interface OcrCheckCallback {
		// 通过查询返回用户没有审核中的Ocr认证申请
		void onNoUnauditedApply();

		// 不通过查询返回用户有审核中的Ocr认证申请
		void onHasUnauditedApply();

		// 查询其他失败
		void fail(String message);
	}

}
