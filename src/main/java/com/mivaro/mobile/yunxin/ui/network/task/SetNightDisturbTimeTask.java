package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DeviceUtils;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 【夜间设置时间】
 */

public class SetNightDisturbTimeTask extends FormJsonBaseTask {
    /**
     * Read once when the task is built, so a later change to the configured app code does not
     * reach a task that already exists.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    private Context context;
    /**
     * These fields start as empty strings so every key is still present in the JSON body if
     * setParams is never called. org.json drops a key whose value is put as null.
     */
    private String token = "";
    private String startTime = "";
    private String endTime = "";
    private String custNo = "";
    private static final String TAG = "SetNightDisturbTimeTask";

    public SetNightDisturbTimeTask(Context context) {
        this.context = context;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError errorResult) {
        // A network error gives a null result and, unlike an empty response, logs no failure
        // statistics.
        return null;
    }

    @Override
    public String getPostBody() {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the fields added so far are still serialised and sent.
        try {
            jsonObject.put("appCode", appCode);
            jsonObject.put("token", token);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("custNo", custNo);
            jsonObject.put("deviceType", DeviceUtils.getAndroidDisturbDeviceType());
        } catch (JSONException e) {
            CommonUtils2.logException("_fun#getPostBody:occurred exception e = ", e, TAG);
        }
        return jsonObject.toString();
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinSetNightDisturbTimeUrl();
    }

    /**
     * Call this before the task runs. The push token is read now rather than when the request is
     * sent, and psaId is sent as custNo.
     */
    public void setParams(String psaId,String start, String end) {
        token = PushUtils.getCurrentToken(context);
        startTime = start;
        endTime = end;
        custNo = psaId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SetNightDisturbTimeTask{");
        sb.append("appCode='").append(appCode).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", startTime='").append(startTime).append('\'');
        sb.append(", endTime='").append(endTime).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);

        if (null == jsonObject) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(),
                    LogStatisticsUtils.getLogCode("appmcpushs", "2102"),
                    "接口成功数据为空,Failed token = " + token + ",startTime = " + startTime + ",endTime = " + endTime, SetNightDisturbTimeTask.class);
            return null;
        }
        try {
            String code = jsonObject.optString("code");
            // Only code "0" counts as success. Any other code, or a missing one (optString gives
            // ""), is logged under 2101 and returns the server's message.
            if ("0".equals(code)) {
                return new CommonNetResult<>(true, null);
            } else {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(),
                        LogStatisticsUtils.getLogCode("appmcpushs", "2101"), "接口成功返回异常,Failed token = "
                                + token + ",startTime = " + startTime + ",endTime = " + endTime, getClass());
                return new CommonNetResult<>(false, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            // After an exception the code falls through to the same 2102 log and null result used
            // for a null response.
            SuningLog.e(TAG, "_fun#onNetResponse occurred exception");
        }

        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(),
                LogStatisticsUtils.getLogCode("appmcpushs", "2102"),
                "接口成功数据为空,Failed token = " + token + ",startTime = " + startTime + ",endTime = " + endTime, SetNightDisturbTimeTask.class);
        return null;
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
