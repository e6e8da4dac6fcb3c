package com.mivaro.mobile.epa.raffle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.config2.EndpointConfig;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.net.request.BaseEpaRequestHelper;
import com.mivaro.mobile.epa.net.request.EpaBeanRequest2;
import com.mivaro.mobile.epa.net.request.RequestManager;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.raffle.result.RaffleResultBean;
import com.mivaro.mobile.epa.raffle.result.RaffleTicketBean;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.coupon.CouponResponse;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.PbeCrypto;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import text.CommonUtils2;

/**
 * @ClassName：RechargeNetHelper.java
 * @Description：充值成功后网络操作
 */
public class RechargeNetHelper extends BaseEpaRequestHelper {
	
	/**
	 * queryListener and changeListener must be set before their queries, because the response
	 * listeners call them without a null check.
	 */
	private UpdateCallback<ApiResponse> changeListener;
	private UpdateCallback<ApiResponse> queryListener;
	private UpdateCallback<CouponResponse> couponListener;
	
	public void setCouponListener(
			UpdateCallback<CouponResponse> couponListener) {
		this.couponListener = couponListener;
	}

	public void setQueryListener(UpdateCallback<ApiResponse> queryListener) {
		this.queryListener = queryListener;
	}

	public void setChangeListener(UpdateCallback<ApiResponse> changeListener) {
		this.changeListener = changeListener;
	}

	/**分享url前拼接地址**/
	private String previewUrl = CommonUtils2.appendTwoReturn(
		new StringBuilder(), EndpointConfig.getInstance().ftisBaseUrl,
		"preview/");
	/**
	 * 抢券开关回调
	 */
	private Response.Listener<ApiResponse> grabCouponListener = new Response.Listener<ApiResponse>() {
		// A response is dropped when it is null or no coupon listener is set.
		@Override
		public void onResponse(ApiResponse resp) {
			if (resp != null && couponListener != null) {
				CouponResponse data = new CouponResponse(resp.getJSONObjectData());
				couponListener.onUpdate(data);
			}
		}
	};
	
	/**
	 * 普通花币换券：查询抽奖结果
	 */
	private Response.Listener<ApiResponse> queryCouponsListener = new Response.Listener<ApiResponse>() {
		@Override
		public void onResponse(ApiResponse resp) {
			// Data is attached only when "success" is present and true; otherwise the listener
			// gets the response with no data.
			JSONObject json = resp.getJSONObjectData();
			if (json != null) {
				try {
					if (json.has("success") && json.getBoolean("success")) {
						RaffleTicketBean object = new RaffleTicketBean(json);
						resp.setData(object);
					}
				} catch (Exception e) {
					// A JSON failure is marked "define_error" with the jsonerror text, and the
					// listener is still called.
					resp.setErrorCode("define_error");
					resp.setErrorMessage(EPApp.instance.getResources().getString(
							R.string.jsonerror));
				}
			}
			queryListener.onUpdate(resp);
		}
	};
	
	/**
	 * 查询残余花币兑换结果
	 */
	private Response.Listener<ApiResponse> changeCouponListener = new Response.Listener<ApiResponse>() {
		@Override
		public void onResponse(ApiResponse resp) {
			JSONObject json = resp.getJSONObjectData();
			// Missing JSON is reported as null, the same as a network error. Data is attached
			// regardless of any success flag.
			if (json == null) {
				resp = null;
			} else {
				RaffleResultBean object = new RaffleResultBean(json);
				resp.setData(object);
			}
			changeListener.onUpdate(resp);
		}
	};
	
	/**
	 * 抢券开关
	 * @param payOrderId  支付授权号
	 */
	public void grabCoupon(String payOrderId){
		// Needs RandomPassManager's current info, since accountNo is read from it. The map is sent
		// PBE-encoded in "data" via GET, and errors go to this helper.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair serviceCode = new BasicNameValuePair("service",
				"calcute_and_grab_coupon");
		params.add(serviceCode);
		Map<String, String> map = new HashMap<String, String>();
		ExchangeRmdNumBean exchangeRmdNumBean = (ExchangeRmdNumBean) RandomPassManager
				.getCurrentInfo();
		map.put("accountNo", exchangeRmdNumBean.getAccountNo());
		map.put("payOrderId", payOrderId);
		map.put("equipmentId", DeviceInfoUtil.getPhoneIMEI(EPApp.instance));
		params.add(new BasicNameValuePair("data",builderPBEParam(map)));
		String url = builderUrl(EndpointConfig.getInstance().ftisBaseUrl, "coupons/calcuteAndGrabCoupon.do?",params);
		EpaBeanRequest2 others = new EpaBeanRequest2(Request.Method.GET, url.toString(), null, grabCouponListener,this);
		RequestManager.getInstance().addRequest(others, this, false);
	}
	
	/**
	 * 查询应急花币兑换
	 * @param orderNo  受理订单号
	 * @param activeCode 活动号
	 */
	public void queryChangeCouponsResult(String orderNo, String activeCode){
		// orderNo and activeCode are joined unescaped and encrypted whole as "data". Network
		// errors reach changeListener as null.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair serviceCode = new BasicNameValuePair("service",
				"change_coupons_result_query");
		params.add(serviceCode);
		StringBuffer buf = new StringBuffer(EndpointConfig.getInstance().rechargeCouponsUrl);
		buf.append("queryChangeCouponsResult.do");
		StringBuffer buffer = new StringBuffer();
		buffer.append("orderNo=" + orderNo);
		buffer.append("&activeCode=" + activeCode);
		LogUtils.d("params", buffer.toString());
		String entry = PbeCrypto.encrypt(buffer.toString());
		NameValuePair basicNameValuePair = new BasicNameValuePair("data", entry);
		params.add(basicNameValuePair);
		EpaBeanRequest2 viewRaffleResult = new EpaBeanRequest2(buf.toString(), params,
				changeCouponListener, new ErrorCallbackListener(changeListener));
		RequestManager.getInstance().addRequest(viewRaffleResult, this, false);
	}

	/**
	 * 普通花币换券：查询抽奖结果
	 * @param queryFlag 查询标记
	 * @param payOrderId 支付授权号
	 */
	public void queryRechargeCoupons(String queryFlag, String payOrderId){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair serviceCode = new BasicNameValuePair("service",
				"recharge_coupons_query");
		params.add(serviceCode);
		StringBuffer buffer = new StringBuffer();
		// 终端类型
		String tid = ""+13;
		buffer.append("terminalId=" + tid);
		// 查询标记
		String fg = queryFlag;
		buffer.append("&queryFlag=" + fg);
		buffer.append("&payOrderId=" + payOrderId);
		LogUtils.d("params", buffer.toString());
		String entry = PbeCrypto.encrypt(buffer.toString());
		NameValuePair basicNameValuePair = new BasicNameValuePair("data", entry);
		params.add(basicNameValuePair);
		StringBuffer buf = new StringBuffer(EndpointConfig.getInstance().rechargeCouponsUrl);
		buf.append("queryCouponsInfo.do");
		EpaBeanRequest2 viewRaffleResult = null;
		// Flag "1" sends errors to this helper, so queryListener gets no null and the dialog
		// stays. Flag "2" reports errors to queryListener as null. Only these two flags build a
		// request.
		if("1".equals(fg)){
			viewRaffleResult = new EpaBeanRequest2(buf.toString(), params,
					queryCouponsListener, this);
		}else if("2".equals(fg)){
			viewRaffleResult = new EpaBeanRequest2(buf.toString(), params,
					queryCouponsListener, new ErrorCallbackListener(queryListener));
		}
		RequestManager.getInstance().addRequest(viewRaffleResult, this, false);
	}
	
	/**
	 * 查询分享设置项
	 * @param string 活动key
	 */
	public void searchShareSet(String string, final UpdateCallback<ApiResponse> listener){
		// activityKey is encrypted and then URL-encoded, because it travels in a GET query.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair serviceCode = new BasicNameValuePair("service",
				"shareSetSearch");
		params.add(serviceCode);
		Map<String, String> map = new HashMap<String, String>();
		map.put("activityKey", string);
		String dataCode = "";
		// If encryption or encoding throws, data stays empty and the request is still sent.
		try {
			dataCode = URLEncoder.encode(PbeCrypto.encrypt(EpaCommonUtils.joinParamsLog(map)), "UTF-8");
		}catch (Exception e){
		}
		CommonUtils2.addNameValuePair("data", dataCode, params);
		String url = builderUrl(previewUrl, "shareSetSearch.do?", params);
		EpaBeanRequest2 others = new EpaBeanRequest2(
				Request.Method.GET, url, null,
				new Response.Listener<ApiResponse>() {
					@Override
					public void onResponse(final ApiResponse response) {
						// The listener gets null for both a null response and missing JSON. No
						// error listener is given, so network failures never reach it.
						if (response == null) {
							listener.onUpdate(null);
						} else {
							JSONObject json = response.getJSONObjectData();
							LogUtils.d("RechargeNetHelper", "wechatShareSetListener json = "
									+ json);
							if (json == null) {
								listener.onUpdate(null);
							} else {
								listener.onUpdate(response);
							}
						}
					}
				}, null);
		RequestManager.getInstance().addRequest(others, this, false);
	}
	
	/**
	 * Turns any Volley error into onUpdate(null), then closes both kinds of progress dialog.
	 */
	private class ErrorCallbackListener implements Response.ErrorListener {

		private UpdateCallback<ApiResponse> listener;

		public ErrorCallbackListener(UpdateCallback<ApiResponse> listener) {
			this.listener = listener;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			listener.onUpdate(null);
			ProgressDialogManager.getInstance().dismissProgress();
			CrossProgressDialog.dismissProgress();
		}
	}
	
}
