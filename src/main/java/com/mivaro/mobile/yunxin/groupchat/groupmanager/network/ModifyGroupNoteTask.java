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
 * ModifyGroupNoteTask
 * Function: 修改群公告
 */
public class ModifyGroupNoteTask extends SuningJsonTask {
    private static final String TAG = "ModifyGroupNoteTask";
    private Context context;
    /**
     * Defaults are "" so the request body never holds null, even if setParams is not called.
     */
    private String sessionId = "";
    private String groupId = "";
    private String groupNote = "";

    public ModifyGroupNoteTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("groupId", groupId));
        params.add(new BasicNameValuePair("groupNote", groupNote));
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public String getUrl() {
        // The config lookup uses the application context, unlike the other tasks, which pass the
        // context as given.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinUpdateGroupNoteUrl();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        // A null response is logged as 2102 and returns null, which the processor reports as
        // failure.
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                    getUrl(), LogStatisticsUtils.getLogCode("changegroupnotice", "2102"), "接口成功数据为空,群ID_" + groupId,
                    ModifyGroupNoteTask.class);
            return null;
        }

        try {
            String body = jsonObject.optString("body");
            // An empty body returns null without any statistics log.
            if (TextUtils.isEmpty(body)) {
                return null;
            }

            JSONObject rootJSONObject = new JSONObject(body);
            String code = rootJSONObject.optString("returnCode");
            // The match ignores case here, so "y" also counts as success. The welcome task
            // compares case-sensitively.
            if ("Y".equalsIgnoreCase(code)) {
                // A successful result carries no data.
                return new CommonNetResult<>(true, null);
            } else {
                // A non-Y code is logged as 2101 with the code, then falls through to return null.
                // Callers cannot tell it from a network failure.
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                        getUrl(), LogStatisticsUtils.getLogCode("changegroupnotice", "2101"), "修改群公告失败,群ID_" + groupId + ",code_" + code, getClass());
            }
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                    getUrl(), LogStatisticsUtils.getLogCode("changegroupnotice", "2101"), "修改群公告异常,群ID_" + groupId, ModifyGroupNoteTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Null and empty inputs are both sent as "".
     */
    public void setParams(String sessionId, String groupId, String groupNote) {
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.groupNote = TextUtils.isEmpty(groupNote) ? "" : groupNote;
    }

    @Override
    public String
    toString() {
        return "GetNewNavChannelTask{" +
                "context=" + context +
                ", sessionId='" + sessionId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupNote='" + groupNote + '\'' +
                '}';
    }
}
