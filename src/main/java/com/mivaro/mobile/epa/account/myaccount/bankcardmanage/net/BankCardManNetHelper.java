package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import android.os.Bundle;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.network.core.BaseNetHelper;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.network.core.ResponseCallback;
import com.mivaro.mobile.epa.net.core.StringRequest;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Builds and sends the bank-card management requests. Each call pairs a ResponseCallback field,
 * set through its setter, with a listener created here that is given this helper.
 */
public class BankCardManNetHelper extends BaseNetHelper {
    ResponseCallback<NetResponse> mQueryUserCard;
    Response.Listener<NetResponse> mQueryUserCardListener = new QueryUserCardListener(this);
	ResponseCallback<NetResponse> mDeleteCard;
	Response.Listener<NetResponse> mDeleteCardListener = new DeleteCardListener(this);
	ResponseCallback<NetResponse> mWithDrawCardBin;
	Response.Listener<NetResponse> mWithDrawCardBinListener = new WithDrawCardBinListener(this);
	
	ResponseCallback<NetResponse> mOpenWithDraw;
	Response.Listener<NetResponse> mOpenWithDrawListener = new OpenWithDrawListener(this);
	
	//查询用户绑定的银行卡
	public void sendQueryUserCard() {
		// nvps holds the outer form fields ("service" and "data"), while list holds the business
		// fields that are joined into one query string and encrypted into "data".
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		
		//拼接url
		nvps.add(new BasicNameValuePair("service", "quickpay_withdraw_bankCard_query"));
		list.add(new BasicNameValuePair("accountNo", EPApp.getInstance().getUserInfo().getAccountNo()));
		list.add(new BasicNameValuePair("cardType", "1"));
		
		StringBuffer sbURL = new StringBuffer(AppConfig2.getInstance().bankCardUrl).append("bankCardQuery.do");
		// Encoding and then decoding gives a plain "k=v&k=v" string, so non-ASCII values are
		// encrypted as raw text rather than percent-escaped.
		String queryParam = URLEncodedUtils.format(list, "UTF-8");
		// If decoding fails, param stays null and null is passed to encrypt.
		String param = null;
		try {
			param = URLDecoder.decode(queryParam,"UTF-8");
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		StatisticsUtils.log("volley request", sbURL.toString());
		
		// If encryption or encoding throws, "data" is left out and the request is still sent with
		// only "service".
		try {
			nvps.add(new BasicNameValuePair("data", URLEncoder.encode(PbeCrypto.encrypt(param), "UTF-8")));
		} catch (Exception e) {
			StatisticsUtils.logException(e);
		}
		// This helper is passed as the error listener. It is also used as the tag when queueing,
		// so the request is grouped with this helper's other requests.
		StringRequest request = new StringRequest(sbURL.toString(), nvps, mQueryUserCardListener,this);
		RequestManager.getInstance().add(request, this);
	}
	/**
	 * sendDeleteCard(删除银行卡)
	 * @param nBundle
	 */
	public void sendDeleteCard(Bundle nBundle) {
		
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		
		nvps.add(new BasicNameValuePair("service", "quickpay_withdraw_bankCard_delete"));
		list.add(new BasicNameValuePair("accountNo", EPApp.getInstance().getUserInfo().getAccountNo()));
		// Bundle.getString returns null for a missing key, so a missing key yields a pair with a
		// null value.
		list.add(new BasicNameValuePair("cardId", nBundle.getString("cardId")));
		list.add(new BasicNameValuePair("quickCardId", nBundle.getString("quickCardId")));
		list.add(new BasicNameValuePair("bankNameAbbr", nBundle.getString("bankNameAbbr")));
		list.add(new BasicNameValuePair("isQuickpayOpen", nBundle.getString("isQuickpayOpen")));
		list.add(new BasicNameValuePair("isWithdrawOpen", nBundle.getString("isWithdrawOpen")));
		
		
		StringBuffer sbURL = new StringBuffer(AppConfig2.getInstance().bankCardUrl).append("bankCardDelete.do");
		// Unlike the query call, this string is encrypted still URL-encoded, without the decode
		// step.
		String param = URLEncodedUtils.format(list, "UTF-8");
		StatisticsUtils.log("volley request", sbURL.toString());
		try {
			nvps.add(new BasicNameValuePair("data", URLEncoder.encode(PbeCrypto.encrypt(param), "UTF-8")));
		} catch (Exception e) {
			StatisticsUtils.logException(e);
		}
		StringRequest request = new StringRequest(sbURL.toString(), nvps, mDeleteCardListener,this);
		RequestManager.getInstance().add(request, this);
	}
	/**
	 * sendWithDrawCardBin(查询提现卡卡bin)
	 * @param s
	 */
	public void sendWithDrawCardBin(String s) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		
		nvps.add(new BasicNameValuePair("service", "withdraw_cardBin_query"));
		// The card number goes out as the only business field, URL-encoded and not decoded before
		// encryption.
		list.add(new BasicNameValuePair("cardNo", s));
		StringBuffer sbURL = new StringBuffer(AppConfig2.getInstance().withdrawUrl).append("withdrawCardBinQuery.do");
		String param = URLEncodedUtils.format(list, "UTF-8");
		try {
			nvps.add(new BasicNameValuePair("data", URLEncoder.encode(PbeCrypto.encrypt(param), "UTF-8")));
		} catch (Exception e) {
			StatisticsUtils.logException(e);
		}
		// Logging happens after "data" is built here, but it still only logs the URL, not the
		// payload.
		StatisticsUtils.log("volley request", sbURL.toString());
		StringRequest request = new StringRequest(sbURL.toString(), nvps, mWithDrawCardBinListener,this);
		RequestManager.getInstance().add(request, this);
	}
	/**
	 * sendOpenWithDraw(开通提现服务)
	 * @param b
	 */
	public void sendOpenWithDraw(Bundle b) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		
		nvps.add(new BasicNameValuePair("service", "withdraw_bankCard_bind"));
		list.add(new BasicNameValuePair("cardNo", b.getString("cardNo")));
		list.add(new BasicNameValuePair("accountNo", EPApp.getInstance().getUserInfo().getAccountNo()));
		list.add(new BasicNameValuePair("userName", b.getString("userName")));
		list.add(new BasicNameValuePair("bankCode", b.getString("bankCode")));
		StringBuffer sbURL = new StringBuffer(AppConfig2.getInstance().withdrawUrl).append("withdrawBankCardBind.do");
		String param = URLEncodedUtils.format(list, "UTF-8");
		try {
			// Decoding happens inline here, so a failure from encrypt or any other runtime
			// exception is not caught. Only UnsupportedEncodingException is handled, and if it is
			// thrown "data" is omitted.
			nvps.add(new BasicNameValuePair("data", URLEncoder.encode(PbeCrypto.encrypt(URLDecoder.decode(param,"UTF-8")), "UTF-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringRequest request = new StringRequest(sbURL.toString(), nvps, mOpenWithDrawListener,this);
		RequestManager.getInstance().add(request, this);
		
	}
	
	public void setQueryUserCard(ResponseCallback<NetResponse> mQueryUserCard) {
		this.mQueryUserCard = mQueryUserCard;
	}
	public void setDeleteCard(ResponseCallback<NetResponse> mDeleteCard) {
		this.mDeleteCard = mDeleteCard;
	}

	public void setWithDrawCardBin(ResponseCallback<NetResponse> mWithDrawCardBin) {
		this.mWithDrawCardBin = mWithDrawCardBin;
	}
	public void setOpenWithDraw(ResponseCallback<NetResponse> mOpenWithDraw) {
		this.mOpenWithDraw = mOpenWithDraw;
	}
}
