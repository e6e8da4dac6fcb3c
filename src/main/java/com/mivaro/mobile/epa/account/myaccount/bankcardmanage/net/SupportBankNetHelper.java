package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.network.core.ResponseCallback;
import com.mivaro.mobile.epa.net.core.StringRequest;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

/**
 * 支持银行列表
 */
public class SupportBankNetHelper extends BaseEpaRequestHelper{
	/**
	 * Despite the name, this is the service name sent in the "service" field, not a URL.
	 */
	private static final String SUPPORT_BANK_SERVICE_URL = "quickpay_useableBankList_query";
	
	private static final String SUPPORT_BANK_URL_HEAD = "http://203.0.113.10:8080/phonepad/quickpayService/";
	private static final String SUPPORT_BANK_DO_URL = "quickpayUseableBankListQuery";
	
	ResponseCallback<NetResponse> mDataListener;
    
    private Response.Listener<NetResponse> mListener = new SupportBankListener(this);
    
    private Response.ErrorListener mErrorListener = new SupportBankErrorListener(this);
    
    /**
     * Appends ".do?" so a query string can follow directly. For example,
     * "quickpayUseableBankListQuery" becomes "quickpayUseableBankListQuery.do?".
     */
    private String bulidServiceUrl(String servicePath) {
    	StringBuffer strBuffer = new StringBuffer(servicePath).append(".do?");
    	return strBuffer.toString();
    }
    
    /**
     * 查询支持银行列表
     */
    public void getSupportBankList() {
    	List<NameValuePair> nv = new ArrayList<NameValuePair>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("terminalCode", "12");
		nv.add(new BasicNameValuePair("service", SUPPORT_BANK_SERVICE_URL));
		// "data" is built from params before "service" is added below, so the encrypted payload
		// holds only terminalCode.
		nv.add(new BasicNameValuePair("data", builderPBEParam(params)));
		// The return value is discarded. The URL actually used is the one built on the next lines.
		builderUrl(SUPPORT_BANK_URL_HEAD, bulidServiceUrl(SUPPORT_BANK_DO_URL), nv);
		params.put("service", SUPPORT_BANK_SERVICE_URL);
    	// This uses builderParam on the map, which by then holds both terminalCode and service, so
    	// the GET query carries them unencrypted. The PBE "data" value in nv is not sent.
    	String url = SUPPORT_BANK_URL_HEAD + bulidServiceUrl(SUPPORT_BANK_DO_URL) + builderParam(params);
    	StatisticsUtils.log("URL = " + url);
    	// GET with no body params, and with a dedicated error listener instead of this helper.
    	StringRequest request = new StringRequest(Request.Method.GET, url, null, mListener, mErrorListener);
		RequestManager.getInstance().add(request, this);
    }

	public void setNetDataListener(ResponseCallback<NetResponse> dataListener) {
		mDataListener = dataListener;		
	}
}
