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

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends a group's forbidden-talk flag. The reply's "body" field is parsed as a nested JSON string,
 * and only returnCode "Y" counts as success.
 */
public class YXForbiddenTalkGroupTask extends SuningJsonTask {
    private String sessionId;
    private String groupId;
    private String isForbiddenTalk;
    private final static String TAG = "YXForbiddenTalkGroupTask";

    private Context context;

    public YXForbiddenTalkGroupTask( Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        valuePairs.add(new BasicNameValuePair("sessionId", sessionId));
        valuePairs.add(new BasicNameValuePair("groupId", groupId));
        valuePairs.add(new BasicNameValuePair("isForbiddenTalk", isForbiddenTalk));
        valuePairs.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return valuePairs;
    }

    @Override
    public int getMethod() {
        // Same value as the other update tasks in this package. The group name task is the only
        // one returning 0.
        return 1;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG,"_fun#onNetErrorResponse");
        // A network error yields a null result, so listeners must treat null as failure.
        return null;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getForbiddenTalkGroupUrl();
    }

    /**
     * If any argument is null, no field is assigned. Earlier values are kept, which are null on a
     * fresh task, and they are still sent.
     */
    public void setParams(String sessionId, String groupId, String isForbiddenTalk) {
        if (sessionId != null && groupId != null && isForbiddenTalk != null) {
            this.sessionId = TextUtils.isEmpty(sessionId) == true ? "" : sessionId;
            this.groupId = TextUtils.isEmpty(groupId) == true ? "" : groupId;
            this.isForbiddenTalk = TextUtils.isEmpty(isForbiddenTalk) == true ? "" : isForbiddenTalk;
        }
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG,"_fun#onNetResponse");
        // A null response is reported under statistics code 2102 together with the group ID, then
        // surfaces to the listener as a null result.
        if (response == null) {
            SuningLog.w(TAG,"_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信群聊页面",
                    getUrl(),
                    LogStatisticsUtils.getLogCode("groupspeakingnotallowed","2102"),
                    CommonUtils2.newBuilderString("接口成功数据为空,群ID_").append(this.groupId).toString(),
                    YXForbiddenTalkGroupTask.class);
            SuningLog.w(TAG,"_fun#onNetResponse:response is null");
            return null;
        }
        String data;
        JSONObject json;
        String code;
        String msg;
        try {
            // optString returns "" when "body" is absent, and new JSONObject("") throws, so a
            // missing body ends in the catch block below.
            data = response.optString("body");
            json = new JSONObject(data);
            code = json.optString("returnCode");
            if (!"Y".equals(code)) {
                SuningLog.d(TAG,"_fun#onNetResponse:code = "+code);
                msg = json.optString("returnMsg");
                // The server's returnMsg becomes the result data so callers can show it. It is ""
                // when the server sends none.
                return new CommonNetResult<String>(false, msg);
            }
            SuningLog.d(TAG,"_fun#onNetResponse:code = "+code);
            return new CommonNetResult<String>(true, null);
        } catch (Exception e) {
            CommonUtils2.logWarning("_fun#onNetResponse error: ", e, TAG);
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信群聊页面",
                    getUrl(),
                    LogStatisticsUtils.getLogCode("groupspeakingnotallowed","2101"),
                    CommonUtils2.newBuilderString("群禁言异常,群ID_").append(this.groupId).toString(),
                    YXForbiddenTalkGroupTask.class);
            SuningLog.w(TAG,"_fun#onNetResponse:response is null");
            return null;
        }
    }
}
