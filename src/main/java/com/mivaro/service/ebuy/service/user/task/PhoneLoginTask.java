package com.mivaro.service.ebuy.service.user.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.net.HttpCookie;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends a phone-login token and reports the outcome twice: through the optional listener, and
 * through the returned BasicNetResult.
 */
public class PhoneLoginTask extends SuningJsonTask {

	private AutoPhoneLoginListener mAutoPhoneLoginListener;
	private String acessToken;

	public PhoneLoginTask(String acessToken) {
		this.acessToken = acessToken;
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> http = new ArrayList<NameValuePair>();
		http.add(new BasicNameValuePair("acessToken", 
                TextUtils.isEmpty(acessToken) ? "" : URLDecoder.decode(acessToken)));
		http.add(new BasicNameValuePair("type", "2"));
		http.add(new BasicNameValuePair("rememberMe", "true"));
		return http;
	}

	@Override
	public String getUrl() {
		return SuningUrl.REG_SUNING_COM + "smsLogin/checkLoginToken.do";
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Network errors return a plain failure and never reach the listener.
		return new BasicNetResult(false);
	}

	public void setAutoPhoneLoginListener(
			AutoPhoneLoginListener mAutoPhoneLoginListener) {
		this.mAutoPhoneLoginListener = mAutoPhoneLoginListener;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {

		SuningLog.e("may","jsonObject:" + jsonObject.toString());
		// "code" is tested before "errorCode", so a response carrying both calls only
		// phoneLoginFail.
		String code = jsonObject.optString("code");
		String errorCode = jsonObject.optString("errorCode");
		if(!TextUtils.isEmpty(code)){
			if (mAutoPhoneLoginListener != null) {
				BasicNetResult basicNetResult = new BasicNetResult(false, jsonObject);
				mAutoPhoneLoginListener.phoneLoginFail(basicNetResult);
				return new BasicNetResult(false);
			}
		} else if (!TextUtils.isEmpty(errorCode)) {
			if (mAutoPhoneLoginListener != null) {
				BasicNetResult basicNetResult = new BasicNetResult(false, jsonObject);
				mAutoPhoneLoginListener.autoPhoneLoginFail(basicNetResult);
				return new BasicNetResult(false);
			}
		}

		if (mAutoPhoneLoginListener != null) {
            // The login cookies are copied into preferences before the success callback, so the
            // listener can read logonCustnum and logonCustLevel. A missing cookie or value leaves
            // the earlier stored entry as it was.
            HttpCookie cookieCustnum = SuningCaller.getInstance().getCookie("custno");
            HttpCookie cookieCustLevel = SuningCaller.getInstance().getCookie("custLevel");
            SuningLog.i("custno cookie " + cookieCustnum + " custLevelCookie " + cookieCustLevel);
            if(null != cookieCustnum && null != cookieCustnum.getValue()){
                SuningSP.getInstance().putPreferencesVal("logonCustnum", cookieCustnum.getValue());
            }
            if(null != cookieCustLevel && null != cookieCustLevel.getValue()){
                SuningSP.getInstance().putPreferencesVal("logonCustLevel", cookieCustLevel.getValue());
            }
			mAutoPhoneLoginListener.autoPhoneLoginSucess();
		}
		return new BasicNetResult(true);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	public interface AutoPhoneLoginListener {

		/**
		 * 自动登录成功
		 */
		void autoPhoneLoginSucess();

		
		/**
		 * 自动登录失败
		 */
		void autoPhoneLoginFail(BasicNetResult result);
		
		/**
		 * 用户手动登录失败
		 */
		void phoneLoginFail(BasicNetResult result);
		
	}

}
