package com.mivaro.mobile.epa.account.net.bill;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.network.core.BaseNetHelper;
import com.mivaro.mobile.epa.network.core.ErrorMessageUtil;
import com.mivaro.mobile.epa.network.core.RequestManager;
import com.mivaro.mobile.epa.network.core.ResponseCallback;
import com.mivaro.mobile.epa.network.core.StringRequest;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.model.bill.BillListInfo;
import com.mivaro.mobile.epa.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Singleton that issues the utility bill query and forwards each result to the one callback set
 * through setSDMBillData.
 */
public class SDMBillNetDataHelper extends BaseNetHelper {
	private static SDMBillNetDataHelper helper = null;
	private AppConfig2 config = AppConfig2.getInstance();
	ResponseCallback<BillListInfo> mSDMBillData;

	/**
	 * On a network error a toast is shown and the callback receives null, so callers must treat
	 * null as failure.
	 */
	private Response.ErrorListener lifeError = new Response.ErrorListener() {
		public void onErrorResponse(VolleyError error) {
			ToastUtils.show(ErrorMessageUtil.getMessage(error));
			if (mSDMBillData != null) {
				mSDMBillData.onUpdate(null);
			}
		}
	};
	
	/**
	 * A null response is reported the same way as an error; a non-null one is wrapped in
	 * BillListInfo. Without a callback the result is dropped.
	 */
	private Response.Listener<NetResponse> mSDMBillsListener = new Response.Listener<NetResponse>() {
		public void onResponse(NetResponse response) {
			if (response == null) {
				ToastUtils.show(EPApp.getInstance().getResources().getString(R.string.network_not_normal));
				if (mSDMBillData != null) {
					mSDMBillData.onUpdate(null);
				}
			} else {
				if (mSDMBillData != null) {
					BillListInfo data = new BillListInfo(response.getData());
					mSDMBillData.onUpdate(data);
				}
			}
		}
	};
	private SDMBillNetDataHelper() {
	}

	/**
	 * Synchronized so concurrent first calls cannot create two helpers.
	 */
	public synchronized static SDMBillNetDataHelper getInstance() {
		if (helper == null) 
			helper = new SDMBillNetDataHelper();
		return helper;
	}
	
	/**
	 * The extras must carry "current_page" and "page_size"; page_size is sent under the name
	 * "page_num".
	 */
	public void sendSDMBillRequest(Bundle extras) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service", "charge_order_query"));
		params.add(new BasicNameValuePair("partner", "SN_ANDROID"));
		params.add(new BasicNameValuePair("type_code", "01|02|03|04|05|06"));
		// Reads custNo and accountNo from the current user info, so a user must be set before this
		// is called.
		params.add(new BasicNameValuePair("cust_no", EPApp.getInstance().getUserInfo().getCustNo()));
		params.add(new BasicNameValuePair("account_no", EPApp.getInstance().getUserInfo().getAccountNo()));
		params.add(new BasicNameValuePair("time_type", "3"));
		String current_page = extras.getString("current_page");
		String page_size = extras.getString("page_size");
		params.add(new BasicNameValuePair("current_page", current_page));
		params.add(new BasicNameValuePair("page_num", page_size));
		String url = config.chargeServiceUrl + "waterElecGasCharge.do";
		// Parameters are UTF-8 form-encoded and appended as a GET query string.
		url = url + "?" + URLEncodedUtils.format(params, HTTP.UTF_8);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, null, mSDMBillsListener, lifeError);
		RequestManager.getInstance().addRequest(stringRequest, this);
	}
	
	/**
	 * Replaces any earlier callback; responses still in flight go to the newest one.
	 */
	public void setSDMBillData(ResponseCallback<BillListInfo> mSDMBillData) {
		this.mSDMBillData = mSDMBillData;
	}
}
