package com.mivaro.mobile.epa.riskcheckmanager.bankcard;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epaencryption.RSAEncrypt;
import com.mivaro.mobile.epa.riskcheckmanager.AppDisplay;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.clicktrack.RiskInfoHelper;
import com.mivaro.mobile.epa.riskcheckmanager.logon.UrlConfig;
import com.mivaro.mobile.epa.riskcheckmanager.model.RiskCheckRequest;
import crypto.ByteUtil2;
import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Sends and checks SMS codes for a bank card and for the bound mobile. Each public method picks
 * its path from RiskCheckManager status. Status "1" posts an encrypted "data" form field to a
 * trade-server path. Any other value sends a request to safeHandlerNoLogin.do with a "service"
 * name and an RSA-encrypted, URL-encoded payload that also carries getStatusDesc() as "token".
 * Callbacks fire only from the handle* methods or from the Volley error listeners.
 */
public class SmsCodeManager {
	/**
	 * 获取银行卡短信验证码回调
	 */
	public interface SendCallback {
		void onSuccess();

		/**
		 * responseCode is empty when the request failed in transport, when no result came back, or
		 * when the result had no responseCode. Otherwise it is the server's code.
		 */
		void onFailure(String responseCode, String responseMsg);
	}

	/**
	 * 校验银行卡短信验证码回调
	 */
	public interface VerifyCallback {
		/**
		 * Only called with a non-empty validateId.
		 */
		void success(String validateId);

		void onFailure(String responseCode, String responseMsg);
	}

	/**
	 * 获取绑定手机短信验证码回调
	 */
	public interface BindSendCallback {
		void onSuccess();

		void onFailure(String responseCode, String responseMsg);
	}

	/**
	 * 校验绑定手机短信验证码回调
	 */
	public interface BindVerifyCallback {
		/**
		 * Only called with a non-empty validateId.
		 */
		void success(String validateId);

		void onFailure(String responseCode, String responseMsg);
	}

	/**
	 * 发送银行卡短信
	 */
	public void sendBankSmsCode(String sceneId, String cardNo, final SendCallback callback, UomBean uomTag) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The logged-in branch sends no token. Only the other branch puts getStatusDesc() into the
		// payload.
		if ("1".equals(RiskCheckManager.getInstance().getStatus())) {
			StringBuilder tempBuilder = new StringBuilder();
			Environment_Config config = Environment_Config.getInstance();
			String url = CommonUtils2.buildServerUrl(config, true, Environment_Config.FTIS2ServerName.trade, tempBuilder, "safe/sendBankcardSmsCode");
			try {
				JSONObject json = new JSONObject();
				json.put("sceneId", sceneId);
				json.put("cardNo", cardNo);
				ByteUtil2 byteUtil = null;
				String data = byteUtil.encrypt(json.toString());
				params.add(new BasicNameValuePair("data", data));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			RiskCheckRequest stringRequest = new RiskCheckRequest(Request.Method.POST, url, URLEncodedUtils.format(params, "UTF-8"), new Response.Listener<NetworkBean>() {
				@Override
				public void onResponse(NetworkBean networkBean) {
					handleSendResponse(networkBean, callback);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (callback != null) {
						// The empty code separates a transport error from a server reply; the
						// message comes from the VolleyError.
						callback.onFailure("", VolleyErrorHelper.getMessage(volleyError));
					}
				}
			});
			// Both branches pass the same tag, "sendBankSMSGetReq", so they share one name in the
			// UOM call.
			CommonUtils2.sendUomRequestCached(stringRequest, uomTag, stringRequest, "sendBankSMSGetReq", false);
		} else {
			//未登录状态时
			StringBuilder builder = new StringBuilder();
			UrlConfig urlConfig = UrlConfig.getInstance();
			String baseUrl = CommonUtils2.appendTwoReturn(builder, urlConfig.ftisBaseUrl, "safe/safeHandlerNoLogin.do?");
			// In this branch the operation is picked by the "service" pair, not by the path: all
			// four no-login calls share safeHandlerNoLogin.do.
			CommonUtils2.addNameValuePair("service", "sendBCSmsCodeNoLogin", params);
			try {
				JSONObject json = new JSONObject();
				json.put("sceneId", sceneId);
				json.put("cardNo", cardNo);
				json.put("token", RiskCheckManager.getInstance().getStatusDesc());
				String data = RSAEncrypt.encryptByFTISPublicKey(json.toString(), UrlConfig.getInstance().isProduction());
				data = URLEncoder.encode(data, "UTF-8");
				params.add(new BasicNameValuePair("data", data));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			// baseUrl already ends with "?", so the encoded pairs follow directly as the query
			// string.
			String url = CommonUtils2.appendUrlEncoded(params, "UTF-8", CommonUtils2.newBuilderString(baseUrl));
			LogUtils.i("sendBankSMSGetReq", "url:" + url);
			RiskCheckRequest stringRequest = new RiskCheckRequest(url, new Response.Listener<NetworkBean>() {
				@Override
				public void onResponse(NetworkBean networkBean) {
					handleSendResponse(networkBean, callback);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (callback != null) {
						callback.onFailure("", VolleyErrorHelper.getMessage(volleyError));
					}
				}
			});
			CommonUtils2.sendUomRequestCached(stringRequest, uomTag, stringRequest, "sendBankSMSGetReq", false);
		}

	}

	/**
	 * Success means responseCode is exactly "0000". optString gives "" for an absent key, so a
	 * result without responseCode is a failure with code "". A null bean or null result reports
	 * ("", "no_data").
	 */
	private void handleSendResponse(NetworkBean networkBean, SendCallback callback) {
		boolean success = false;
		String responseCode = null;
		String responseMsg = null;
		if (networkBean != null && networkBean.result != null) {
			try {
				responseCode = networkBean.result.optString("responseCode");
				responseMsg = networkBean.result.optString("responseMsg");
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			success = "0000".equals(responseCode);
			if (success) {
				// 成功时
				if (callback != null) {
					callback.onSuccess();
				}
			} else {
				//失败时
				if (callback != null) {
					callback.onFailure(responseCode, responseMsg);
				}
			}
		} else {
			// 失败时
			if (callback != null) {
				callback.onFailure("", "no_data");
			}
		}
	}

	/**
	 * 验证银行卡短信验证码
	 */
	public void verifyBankSmsCode(String sceneId, String cardNo, String smsCode, String code, final VerifyCallback callback, UomBean uomTag) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The payload is built once, before the branch, so both paths start from the same fields.
		// The no-login branch then adds token to this same object.
		JSONObject json = new JSONObject();
		// 添加 验证所需的参数
		try {
			json.put("sceneId", sceneId);
			json.put("smsCode", smsCode);
			json.put("cardNo", cardNo);
			json.put("code", code);
			// # 城市
			json.put("city", RiskInfoHelper.getAppVersion());
			// # 证件号码
			json.put("docNo", RiskInfoHelper.getAccountNo());
			// # 证件类型
			json.put("docType", RiskInfoHelper.getUserName());
			// # 纬度
			json.put("latitude", RiskInfoHelper.getImei());
			// # 经度
			json.put("longitude", RiskInfoHelper.getImsi());
			// # 省份
			json.put("province", RiskInfoHelper.getOsVersion());
			// # 部件标识
			json.put("deviceId", RiskInfoHelper.getDeviceTag());
			// 网络连接类型
			json.put("conType", DeviceInfoUtil.getNetworkType(EpaKitsApplication.getInstance()));
			// 设备型号
			json.put("devAlias", RiskInfoHelper.getDeviceModel());
			// 设备的IMEI
			json.put("imei", DeviceInfoUtil.getDeviceIMEI(EpaKitsApplication.getInstance()));
			// 设备的IMSI
			json.put("imsi", DeviceInfoUtil.getDeviceSimSerialNumber(EpaKitsApplication.getInstance()));
			// 是否Root
			json.put("isRoot", RiskInfoHelper.isDeviceRooted() ? "1" : "0");
			// 设备插的手机号
			json.put("mobNum", DeviceInfoUtil.getDevicePhoneNumber(EpaKitsApplication.getInstance()));
			// 无线热点SSID
			json.put("ssid", RiskInfoHelper.getWifiSsid(EpaKitsApplication.getInstance()));
			// 系统版本信息
			json.put("sysVersion", Build.VERSION.RELEASE);
			// 无线MAC地址
			json.put("wmac", RiskInfoHelper.getWifiBssid(EpaKitsApplication.getInstance()));
			// Both resolution fields are sent only when display metrics exist; otherwise the
			// payload has neither.
			if (AppDisplay.getDisplayMetrics() != null) {
				json.put("resolutionH",
						String.valueOf(AppDisplay.getDisplayMetrics().heightPixels));
				json.put("resolutionW",
						String.valueOf(AppDisplay.getDisplayMetrics().widthPixels));
			}
		} catch (Exception e) {

		}
		// This branch sends the shared device fields with no token.
		if ("1".equals(RiskCheckManager.getInstance().getStatus())) {
			StringBuilder tempBuilder = new StringBuilder();
			Environment_Config config = Environment_Config.getInstance();
			String url = CommonUtils2.buildServerUrl(config, true, Environment_Config.FTIS2ServerName.trade, tempBuilder, "safe/validateBankcardSmsCode");
			ByteUtil2 byteUtil = null;
			String data = byteUtil.encrypt(json.toString());
			params.add(new BasicNameValuePair("data", data));
			RiskCheckRequest stringRequest = new RiskCheckRequest(Request.Method.POST, url, URLEncodedUtils.format(params, "UTF-8"), new Response.Listener<NetworkBean>() {
				@Override
				public void onResponse(NetworkBean networkBean) {
					handleVerifyResponse(networkBean, callback);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (callback != null) {
						callback.onFailure("", VolleyErrorHelper.getMessage(volleyError));
					}
				}
			});
			CommonUtils2.sendUomRequestCached(stringRequest, uomTag, stringRequest, "sendBankSMSVerifyReq", false);
		} else {
			String baseUrl = CommonUtils2.concatTwo(UrlConfig.getInstance().ftisBaseUrl, "safe/safeHandlerNoLogin.do?");
			CommonUtils2.addNameValuePair("service", "validateBCSmsCodeNoLogin", params);
			try {
				String data;
				// token is added after the shared fields, so only the no-login payload carries it.
				json.put("token", RiskCheckManager.getInstance().getStatusDesc());
				data = RSAEncrypt.encryptByFTISPublicKey(json.toString(), UrlConfig.getInstance().isProduction());
				data = URLEncoder.encode(data, "UTF-8");
				params.add(new BasicNameValuePair("data", data));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			String url = CommonUtils2.appendUrlEncoded(params, "UTF-8", CommonUtils2.newBuilderString(baseUrl));
			LogUtils.i("sendBankSMSVerifyReq", "url:" + url);
			RiskCheckRequest stringRequest = new RiskCheckRequest(url, new Response.Listener<NetworkBean>() {
				@Override
				public void onResponse(NetworkBean networkBean) {
					handleVerifyResponse(networkBean, callback);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (callback != null) {
						callback.onFailure("", VolleyErrorHelper.getMessage(volleyError));
					}
				}
			});
			CommonUtils2.sendUomRequestCached(stringRequest, uomTag, stringRequest, "sendBankSMSVerifyReq", false);
		}

	}

	/**
	 * Same rules as handleSendResponse. On "0000" it also reads psmsbcValidateId and passes it to
	 * success() only when it is non-empty.
	 */
	private void handleVerifyResponse(NetworkBean networkBean, VerifyCallback callback) {
		boolean success = false;
		String responseCode = null;
		String responseMsg = null;
		String validateId = null;
		if (networkBean != null && networkBean.result != null) {
			try {
				responseCode = networkBean.result.optString("responseCode");
				responseMsg = networkBean.result.optString("responseMsg");
				validateId = networkBean.result.optString("psmsbcValidateId");
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			success = "0000".equals(responseCode);
			if (success) {
				// 成功时
				if (callback != null && !TextUtils.isEmpty(validateId)) {
					callback.success(validateId);
				}
			} else {
				//失败时
				if(callback != null){
					callback.onFailure(responseCode, responseMsg);
				}
			}
		} else {
			// 失败时
			if (callback != null) {
				callback.onFailure("", "no_data");
			}
		}
	}

	/**
	 * 发送绑定手机短信验证码
	 */
	public void sendBindMobileSmsCode(String sceneId, final BindSendCallback callback, UomBean uomTag) {
		// Here params and json are built inside each branch. The logged-in payload holds only
		// sceneId, and the no-login one adds token.
		if ("1".equals(RiskCheckManager.getInstance().getStatus())) {
			StringBuilder tempBuilder = new StringBuilder();
			Environment_Config config = Environment_Config.getInstance();
			String url = CommonUtils2.buildServerUrl(config, true, Environment_Config.FTIS2ServerName.trade, tempBuilder, "safe/sendBindMobileSmsCode");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			JSONObject json = new JSONObject();
			try {
				json.put("sceneId", sceneId);
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			ByteUtil2 byteUtil = null;
			String data = byteUtil.encrypt(json.toString());
			params.add(new BasicNameValuePair("data", data));
			RiskCheckRequest stringRequest = new RiskCheckRequest(Request.Method.POST, url, URLEncodedUtils.format(params, "UTF-8"), new Response.Listener<NetworkBean>() {
				@Override
				public void onResponse(NetworkBean networkBean) {
					handleBindSendResponse(networkBean, callback);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (callback != null) {
						callback.onFailure("", VolleyErrorHelper.getMessage(volleyError));
					}
				}
			});
			// Same tag in both branches, "sendBindMobileSMSGetReq".
			CommonUtils2.sendUomRequestCached(stringRequest, uomTag, stringRequest, "sendBindMobileSMSGetReq", false);
		} else {
			//未登录状态时
			StringBuilder builder = new StringBuilder();
			UrlConfig urlConfig = UrlConfig.getInstance();
			String baseUrl = CommonUtils2.appendTwoReturn(builder, urlConfig.ftisBaseUrl, "safe/safeHandlerNoLogin.do?");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The service name is set before the try, so it stays in the query even if building
			// the payload fails.
			CommonUtils2.addNameValuePair("service", "sendBindMobileSmsCodeNoLogin", params);
			try {
				JSONObject json = new JSONObject();
				json.put("sceneId", sceneId);
				json.put("token", RiskCheckManager.getInstance().getStatusDesc());
				String data = RSAEncrypt.encryptByFTISPublicKey(json.toString(), UrlConfig.getInstance().isProduction());
				data = URLEncoder.encode(data, "UTF-8");
				params.add(new BasicNameValuePair("data", data));
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			String url = CommonUtils2.appendUrlEncoded(params, "UTF-8", CommonUtils2.newBuilderString(baseUrl));
            RiskCheckRequest stringRequest = new RiskCheckRequest(url, new Response.Listener<NetworkBean>() {
				@Override
				public void onResponse(NetworkBean networkBean) {
					handleBindSendResponse(networkBean, callback);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (callback != null) {
						callback.onFailure("", VolleyErrorHelper.getMessage(volleyError));
					}
				}
			});
			CommonUtils2.sendUomRequestCached(stringRequest, uomTag, stringRequest, "sendBindMobileSMSGetReq", false);
		}

	}

	/**
	 * Same rules as handleSendResponse: exactly "0000" is success, and a null bean or result
	 * reports ("", "no_data").
	 */
	private void handleBindSendResponse(NetworkBean networkBean, BindSendCallback callback) {
		boolean success = false;
		String responseCode = null;
		String responseMsg = null;
		if (networkBean != null && networkBean.result != null) {
			try {
				responseCode = networkBean.result.optString("responseCode");
				responseMsg = networkBean.result.optString("responseMsg");
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			success = "0000".equals(responseCode);
			if (success) {
				// 成功时
				if (callback != null) {
					callback.onSuccess();
				}
			} else {
				//失败时
				if (callback != null) {
					callback.onFailure(responseCode, responseMsg);
				}
			}
		} else {
			// 失败时
			if (callback != null) {
				callback.onFailure("", "no_data");
			}
		}
	}

	/**
	 * 验证绑定手机短信验证码
	 */
	public void verifyBindMobileSmsCode(String sceneId, String smsCode, String code, final BindVerifyCallback callback, UomBean uomTag) {
		// The two branches send different payloads. The logged-in branch sends the full device
		// field set. The no-login branch sends only sceneId, smsCode, code, token, appToken,
		// deviceId and pcToken.
		if ("1".equals(RiskCheckManager.getInstance().getStatus())) {
			StringBuilder tempBuilder = new StringBuilder();
			Environment_Config config = Environment_Config.getInstance();
			String url = CommonUtils2.buildServerUrl(config, true, Environment_Config.FTIS2ServerName.trade, tempBuilder, "safe/validateBindMobileSmsCode");
			JSONObject json = new JSONObject();
			// 添加 验证所需的参数
			try {
				json.put("sceneId", sceneId);
				json.put("smsCode", smsCode);
				json.put("code", code);

				json.put("city", RiskInfoHelper.getAppVersion());
				// # 证件号码
				json.put("docNo", RiskInfoHelper.getAccountNo());
				// # 证件类型
				json.put("docType", RiskInfoHelper.getUserName());
				// # 纬度
				json.put("latitude", RiskInfoHelper.getImei());
				// # 经度
				json.put("longitude", RiskInfoHelper.getImsi());
				// # 省份
				json.put("province", RiskInfoHelper.getOsVersion());
				// # 部件标识
				json.put("deviceId", RiskInfoHelper.getDeviceTag());
				// 网络连接类型
				json.put("conType", DeviceInfoUtil.getNetworkType(EpaKitsApplication.getInstance()));
				// 设备型号
				json.put("devAlias", RiskInfoHelper.getDeviceModel());
				// 设备的IMEI
				json.put("imei", DeviceInfoUtil.getDeviceIMEI(EpaKitsApplication.getInstance()));
				// 设备的IMSI
				json.put("imsi", DeviceInfoUtil.getDeviceSimSerialNumber(EpaKitsApplication.getInstance()));
				// 是否Root
				json.put("isRoot", RiskInfoHelper.isDeviceRooted() ? "1" : "0");
				// 设备插的手机号
				json.put("mobNum", DeviceInfoUtil.getDevicePhoneNumber(EpaKitsApplication.getInstance()));
				// 无线热点SSID
				json.put("ssid", RiskInfoHelper.getWifiSsid(EpaKitsApplication.getInstance()));
				// 系统版本信息
				json.put("sysVersion", Build.VERSION.RELEASE);
				// 无线MAC地址
				json.put("wmac", RiskInfoHelper.getWifiBssid(EpaKitsApplication.getInstance()));
				// Both resolution fields are sent only when display metrics exist; otherwise the
				// payload has neither.
				if (AppDisplay.getDisplayMetrics() != null) {
					json.put("resolutionH",
							String.valueOf(AppDisplay.getDisplayMetrics().heightPixels));
					json.put("resolutionW",
							String.valueOf(AppDisplay.getDisplayMetrics().widthPixels));
				}
			} catch (Exception e) {
				// A failure while collecting device fields is logged, and whatever fields were
				// already put are still sent.
				LogUtils.logException(e);
			}
			ByteUtil2 byteUtil = null;
			String data = byteUtil.encrypt(json.toString());
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("data", data));
			RiskCheckRequest stringRequest = new RiskCheckRequest(Request.Method.POST, url, URLEncodedUtils.format(params, "UTF-8"), new Response.Listener<NetworkBean>() {
				@Override
				public void onResponse(NetworkBean networkBean) {
					handleBindVerifyResponse(networkBean, callback);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (callback != null) {
						callback.onFailure("", VolleyErrorHelper.getMessage(volleyError));
					}
				}
			});
			CommonUtils2.sendUomRequestCached(stringRequest, uomTag, stringRequest, "sendBindMobileSMSVerifyReq", false);
		} else {
			StringBuilder builder = new StringBuilder();
			String baseUrl = CommonUtils2.appendTwoReturn(builder, UrlConfig.getInstance().ftisBaseUrl, "safe/safeHandlerNoLogin.do?");
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The service name is set before the try, so it stays in the query even if building
			// the payload fails.
			CommonUtils2.addNameValuePair("service", "validateBMSmsCodeNoLogin", params);
			try {
				JSONObject json = new JSONObject();
				json.put("sceneId", sceneId);
				json.put("smsCode", smsCode);
				json.put("code", code);
				json.put("token", RiskCheckManager.getInstance().getStatusDesc());
				// appToken takes the channel code, and deviceId the device tag, as in the
				// logged-in payload.
				json.put("appToken", RiskInfoHelper.getChannelCode());
				// # 部件标识
				json.put("deviceId", RiskInfoHelper.getDeviceTag());
				json.put("pcToken", "");
				String data;
				data = RSAEncrypt.encryptByFTISPublicKey(json.toString(), UrlConfig.getInstance().isProduction());
				data = URLEncoder.encode(data, "UTF-8");
				params.add(new BasicNameValuePair("data", data));
			} catch (Exception e) {
				// On failure the request still goes out, carrying only the service pair.
				LogUtils.logException(e);
			}
			String url = CommonUtils2.appendUrlEncoded(params, "UTF-8", CommonUtils2.newBuilderString(baseUrl));
            RiskCheckRequest stringRequest = new RiskCheckRequest(url, new Response.Listener<NetworkBean>() {
				@Override
				public void onResponse(NetworkBean networkBean) {
					handleBindVerifyResponse(networkBean, callback);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					if (callback != null) {
						callback.onFailure("", VolleyErrorHelper.getMessage(volleyError));
					}
				}
			});
			CommonUtils2.sendUomRequestCached(stringRequest, uomTag, stringRequest, "sendBindMobileSMSVerifyReq", false);
		}

	}

	/**
	 * Same rules as handleVerifyResponse, but the id comes from psmsbmValidateId, and success()
	 * gets it only when it is non-empty.
	 */
	private void handleBindVerifyResponse(NetworkBean networkBean, BindVerifyCallback callback) {
		boolean success = false;
		String responseCode = null;
		String responseMsg = null;
		String validateId = null;
		if (networkBean != null && networkBean.result != null) {
			try {
				responseCode = networkBean.result.optString("responseCode");
				responseMsg = networkBean.result.optString("responseMsg");
				validateId = networkBean.result.optString("psmsbmValidateId");
			} catch (Exception e) {
				LogUtils.logException(e);
			}
			success = "0000".equals(responseCode);
			if (success) {
				// 成功时
				if (callback != null && !TextUtils.isEmpty(validateId)) {
					callback.success(validateId);
				}
			} else {
				//失败时
				if(callback != null){
					callback.onFailure(responseCode, responseMsg);
				}
			}
		} else {
			// 失败时
			if (callback != null) {
				callback.onFailure("", "no_data");
			}
		}
	}
}
