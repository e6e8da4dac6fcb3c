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
 * Sends a group's do-not-disturb setting. Success requires returnCode "Y" inside the JSON string
 * held in the reply's "body" field.
 */
public class YXModifyGroupDisturbTask extends SuningJsonTask {
    private String sessionId;
    private String groupId;
    private String disturb;
    private final static String TAG = "YXModifyGroupDisturbTask";

    private Context context;

    public YXModifyGroupDisturbTask( Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        valuePairs.add(new BasicNameValuePair("sessionId", sessionId));
        valuePairs.add(new BasicNameValuePair("groupId", groupId));
        valuePairs.add(new BasicNameValuePair("disturb", disturb));
        valuePairs.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return valuePairs;
    }

    @Override
    public int getMethod() {
        // Same value as the forbidden-talk and image tasks.
        return 1;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG,"_fun#onNetErrorResponse");
        // Network errors give a null result, which YXModifyGroupDisturbProcessor reports as
        // failed(null).
        return null;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getModifyGroupDisturbUrl();
    }

    /**
     * If any argument is null, no field changes, and the request then sends whatever was set
     * before (null on a new task).
     */
    public void setParams(String sessionId, String groupId, String disturb) {
        if (sessionId != null && groupId != null && disturb != null) {
            this.sessionId = TextUtils.isEmpty(sessionId) == true ? "" : sessionId;
            this.groupId = TextUtils.isEmpty(groupId) == true ? "" : groupId;
            this.disturb = TextUtils.isEmpty(disturb) == true ? "" : disturb;
        }
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null response is logged as statistics code 2102 with the group ID and returns null.
        if (response == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信群聊页面",
                    getUrl(),
                    LogStatisticsUtils.getLogCode("modifydisturb","2102"),
                    CommonUtils2.newBuilderString("接口成功返回数据为空,群ID_").append(this.groupId).toString(),
                    YXModifyGroupDisturbTask.class);
            SuningLog.w(TAG,"_fun#onNetResponse:response is null");
            return null;
        }
        String data;
        JSONObject json;
        String code;
        String msg;
        try {
            // A missing "body" yields "", and parsing that throws, which reaches the 2101 path
            // below.
            data = response.optString("body");
            json = new JSONObject(data);
            code = json.optString("returnCode");
            if (!"Y".equals(code)) {
                SuningLog.d(TAG,"_fun#onNetResponse:code = "+code);
                msg = json.optString("returnMsg");
                // returnMsg is carried as data so the processor can pass it to failed().
                return new CommonNetResult<String>(false, msg);
            }
            SuningLog.d(TAG,"_fun#onNetResponse:code = "+code);
            return new CommonNetResult<String>(true, null);
        } catch (Exception e) {
            CommonUtils2.logWarning("_fun#onNetResponse error: ", e, TAG);
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信群聊页面",
                    getUrl(),
                    LogStatisticsUtils.getLogCode("modifydisturb","2101"),
                    CommonUtils2.newBuilderString("消息免打扰设置异常,群ID_").append(this.groupId).toString(),
                    YXModifyGroupDisturbTask.class);
            return null;
        }
    }
}
