package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import text.CommonUtils2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 开启或关闭推送的任务.
 */
public class PushSwitchTask extends SuningJsonTask {

	private static String TAG = "PushSwitchTask";

	/**
	 * These defaults are sent if setParams is never called: an empty token and pushSwitch "1".
	 */
	private String deviceToken = "";

	private String pushSwitch = "1";

	private Context context;

	public PushSwitchTask(Context context) {
		this.context = context;
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> formparams = new ArrayList<NameValuePair>();
		formparams.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
		formparams.add(new BasicNameValuePair("deviceType", "1"));
		formparams.add(new BasicNameValuePair("deviceToken", deviceToken));
		formparams.add(new BasicNameValuePair("pushSwitch", pushSwitch));
		return formparams;
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public String getUrl() {
		return YunxinChatConfig.getInstance(context).getChatTimelyYunXinPushSwitchUrl();
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {
		try {
			if (jsonObject == null) {
				LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(), LogStatisticsUtils.getLogCode("appmcpushs", "2102"), "接口成功数据为空",
						getClass());
				return new BasicNetResult(false);
			} else {
				// Only a "result" equal to "success", ignoring case, counts as success. Any other
				// value yields false and is logged with code 2101.
				String success = jsonObject.optString("result");
				if ("success".equalsIgnoreCase(success)) {
					return new BasicNetResult(true);
				} else {
					LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(), LogStatisticsUtils.getLogCode("appmcpushs", "2101"), "接口成功返回异常",
							getClass());
					return new BasicNetResult(false);
				}
			}
		} catch (Exception e) {
			// A parse exception returns null rather than a false result, so callers see a third
			// outcome.
			LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(), LogStatisticsUtils.getLogCode("appmcpushs", "2102"), "接口成功数据为空",
					PushSwitchTask.class);
			CommonUtils2.logWarning("_fun#onNetResponse error: ", e, TAG);
			return null;
		}
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
		// A network error yields a plain false result, with no statistics log.
		return new BasicNetResult(false);
	}

	/**
	 * 设置参数
	 * @param deviceToken 推送token
	 * @param pushSwitch 推送开关
	 */
	public void setParams(String deviceToken, String pushSwitch) {
		// The token is URL-encoded here, once. A null or empty token, or an encoding failure,
		// keeps the previous value, which is "" by default.
		if (!TextUtils.isEmpty(deviceToken)) {
			try {
				this.deviceToken = URLEncoder.encode(deviceToken, "UTF-8");
			} catch (Throwable e) {
			}
		}
		// pushSwitch is stored as given, even if null or empty.
		this.pushSwitch = pushSwitch;
	}
}
