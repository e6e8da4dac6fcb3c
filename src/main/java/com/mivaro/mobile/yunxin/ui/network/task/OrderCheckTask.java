package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.OrderCheckEntitiy;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单检测任务类
 */
public class OrderCheckTask extends SuningJsonTask {

	private static final String TAG = "OrderCheckTask";

	private String params;

	private Context context;

	public OrderCheckTask(Context context) {
		this.context = context;
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		formparams.add(new BasicNameValuePair("params", params));
		String memberId = "";
		// Without user info the memberId is still sent, as an empty string.
		if (YunxinChatConfig.getInstance(context).getUserInfo() != null) {
			memberId = YunxinChatConfig.getInstance(context).getUserInfo().custNum;
		}
		formparams.add(new BasicNameValuePair("memberId", memberId));
		return formparams;
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public String getUrl() {
		return YunxinChatConfig.getInstance(context).getChatTimelyYunXinQueryOrderInfoUrl();
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {
		CommonUtils2.logWithPrefix("_fun#onNetResponse:jsonObject = ", jsonObject, TAG);
		// A null response and a missing "body" log the same failure code and both return null, so
		// callers cannot tell them apart.
		if (jsonObject == null) {
			SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("ordercheck", "2102"), "接口成功数据为空,Invalid Data params = " + this.params);
			return null;
		}
		try {
			JSONObject bodyObject = jsonObject.optJSONObject("body");
			if (bodyObject == null) {
				SuningLog.w(TAG, "_fun#onNetResponse:bodyObject is null");
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("ordercheck", "2102"), "接口成功数据为空,Invalid Data params = " + this.params);
				return null;
			}
			String afterSaleFlag = bodyObject.optString("afterSaleFlag");
			String returnUrl = bodyObject.optString("returnUrl");
			String errorCode = bodyObject.optString("errorCode");
			// "returnUrl" arrives as a JSON string and only its "app" field is kept. If that text
			// is not valid JSON, the constructor throws and the whole response becomes null.
			if (!TextUtils.isEmpty(returnUrl)) {
				JSONObject returnUrlObj = new JSONObject(returnUrl);
				returnUrl = returnUrlObj.optString("app");
			}
			String errorMessage = bodyObject.optString("errorMassage");
			OrderCheckEntitiy orderCheckEntitiy = new OrderCheckEntitiy();
			orderCheckEntitiy.setErrorMessage(errorMessage);
			orderCheckEntitiy.setAtferSaleFlag(afterSaleFlag);
			orderCheckEntitiy.setReturnUrl(returnUrl);
			// Known error codes map onto two labels. An empty errorCode counts as "修改失败". Any
			// other non-empty code leaves modifiable unset.
			if ("M001".equals(errorCode) || "M002".equals(errorCode) || "M005".equals(errorCode) || "M007".equals(errorCode)
			        || "M008".equals(errorCode) || "M010".equals(errorCode) || "M009".equals(errorCode)) {
			    orderCheckEntitiy.setModifiable("修改过期");
			} else if ("M003".equals(errorCode) || "M004".equals(errorCode) || "M006".equals(errorCode) || "M000".equals(errorCode) || TextUtils.isEmpty(errorCode)) {
			    orderCheckEntitiy.setModifiable("修改失败");
			}
			// The result is marked successful whenever the body was parsed, whatever errorCode
			// says.
			CommonNetResult<OrderCheckEntitiy> commonNetResult = new CommonNetResult<OrderCheckEntitiy>(true, orderCheckEntitiy);
			return commonNetResult;
		} catch (Exception e) {
			CommonUtils2.logWithPrefix("_fun#onNetResponse:json exception = ", e, TAG);
			return null;
		}
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
		SuningLog.w(TAG, "_fun#onNetErrorResponse");
		return null;
	}

	/**
	 * 设置参数
	 * @param params 参数
	 */
	public void setParams(String params) {
		this.params = params;
	}
}
