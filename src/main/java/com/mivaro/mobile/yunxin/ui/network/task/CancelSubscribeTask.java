package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelSubscribeTask extends FormJsonBaseTask {

    private static final String TAG = "CancelSubscribeTask";
    /**
     * appCode is read once, when the task is constructed; later changes to YunXinConfig do not
     * reach this task.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    private String status = "";
    private String custNo = "";
    private String feedId = "";
    private String feedType = "";
    private Context context;

    public CancelSubscribeTask(Context context) {
        this.context = context;
    }

    @Override
    public String getPostBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", appCode);
            // custNo is sent under the key "userCode".
            jsonObject.put("userCode", custNo);
            jsonObject.put("status", status);
            jsonObject.put("feedId", feedId);
            jsonObject.put("feedType", feedType);
        } catch (JSONException e) {
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }

        return jsonObject.toString();
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getCancelSubscribeUrl();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * status is always "1" here. The login id is read from the database at call time, so calling
     * this before login sends whatever getLoginId returns then.
     */
    public void setParams(String feedId, String feedType) {
        status = "1";
        custNo = DataBaseManager.getLoginId(context);
        this.feedId = feedId;
        this.feedType = feedType;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + response);
        // A null response is logged with code 2102, the same code as the exception path below.
        if (null == response) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信消息中心",
                    getUrl(), LogStatisticsUtils.getLogCode("appmcpushs", "2102"), "接口成功数据为空, " + toString(), CancelSubscribeTask.class);
            return null;
        }

        try {
            String code = response.optString("code");
            // Success carries no payload; the caller gets only the success flag.
            if ("0".equals(code)) {
                return new CommonNetResult<String>(true, null);
            }

            // Any code other than "0" is logged as 2101 and returned as a failure that carries the
            // server's "message" text.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信消息中心", getUrl(),
                    LogStatisticsUtils.getLogCode("appmcpushs", "2101"), "接口成功返回异常, " + toString(), getClass());
            return new CommonNetResult<String>(false, response.optString("message"));
        } catch (Exception e) {
            // An exception is logged with the same 2102 code and text as a null response, then
            // null is returned.
            SuningLog.e(TAG, "_fun#onNetResponse occurred exception");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心",
                    getUrl(), LogStatisticsUtils.getLogCode("appmcpushs", "2102"), "接口成功数据为空, " + toString(), CancelSubscribeTask.class);
        }

        return null;
    }

    /**
     * This text goes into the statistics log messages, so it includes the context and the login
     * id.
     */
    @Override
    public String toString() {
        return "CancelSubscribeTask{" +
                "context=" + context +
                ", appCode='" + appCode + '\'' +
                ", status='" + status + '\'' +
                ", custNo='" + custNo + '\'' +
                ", feedId='" + feedId + '\'' +
                ", feedType='" + feedType + '\'' +
                '}';
    }
}
