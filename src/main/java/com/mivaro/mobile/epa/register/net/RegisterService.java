package com.mivaro.mobile.epa.register.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.register.support.BaseVolleyErrorListener;
import com.mivaro.mobile.epa.register.model.EncryptedRequest;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;

import text.CommonUtils2;
import crypto.ByteUtil2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * SMS-code and registration calls. Network errors from both requests go to this
 * BaseVolleyErrorListener.
 */
public class RegisterService extends BaseVolleyErrorListener {

	private final String serverUrl = Environment_Config.getInstance().getFTIS2Url(
			true, Environment_Config.FTIS2ServerName.basic);

	private NetDataListener<NetworkBean> primaryListener;

	/**
	 * 发送短信验证码接口回调
	 */
	private Response.Listener<NetworkBean> smsResponseListener = new Response.Listener<NetworkBean>() {
		@Override
		public void onResponse(NetworkBean bean) {
			// primaryListener must be set through setPrimaryListener before sendSmsCode, because
			// it is called here without a null check.
			primaryListener.onUpdate(bean);
		}
	};

	private NetDataListener<NetworkBean> secondaryListener;

	/**
	 * 注册接口回调
	 */
	private Response.Listener<NetworkBean> registerResponseListener = new Response.Listener<NetworkBean>() {
		@Override
		public void onResponse(NetworkBean bean) {
			if (secondaryListener != null) {
				secondaryListener.onUpdate(bean);
			}
		}
	};

	public void setSecondaryListener(NetDataListener<NetworkBean> listener) {
		this.secondaryListener = listener;
	}

	public void setPrimaryListener(NetDataListener<NetworkBean> listener) {
		this.primaryListener = listener;
	}


	/**
	 * 发送短信验证码
	 * @param mobileNo  手机号
	 * @param sceneid  场景ID
	 */
	public void sendSmsCode(String mobileNo,String sceneid,UomBean uomBean) {
		//组装发送内容
		Map<String, String> map = new HashMap<String, String>();
		map.put("mobileNo",mobileNo);
		map.put("sceneId",sceneid);

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
				"service", "sendNewMobileSmsCode"));
		// The JSON of mobileNo and sceneId passes through ByteUtil2.encrypt and goes into the data
		// query parameter. registerUser builds its data parameter the same way.
		CommonUtils2.addNameValuePair("data", ByteUtil2.encrypt(new JSONObject(map).toString()), nameValuePairs);
		String url = buildUrl(serverUrl, "register/sendNewMobileSmsCode.do?", nameValuePairs);

		LogUtils.d("send sms url", url);
		// All parameters travel in the URL query, and the POST body is null.
		EncryptedRequest request = new EncryptedRequest(Request.Method.POST, url, null,
				smsResponseListener, this);
		request.setUomObject(uomBean);
		VolleyRequestController.getInstance().addToRequestQueue(request,
				"sendNewSmsCode", false);
	}


	/**
	 * 快速注册接口
	 */
	public void registerUser(String mobileNo,String password ,String cipher,String smsCode, String sceneid,UomBean uomBean,Boolean isSecure) {

		//组装请求参数
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(
				"service", "registerWithCsi"));

		Map<String,String> map =  new HashMap<String, String>();
		map.put("alias", mobileNo);
		URLEncoder.encode(password);
		// The password is URL-encoded before it goes into the JSON payload, so the payload carries
		// the encoded form.
		map.put("password", URLEncoder.encode(password));
		map.put("mobileNo", mobileNo);
		map.put("sceneid",sceneid);
		map.put("deviceId", DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance().getApplicationContext()));
		map.put("smsCode", smsCode);
		map.put("cipher",cipher);
		map.put("dfpToken", RiskInfoProxy.getDefaultDfpToken());

		//参数加密
		String param = new JSONObject(map).toString();
		String data = ByteUtil2.encrypt(param);
		nameValuePairs.add(new BasicNameValuePair("data",  data));


		//根据安全标志选择URL
		String url;
		// isSecure is a Boolean, so a null value throws when it is unboxed here.
		if(isSecure){
			// The secure path has no .do suffix, unlike the plain path.
			url=buildUrl(serverUrl, "register/registerWithCsiSecure?", nameValuePairs);
		}else{
			url = buildUrl(serverUrl, "register/registerWithCsi.do?", nameValuePairs);
		}
		String quickuserregister_url = "quickuserregister--url=" + url;

		//发送请求
		EncryptedRequest request = new EncryptedRequest(Request.Method.POST, url, null,
				registerResponseListener, this);
		request.setUomObject(uomBean);
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
	}
}
