package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 退群请求任务类
 */
public class YXQuitGroupTask extends SuningJsonTask {

    private static final String TAG = "YXQuitGroupTask";

    private String sessionId;
    private String groupId;
    private Context context;

    public YXQuitGroupTask(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getQuitGroupUrl();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("groupId", groupId));
        // The app code comes from the global config whenever the body is built.
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError errorResult) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 设置请求参数
     * @param sessionId
     * @param groupId
     */
    public void setParams(String sessionId, String groupId) {
        // A null argument leaves both fields unchanged; a fresh task then posts null sessionId and
        // groupId.
        if (sessionId == null || groupId == null) {
            return;
        }
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");

        // A null response is recorded with code 2102 and returns null.
        if (null == response) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信群聊页面", getUrl(),
                    LogStatisticsUtils.getLogCode("leavegroup", "2102"), "接口成功数据为空,群ID_" + this.groupId, YXQuitGroupTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            // The payload is a JSON string under "body" and is parsed a second time; a missing or
            // malformed body throws into the catch.
            String bodyStr = response.optString("body");
            JSONObject body = new JSONObject(bodyStr);
            String returnCode = body.optString("returnCode");
            // Any code other than "Y", including a missing one, becomes a failed result whose data
            // is the server's returnMsg; success carries no data.
            if (!"Y".equals(returnCode)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + returnCode);
                String returnMsg = body.optString("returnMsg");
                return new CommonNetResult<>(false, returnMsg);
            } else {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + returnCode);
                return new CommonNetResult<>(true,null);
            }
        } catch (Exception e) {
            // Parse failures are recorded with code 2101 and the method returns null, which the
            // processor reports as failed(null).
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信群聊页面", getUrl(),
                    LogStatisticsUtils.getLogCode("leavegroup", "2101"), "解析数据异常,群ID_" + this.groupId, YXQuitGroupTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }
}
