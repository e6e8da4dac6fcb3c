package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Tells the server that this session opened a group. On a "Y" reply it stores the local time of
 * entering that group. It never produces a result object.
 */
public class UploadOpenGroupTask extends SuningJsonTask {
    private static final String TAG = "UploadOpenGroupTask";
    private Context context;
    private String sessionId = "";
    private String groupId = "";

    public UploadOpenGroupTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("sessionId", sessionId));
        parameter.add(new BasicNameValuePair("groupId", groupId));
        // The app code comes from the global config, not from the caller.
        parameter.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return parameter;
    }

    @Override
    public String getUrl() {
        // The application context is used so that config lookup does not depend on the caller's
        // context.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getUploadOpenGroupUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError snError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // A network error yields no result, so a result listener sees null just as it does on
        // success.
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(
                    context, "云信通道选择", getUrl(), LogStatisticsUtils.getLogCode("appchannellist", "2102"), "接口成功数据为空", UploadOpenGroupTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // Here "body" holds a JSON string that is parsed a second time below, not a nested
            // object. A missing or empty body returns without a statistics log.
            String strBody = jsonObject.optString("body");
            if (TextUtils.isEmpty(strBody)) {
                return null;
            }
            JSONObject jObject = new JSONObject(strBody);
            String returnCode = jObject.optString("returnCode");
            // The match ignores case. The timestamp is keyed by the groupId in the reply, not the
            // one that was sent.
            if ("Y".equalsIgnoreCase(returnCode)) {
                YXGroupChatMsgHelper.getInstance().setEntryGroupChatTime(context, jObject.optString("groupId"), System.currentTimeMillis());
            }
        } catch (Exception e) {
            // Parse errors are swallowed after being logged under the same statistics code as a
            // null response.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(
                    context, "云信通道选择", getUrl(), LogStatisticsUtils.getLogCode("appchannellist", "2102"), "接口成功数据为空", UploadOpenGroupTask.class);
            SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
        }
        // Every path returns null.
        return null;
    }

    /**
     * The session id is read when this is called, not when the request is sent, so call this just
     * before execute.
     */
    public void setParams(String groupId) {
        sessionId = ConnectionManager.getInstance().getSessionId();
        if (TextUtils.isEmpty(groupId)) {
            // A null or empty groupId is sent as "".
            groupId = "";
        }
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        return "GetNewNavChannelTask{" +
                "context=" + context +
                ", sessionId='" + sessionId + '\'' +
                ", conversationId='" + groupId + '\'' +
                '}';
    }
}
