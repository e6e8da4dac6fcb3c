package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.paymentcode.collectmoney.prefs.ResultCallback;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.DayHistory;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.MonthStatement;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.YearStatement;
import com.mivaro.mobile.epa.paymentcode.network.AuthRetryRequest;

import org.json.JSONObject;

/**
 * Issues the three collect-money history queries. Each one puts userNo and pageIndex (plus
 * dateTime for day and month) into a JSON object, encrypts it with pbeLocalEncrypt and sends it as
 * the data query parameter through an AuthRetryRequest.
 */
public class HistoryRequest extends NetDataHelper {

	/**
	 * Yearly overview request; a "0000" response is parsed as a YearStatement. Failure codes:
	 * "-0x01" for a null response, "-0x02" for a null result, "-0x03" when parsing or onSuccess
	 * throws. Network errors pass a null code.
	 */
	public void queryHistory(int pageIndex, final ResultCallback callBack) {

		// userNo pageIndex
		String userNo = "";
		String pageIndexTemp = "";
		String encryString = "";
		// Any exception here, such as a failed cast or encryption, is only logged. The request
		// still goes out with the data parameter left empty.
		try {
			JSONObject jso = new JSONObject();
			RandomPassInfo rpm = RandomPassManager.getCurrentInfo();
			ExchangeRmdNumBean ern = (ExchangeRmdNumBean) rpm;
			userNo = ern.getCustNo();
			jso.put("userNo", userNo);
			// The page index is sent as a string, e.g. 2 becomes "2".
			pageIndexTemp = pageIndex + "";
			jso.put("pageIndex", pageIndexTemp);
			encryString = EpaEncrypt.pbeLocalEncrypt(jso.toString());
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)
				+ "receiptCode/historyReciver?data=" + encryString;
		Response.Listener<NetworkBean> listener = new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                if (response == null) {
					callBack.onFailure("-0x01", null);
					return;
				}
				JSONObject result = response.result;
				if (result == null) {
					callBack.onFailure("-0x02", null);
					return;
				}
				try {
					// Only "0000" counts as success. Any other code is passed on with the server's
					// message.
					if ("0000".equals(response.getResponseCode())) {
						callBack.onSuccess(new YearStatement(result));
					} else {
						callBack.onFailure(response.getResponseCode(), response.getResponseMsg());
					}
				} catch (Exception e) {
					callBack.onFailure("-0x03", null);
				}
            }
        };
		Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network-level failure: the code is null and the message falls back to "" when
                // there is no error object.
                callBack.onFailure(null, error != null ? error.getMessage() : "");
            }
        };
		AuthRetryRequest request = new AuthRetryRequest(url, listener, errorListener);
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
	}

	/**
	 * Receipts for one day; a null strDate is sent as "". A "0000" response is parsed as a
	 * DayHistory. Failure codes are the same as in queryHistory.
	 */
	public void queryDayReceipts(String strDate, int pageIndex, final ResultCallback callBack) {
		// userNo pageIndex
		String userNo = "";
		String pageIndexTemp = "";
		String encryString = "";
		try {
			JSONObject jso = new JSONObject();
			RandomPassInfo rpm = RandomPassManager.getCurrentInfo();
			ExchangeRmdNumBean ern = (ExchangeRmdNumBean) rpm;
			userNo = ern.getCustNo();
			jso.put("userNo", userNo);
			jso.put("dateTime", strDate == null ? "" : strDate);
			pageIndexTemp = pageIndex + "";
			jso.put("pageIndex", pageIndexTemp);
			encryString = EpaEncrypt.pbeLocalEncrypt(jso.toString());
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)
				+ "receiptCode/dayReciver?data=" + encryString;
		Response.Listener<NetworkBean> listener = new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                if (response == null) {
					callBack.onFailure("-0x01", null);
					return;
				}
				JSONObject result = response.result;
				if (result == null) {
					callBack.onFailure("-0x02", null);
					return;
				}
				try {
					if ("0000".equals(response.getResponseCode())) {
						callBack.onSuccess(new DayHistory(result));
					} else {
						callBack.onFailure(response.getResponseCode(), response.getResponseMsg());
					}
				} catch (Exception e) {
					callBack.onFailure("-0x03", null);
				}
            }
        };
		Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onFailure(null, error != null ? error.getMessage() : "");
            }
        };
		AuthRetryRequest request = new AuthRetryRequest(url, listener, errorListener);
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
	}

	/**
	 * Receipts for one month; a null strMonth is sent as "". A "0000" response is parsed as a
	 * MonthStatement. Failure codes are the same as in queryHistory.
	 */
	public void queryMonthReceipts(String strMonth, int pageIndex, final ResultCallback callBack) {
		// userNo pageIndex
		String userNo = "";
		String pageIndexTemp = "";
		String encryString = "";
		try {
			JSONObject jso = new JSONObject();
			RandomPassInfo rpm = RandomPassManager.getCurrentInfo();
			ExchangeRmdNumBean ern = (ExchangeRmdNumBean) rpm;
			userNo = ern.getCustNo();
			jso.put("userNo", userNo);
			jso.put("dateTime", strMonth == null ? "" : strMonth);
			pageIndexTemp = pageIndex + "";
			jso.put("pageIndex", pageIndexTemp);
			encryString = EpaEncrypt.pbeLocalEncrypt(jso.toString());
		} catch (Exception e) {
			LogUtils.logException(e);
		}

		String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade)
				+ "receiptCode/monthReciver?data=" + encryString;
		Response.Listener<NetworkBean> listener = new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                if (response == null) {
					callBack.onFailure("-0x01", null);
					return;
				}
				JSONObject result = response.result;
				if (result == null) {
					callBack.onFailure("-0x02", null);
					return;
				}
				try {
					if ("0000".equals(response.getResponseCode())) {
						callBack.onSuccess(new MonthStatement(result));
					} else {
						callBack.onFailure(response.getResponseCode(), response.getResponseMsg());
					}
				} catch (Exception e) {
					callBack.onFailure("-0x03", null);
				}
            }
        };
		Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onFailure(null, error != null ? error.getMessage() : "");
            }
        };
		AuthRetryRequest request = new AuthRetryRequest(url, listener, errorListener);
		VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
	}
	
	/**
	 * Left empty because each query reports errors through its own ErrorListener.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
