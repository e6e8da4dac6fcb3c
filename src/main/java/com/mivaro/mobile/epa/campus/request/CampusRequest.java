package com.mivaro.mobile.epa.campus.request;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.net.request.VolleyErrorHelper2;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Each request sends a plain "service" name plus one "data" field holding the PbeCrypto-encrypted,
 * form-encoded business fields. All requests to schoolCardUrl share responseListener.
 */
public class CampusRequest<T> extends BaseEpaRequestHelper {
	// 请求监听
	private UpdateCallback<T> callback;
	String requestTag = "";

	/**
	 * This must be set before a response arrives, because it is the target type for
	 * JSON.parseObject.
	 */
	private Class<T> dataClass; // 数据实体的class

	public void setCallbackListener(UpdateCallback<T> callback) {
		this.callback = callback;
	}

	public void setDataClass(Class<T> clazz) {
		this.dataClass = clazz;
	}

	/**
	 * Only queryOrderList uses this listener, and it reports failures to the callback as
	 * onUpdate(null). The other requests use this class's onErrorResponse, which does not notify
	 * the callback.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
			if (callback != null) {
				callback.onUpdate(null);
			}
		}
	};

	private Response.Listener<ApiResponse> responseListener = new Response.Listener<ApiResponse>() {
		@Override
		public void onResponse(ApiResponse response) {
			// The progress dialog is dismissed first, so it closes on every delivered response,
			// including empty ones.
			ProgressDialog2.dismissProgress();
			try {
				// A null response or missing data object is reported as onUpdate(null), the same
				// result as a parse failure.
				if (response == null || response.getJSONObjectData() == null) {
					if (callback != null) {
						callback.onUpdate(null);
					}
					return;
				}
				response.getJSONObjectData().toString();
				T date = JSON.parseObject(response.getJSONObjectData().toString(), dataClass);
				if (callback != null) {
					callback.onUpdate(date);
				}
			} catch (Exception e) {
				callback.onUpdate(null);
			}
		}
	};

	/**
	 * 一卡通账单查询
	 */
	public void queryChargeHistory(Bundle bundle) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		List<NameValuePair> pbeParams = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service", "history_card"));
		// Any exception inside this block means no request is sent and the callback is never
		// called.
		try {
			String memberId = bundle.getString("memberId");
			String logText = "sendChargeHistoryRequest  " + memberId;

			pbeParams.add(new BasicNameValuePair("userNo", memberId));
			// Fields are form-encoded before encryption. For example, userNo 123 becomes
			// "userNo=123".
			String pbeParam = PbeCrypto.encrypt(URLEncodedUtils.format(pbeParams, "UTF-8"));
			params.add(new BasicNameValuePair("data", pbeParam));
			String url = EndpointConfig.getInstance().schoolCardUrl + "queryHistoryCard.do";
			EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, params, responseListener, this);
			RequestManager.getInstance().addRequest(beanRequest, this, false);
		} catch (Exception e) {

		}

	}

	/**
	 * 查询订单明细
	 */
	public void queryOrderDetail(Bundle bundle) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service", "query_order_detail"));
		List<NameValuePair> pbeParams = new ArrayList<NameValuePair>();
		// If building the encrypted field fails, the request is still sent, but without a "data"
		// parameter.
		try {
			pbeParams.add(new BasicNameValuePair("orderNo", bundle.getString("orderNo")));
			String pbeParam = PbeCrypto.encrypt(URLEncodedUtils.format(pbeParams, "UTF-8"));
			params.add(new BasicNameValuePair("data", pbeParam));
		} catch (Exception e) {

		}
		String url = EndpointConfig.getInstance().schoolCardUrl + "queryOrderDetail.do";
		EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, params, responseListener, this);
		text.CommonUtils2.applyUomParams(beanRequest, "zd", "school", false);
		RequestManager.getInstance().addRequest(beanRequest, this, false);
	}

	/**
	 * 查询订单列表
	 */
	public void queryOrderList(Bundle bundle) {

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		List<NameValuePair> pbeParams = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service", "query_order_list"));

		try {
			// If reading account info fails, the fields added before the failure are still
			// encrypted and sent.
			ExchangeRmdNumBean rmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
			String num = rmdNumBean.getAccountNo(); // 会员号

			pbeParams.add(new BasicNameValuePair("userNo", num));
			// Bundle.getInt returns 0 when "pageNo" is absent. With pageNo 2 the encoded text is
			// "userNo=…&pageNo=2&pageSize=10&recentDays=90".
			pbeParams.add(new BasicNameValuePair("pageNo", bundle.getInt("pageNo") + ""));
			pbeParams.add(new BasicNameValuePair("pageSize", "10"));
			pbeParams.add(new BasicNameValuePair("recentDays", "90"));
		} catch (Exception e) {

		}
		String pbeParam = PbeCrypto.encrypt(URLEncodedUtils.format(pbeParams, "UTF-8"));
		params.add(new BasicNameValuePair("data", pbeParam));

		String url = EndpointConfig.getInstance().schoolCardUrl + "queryOrderList.do";

		EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, params, responseListener, errorListener);
		RequestManager.getInstance().addRequest(beanRequest, this, false);
	}

	/**
	 * 查询校园卡概要(余额)
	 */
	public void queryBalance(Bundle bundle) {
		// No exception handling here, so a failure reading account info or encrypting propagates
		// to the caller.
		List<NameValuePair> pbeParams = new ArrayList<NameValuePair>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service", "query_balance"));
		pbeParams.add(new BasicNameValuePair("cardNo", bundle.getString("cardNo")));
		pbeParams.add(new BasicNameValuePair("studentNo", bundle.getString("studentNo")));

		pbeParams.add(new BasicNameValuePair("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo()));
		pbeParams.add(new BasicNameValuePair("studentName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName()));
		pbeParams.add(new BasicNameValuePair("schoolId", bundle.getString("schoolId")));

		String pbeParam = PbeCrypto.encrypt(URLEncodedUtils.format(pbeParams, "UTF-8"));
		params.add(new BasicNameValuePair("data", pbeParam));
		String url = EndpointConfig.getInstance().schoolCardUrl + "balanceInfo.do";
		EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, params, responseListener, this);
		RequestManager.getInstance().addRequest(beanRequest, this, false);
	}

	/**
	 * 校园卡充值
	 */
	public void createRechargeOrder(Bundle bundle) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		List<NameValuePair> pbeParams = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service", "createRechargeOrderNew"));
		// Any exception here returns without sending a request or calling the callback.
		try {
			pbeParams.add(new BasicNameValuePair("cardNo", bundle.getString("cardNo")));
			pbeParams.add(new BasicNameValuePair("studentNo", bundle.getString("studentNo")));
			pbeParams.add(new BasicNameValuePair("studentName", bundle.getString("studentName")));
			pbeParams.add(new BasicNameValuePair("schoolId", bundle.getString("schoolId")));
			pbeParams.add(new BasicNameValuePair("rechargeAmount", bundle.getString("rechargeAmount")));
			pbeParams.add(new BasicNameValuePair("userNo", bundle.getString("userNo")));
			pbeParams.add(new BasicNameValuePair("mobileNo", bundle.getString("mobileNo")));
			// channel, clientVersion and rechargeType must match the values applyOrder puts into
			// its map.
			pbeParams.add(new BasicNameValuePair("channel", "0102"));
			pbeParams.add(new BasicNameValuePair("clientVersion", "2"));
			pbeParams.add(new BasicNameValuePair("applySerial", bundle.getString("applySerial")));
			pbeParams.add(new BasicNameValuePair("providerOrderId", bundle.getString("providerOrderId")));
			pbeParams.add(new BasicNameValuePair("promotionId", bundle.getString("promotionId")));
			pbeParams.add(new BasicNameValuePair("discountAmount", bundle.getString("discountAmount")));
			pbeParams.add(new BasicNameValuePair("rechargeType", "40"));

			String pbeParam = PbeCrypto.encrypt(URLEncodedUtils.format(pbeParams, "UTF-8"));
			params.add(new BasicNameValuePair("data", pbeParam));

		} catch (Exception e) {
			return;
		}
		String url = EndpointConfig.getInstance().schoolCardUrl + "createRechargeOrderNew.do";
		EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, params, responseListener, this);
		RequestManager.getInstance().addRequest(beanRequest, this, false);

	}

	// 继续支付
	public void repayOrder(Bundle bundle) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		List<NameValuePair> pbeParams = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service", "repay"));
		try {
			ExchangeRmdNumBean rmdNumBean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
			String num = rmdNumBean.getAccountNo(); // 会员号

			pbeParams.add(new BasicNameValuePair("userNo", num));
			pbeParams.add(new BasicNameValuePair("orderNo", bundle.getString("orderNo")));
			pbeParams.add(new BasicNameValuePair("terminalId", "13"));
		} catch (Exception e) {

		}
		String pbeParam = PbeCrypto.encrypt(URLEncodedUtils.format(pbeParams, "UTF-8"));
		params.add(new BasicNameValuePair("data", pbeParam));

		String url = EndpointConfig.getInstance().schoolCardUrl + "rePayNew.do";
		EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, params, responseListener, this);
		text.CommonUtils2.applyUomParams(beanRequest, "zd", "school", false);
		RequestManager.getInstance().addRequest(beanRequest, this, false);
	}

	/**
	 * 查询学校列表
	 */
	public void queryAreaAndSchool() {
		List<NameValuePair> pbeParams = new ArrayList<NameValuePair>();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("service", "area_and_school"));
		pbeParams.add(new BasicNameValuePair("userNo", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo()));
		String pbeParam = PbeCrypto.encrypt(URLEncodedUtils.format(pbeParams, "UTF-8"));
		params.add(new BasicNameValuePair("data", pbeParam));
		String url = EndpointConfig.getInstance().schoolCardUrl + "queryAreaAndSchool.do";
		EpaBeanRequest2 beanRequest = new EpaBeanRequest2(url, params, responseListener, this);
		RequestManager.getInstance().addRequest(beanRequest, this, false);
	}

	/**
	 * 充值前获取订单号
	 */
	public void applyOrder(Map<String, String> parma) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("service", "applyOrder"));
			// These puts write into the caller's map and replace any entries with the same keys,
			// so the map must be mutable.
			parma.put("channel", "0102");
			parma.put("clientVersion", "2");
			parma.put("rechargeType", "40");
			String logText = "preOrderRequest parma = " + parma.toString();
			String pbeParam = builderPBEParam(parma);
			params.add(new BasicNameValuePair("data", pbeParam));
		} catch (Exception e) {
		}
		String domain = EndpointConfig.getInstance().schoolCardUrl;
		String url = builderUrl(domain, "applyOrder" + ".do?", params);
		EpaBeanRequest2 beanRequest = new EpaBeanRequest2(Method.GET, url, null, responseListener, this);
		RequestManager.getInstance().addRequest(beanRequest, this, false);
	}

	/**
	 * This is the error listener for every request except queryOrderList. It shows the error and
	 * dismisses all three progress dialogs, but never notifies the callback.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showMessage(VolleyErrorHelper2.getErrorMessage(error));
		ProgressDialogManager.getInstance().dismissProgress();
		CrossProgressDialog.dismissProgress();
		ProgressDialog2.dismissProgress();
	}

}
