package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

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

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Posts the removal of one group member. A success result carries no data, a rejection carries
 * returnMsg, and a parse error gives null.
 */
public class YXQuitGroupByAdminTask extends SuningJsonTask {
    private Context context;
    private final static String TAG = "YXQuitGroupByAdminTask";
    private String sessionId;
    private String groupId;
    private String groupMemberId;

    public YXQuitGroupByAdminTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<NameValuePair>();
        data.add(new BasicNameValuePair("sessionId", sessionId));
        data.add(new BasicNameValuePair("groupId", groupId));
        data.add(new BasicNameValuePair("groupMemberId", groupMemberId));
        data.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return data;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getQuitGroupByAdminUrl();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String sessionId, String groupId, String groupMemberId) {
        // A null argument makes the call a no-op. For non-null input the ternaries leave values
        // unchanged, so empty strings are sent as empty.
        if (null == sessionId || null == groupId || null == groupMemberId) {
            return;
        }
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.groupMemberId = TextUtils.isEmpty(groupMemberId) ? "" : groupMemberId;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // Log code 2102 marks an empty response; 2101 below marks parse failures.
        if (null == response) {
            // 日志收集 接口访问失败 返回结果为空
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                    getUrl(), LogStatisticsUtils.getLogCode("kickoutofgroup", "2102"),
                    "接口成功数据为空,群ID_" + groupId + ",群成员_" + groupMemberId, YXQuitGroupByAdminTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            String body = response.optString("body");
            // The payload is a JSON string inside "body". A missing body fails to parse and ends
            // in the catch block.
            JSONObject jsonObjectBody = new JSONObject(body);
            String code = jsonObjectBody.optString("returnCode");
            // Only "Y" is success. Rejections return returnMsg and, unlike parse failures, are not
            // sent to LogStatisticsUtils.
            if (!"Y".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                String message = jsonObjectBody.optString("returnMsg");
                return new CommonNetResult<String>(false, message);
            } else {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                // No payload on success; the processor reads only isSuccess().
                return new CommonNetResult<String>(true, null);
            }

        } catch (Exception e) {
            // 日志收集
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                    getUrl(), LogStatisticsUtils.getLogCode("kickoutofgroup", "2101"),
                    "管理员踢群异常,群ID_" + groupId + ",群成员_" + groupMemberId, YXQuitGroupByAdminTask.class);
            CommonUtils2.logException("_fun#onNetResponse error: ", e, TAG);
        }
        // Reached only after an exception; the processor reports it as failed(null).
        return null;
    }
}
