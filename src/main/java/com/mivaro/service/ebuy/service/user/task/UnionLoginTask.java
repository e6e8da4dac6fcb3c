package com.mivaro.service.ebuy.service.user.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class UnionLoginTask extends SuningJsonTask {
	
	private static final String TAG = "UnionLoginTask";

	private AutoUnionLoginListener mAutoUnionLoginListener;
	private String accessToken;
	private String scene;
	private Context mContext;

	public UnionLoginTask(String accessToken, String scene) {
		this.accessToken	= accessToken;
		this.scene			= scene;
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> http = new ArrayList<NameValuePair>();
		http.add(new BasicNameValuePair("accessToken",accessToken));
		http.add(new BasicNameValuePair("scene",scene));
		try {
			// The sign is the MD5 of accessToken, scene and the key joined in that order, so the
			// server has to rebuild the same string. The "prd" environment picks one key and every
			// other environment picks the other.
			String secretKey = "";
			if("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)){
				secretKey = "YOUR_PRD_SIGN_KEY";
			}else{
				secretKey = "YOUR_TEST_SIGN_KEY";
			}
			http.add(new BasicNameValuePair("sign", EpaEncrypt.getMD5Str(accessToken + scene + secretKey)));
		} catch (Exception e) {
			SuningLog.e(this, e);
		}
		return http;
	}

	@Override
	public String getUrl() {
		return SuningUrl.REG_SUNING_COM + "app/synclogin.do";
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Network errors return a plain failure and never reach the listener.
		return new BasicNetResult(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void setAutoUnionLoginListener(AutoUnionLoginListener mAutoUnionLoginListener) {
		this.mAutoUnionLoginListener = mAutoUnionLoginListener;
	}
	
	public void setContext(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {

		SuningLog.i("may","jsonObject:" + jsonObject.toString());
		String code = jsonObject.optString("code");
		String errorCode = jsonObject.optString("errorCode");
		// "code" is tested before "errorCode", so a response carrying both calls only
		// unionLoginFail.
		if(!TextUtils.isEmpty(code)){
			if (mAutoUnionLoginListener != null) {
				BasicNetResult basicNetResult = new BasicNetResult(false, jsonObject);
				mAutoUnionLoginListener.unionLoginFail(basicNetResult);
				return new BasicNetResult(false);
			}
		} else if (!TextUtils.isEmpty(errorCode)) {
			if (mAutoUnionLoginListener != null) {
				BasicNetResult basicNetResult = new BasicNetResult(false, jsonObject);
				mAutoUnionLoginListener.autoUnionLoginFail(basicNetResult);
				return new BasicNetResult(false);
			}
		}

		// This success path stores no cookies before calling back.
		if (mAutoUnionLoginListener != null) {
			mAutoUnionLoginListener.autoUnionLoginSucess();
		}
		return new BasicNetResult(true);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	public interface AutoUnionLoginListener {

		/**
		 * 自动登录成功
		 */
		void autoUnionLoginSucess();

		
		/**
		 * 自动登录失败
		 */
		void autoUnionLoginFail(BasicNetResult result);
		
		/**
		 * 用户手动登录失败
		 */
		void unionLoginFail(BasicNetResult result);
		
	}

}
