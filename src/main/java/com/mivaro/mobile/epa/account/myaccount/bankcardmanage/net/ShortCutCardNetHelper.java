package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.network.core.ResponseCallback;
import com.mivaro.mobile.epa.net.core.StringRequest;
import com.mivaro.mobile.epa.utils.DeviceUtils;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Requests for quick-pay card binding, real-name auth, account opening and pay-password checks.
 * Each request has a callback field and a listener bound to this helper.
 */
public class ShortCutCardNetHelper extends BaseEpaRequestHelper {

	ResponseCallback<NetResponse> mShortCutBinAndElement;
	Response.Listener<NetResponse> mShortCutBinAndElementListener = new ShortCutBinAndElementListener(this);
	
	ResponseCallback<NetResponse> mVerifyAndSendSMS;
	Response.Listener<NetResponse> mVerifyAndSendSMSListener = new VerifyAndSendSMSListener(this);
	
	ResponseCallback<NetResponse> mOpenShortCut;
	Response.Listener<NetResponse> mOpenShortCutListener = new OpenShortCutListener(this);
	
	ResponseCallback<NetResponse> mRelevance;
	Response.Listener<NetResponse> mRelevanceListener = new RelevanceListener(this);

	ResponseCallback<NetResponse> mVerifyPwd;
	Response.Listener<NetResponse> mVerifyPwdListener = new VerifyPwdListener(this);
	/**
	 * sendShortCutBinAndElement(获取快捷支付卡卡bin和要素)
	 * @param s
	 */
	public void sendShortCutBinAndElement(String s) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		
		nvps.add(new BasicNameValuePair("service", "quickpay_cardBinElement_query"));
		list.add(new BasicNameValuePair("accountNo", EPApp.getInstance().getUserInfo().getAccountNo()));
		list.add(new BasicNameValuePair("cardNo", s));
		StringBuffer sbURL = new StringBuffer(AppConfig2.getInstance().quickpayUrl).append("quickpayCardBinAndElementQuery.do");
		String param = URLEncodedUtils.format(list, "UTF-8");
		StatisticsUtils.log("volley request", sbURL.toString());
		try {
			nvps.add(new BasicNameValuePair("data", URLEncoder.encode(PbeCrypto.encrypt(param), "UTF-8")));
		} catch (Exception e) {
			StatisticsUtils.logException(e);
		}
		StringRequest request = new StringRequest(sbURL.toString(), nvps, mShortCutBinAndElementListener,this);
		RequestManager.getInstance().add(request, this);
	}
	//校验并发送短信
	public void sendVerifyAndSendSMS(Bundle nBundle) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		
		StringBuffer sbURL = new StringBuffer(AppConfig2.getInstance().quickpayUrl).append("quickpayContractElementValidate.do");
		nvps.add(new BasicNameValuePair("service", "quickpay_contractElement_validate"));
		// The server field "bankNameAbbr" is filled from the bundle key "identifier", and
		// "phoneCode" is filled from "mobileNo". The bundle keys and wire names differ, so keep
		// both in sync with the caller.
		list.add(new BasicNameValuePair("bankNameAbbr", nBundle.getString("identifier")));
		list.add(new BasicNameValuePair("bankRescId", nBundle.getString("bankRescId")));
		list.add(new BasicNameValuePair("phoneCode", nBundle.getString("mobileNo")));
		list.add(new BasicNameValuePair("cardNo", nBundle.getString("cardNo")));
		list.add(new BasicNameValuePair("cardType", nBundle.getString("cardType")));
		list.add(new BasicNameValuePair("certType", nBundle.getString("certType")));
		list.add(new BasicNameValuePair("certNo", nBundle.getString("certNo")));
		list.add(new BasicNameValuePair("cardName", nBundle.getString("cardName")));
		// scene is fixed to "Quick_Sign" here, and sendOpenShortCut uses the same value.
		list.add(new BasicNameValuePair("scene", "Quick_Sign"));
		list.add(new BasicNameValuePair("isRealCert", nBundle.getString("isRealCert")));
		list.add(new BasicNameValuePair("accountNo", EPApp.getInstance().getUserInfo().getAccountNo()));
		list.add(new BasicNameValuePair("validYear", nBundle.getString("validYear")));
		list.add(new BasicNameValuePair("validMonth", nBundle.getString("validMonth")));
		list.add(new BasicNameValuePair("cvv2", nBundle.getString("cvv2")));
		String param = URLEncodedUtils.format(list, "UTF-8");
		// Stays null if decoding fails, and null is then passed to encrypt.
		String param2 = null;
		try {
			//中文解码
			param2 = URLDecoder.decode(param,"UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		StatisticsUtils.log("volley request", sbURL.toString());
		try {
			nvps.add(new BasicNameValuePair("data", URLEncoder.encode(PbeCrypto.encrypt(param2), "UTF-8")));
		} catch (Exception e) {
			StatisticsUtils.logException(e);
		}
		StringRequest request = new StringRequest(sbURL.toString(), nvps, mVerifyAndSendSMSListener,this);
		RequestManager.getInstance().add(request, this);
		
		
	}
	//开通快捷支付
		public void sendOpenShortCut(Bundle nBundle) {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			
			StringBuffer sbURL = new StringBuffer(AppConfig2.getInstance().quickpayUrl).append("quickpayBankCardContract.do");
			nvps.add(new BasicNameValuePair("service", "quickpay_bankCard_contract"));
			list.add(new BasicNameValuePair("accountNo", EPApp.getInstance().getUserInfo().getAccountNo()));
			// The contract is keyed by the bundle's "authPK" value, which is sent as cardId.
			list.add(new BasicNameValuePair("cardId", nBundle.getString("authPK")));
			list.add(new BasicNameValuePair("bankNameAbbr", nBundle.getString("identifier")));
			list.add(new BasicNameValuePair("phoneCode", nBundle.getString("phoneCode")));
			list.add(new BasicNameValuePair("scene", "Quick_Sign"));
			list.add(new BasicNameValuePair("smsSessionId", nBundle.getString("smsSessionId")));
			list.add(new BasicNameValuePair("isRealCert", nBundle.getString("isRealCert")));
			list.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(EPApp.appContext)));
			// userNo repeats accountNo. Both carry the same account number.
			list.add(new BasicNameValuePair("userNo", EPApp.getInstance().getUserInfo().getAccountNo()));
			list.add(new BasicNameValuePair("platFormCode", "02"));
			list.add(new BasicNameValuePair("deviceName", DeviceUtils.getDeviceName()));
			list.add(new BasicNameValuePair("IMIS", DeviceUtils.getImei(EPApp.appContext)));
			list.add(new BasicNameValuePair("DeviceSysVersion", DeviceUtils.getSysVersion()));
			list.add(new BasicNameValuePair("simSerialNumber", DeviceUtils.getSimSerialNumber(EPApp.appContext)));
			list.add(new BasicNameValuePair("wlanMACAddress", DeviceUtils.getWlanMacAddress(EPApp.appContext)));
			// The device fields are URL-encoded, so null values from DeviceUtils still appear as
			// keys.
			String param = URLEncodedUtils.format(list, "UTF-8");
			StatisticsUtils.log("volley request", sbURL.toString());
			try {
				nvps.add(new BasicNameValuePair("data", URLEncoder.encode(PbeCrypto.encrypt(param), "UTF-8")));
			} catch (Exception e) {
				StatisticsUtils.logException(e);
			}
			StringRequest request = new StringRequest(sbURL.toString(), nvps, mOpenShortCutListener,this);
			RequestManager.getInstance().add(request, this);
			
			
		}
		//实名认证
		public void sendRelevance(String realName, String identityCard) {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			StringBuffer sbURL = new StringBuffer(AppConfig2.getInstance().authUrl).append("realAuth.do");
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			nvps.add(new BasicNameValuePair("service", "realAuth"));
			list.add(new BasicNameValuePair("accountNo", EPApp.getInstance().getUserInfo().getAccountNo()));
			list.add(new BasicNameValuePair("name", realName));
			list.add(new BasicNameValuePair("idType", "131000000010"));
			list.add(new BasicNameValuePair("idNo", identityCard));
			
			String param = URLEncodedUtils.format(list, "UTF-8");
			StatisticsUtils.log("volley request", sbURL.toString());
			try {
				nvps.add(new BasicNameValuePair("data", URLEncoder.encode(PbeCrypto.encrypt(param), "UTF-8")));
			} catch (Exception e) {
				StatisticsUtils.logException(e);
			}
			StringRequest request = new StringRequest(sbURL.toString(), nvps, mRelevanceListener,this);
			RequestManager.getInstance().add(request, this);
		}
		
		//开通账户
		public void sendOpenAccount() {
			List<NameValuePair> nvps = new ArrayList<NameValuePair>();
			
			nvps.add(new BasicNameValuePair("service", "bof_mobile_shortcut_open_account"));
			// This string is built by hand and not URL-encoded, so an accountName containing '&'
			// or '=' would split into extra fields.
			StringBuffer parmas = new StringBuffer();
            parmas.append("partner=YOUR_PARTNER_ID");
            parmas.append("&accountNo=" + EPApp.getInstance().getUserInfo().getAccountNo());
            parmas.append("&accountName=" + EPApp.getInstance().getUserInfo().getUserName());
            StringBuffer sbURL = new StringBuffer(AppConfig2.getInstance().doubleFundUrl).append("doubleFund.do");
            // Unlike the other calls, the encrypted text is not URL-encoded here, and there is no
            // try/catch, so an exception from encrypt propagates to the caller.
            nvps.add(new BasicNameValuePair("data",(PbeCrypto.encrypt(parmas.toString()))));
            // mOpenAccountListener is declared further down. Field initialisers run before any
            // method call, so it is already set here.
            StringRequest request = new StringRequest(sbURL.toString(), nvps, mOpenAccountListener,this);
            RequestManager.getInstance().add(request, this);
		}
		//校验支付密码
		public void sendVerifyPwd(String pwd) {
			try {
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				nvps.add(new BasicNameValuePair("service", "pay_password_validate"));
				Map<String, String> map = new HashMap<String, String>();
				map.put("accountNo", EPApp.getInstance().getUserInfo().getAccountNo());
				// The password is URL-encoded before it goes into the map, and builderRSAParam
				// then builds "data" from the map.
				map.put("password", URLEncoder.encode(pwd,"UTF-8"));
				map.put("flag", "ego");
				nvps.add(new BasicNameValuePair("data", builderRSAParam(map)));
				// nvps is passed both to builderUrl and to the request, so the same fields may
				// appear in the URL and in the body.
				String url = builderUrl(AppConfig2.getInstance().payPasswordUrl, "payPasswordValidate.do?", nvps);
				StringRequest request = new StringRequest(url, nvps, mVerifyPwdListener,this);
				RequestManager.getInstance().add(request, this);
			} catch (Exception e) {
				StatisticsUtils.logException(e);
			}
		}
	
		public void setVerifyAndSendSMS(ResponseCallback<NetResponse> mVerifyAndSendSMS) {
			this.mVerifyAndSendSMS = mVerifyAndSendSMS;
		}
		public void setOpenShortCut(ResponseCallback<NetResponse> mOpenShortCut) {
			this.mOpenShortCut = mOpenShortCut;
		}
		public void setShortCutBinAndElement(	
				ResponseCallback<NetResponse> mShortCutBinAndElement) {
			this.mShortCutBinAndElement = mShortCutBinAndElement;
		}
		public void setOpenAccount(ResponseCallback<NetResponse> mOpenAccount) {
			this.mOpenAccount = mOpenAccount;
		}
		public void setRelevance(ResponseCallback<NetResponse> mRelevance) {
			this.mRelevance = mRelevance;
		}
		ResponseCallback<NetResponse> mOpenAccount;
		Response.Listener<NetResponse> mOpenAccountListener = new OpenAccountListener(this);
		public void setVerifyPwd(ResponseCallback<NetResponse> mVerifyPwd) {
			this.mVerifyPwd = mVerifyPwd;
		}
}
