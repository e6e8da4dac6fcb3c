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
 * ModifyGroupWelcomeTask
 * Function: 修改群欢迎语
 */
public class ModifyGroupWelcomeTask extends SuningJsonTask {

    private static final String TAG = "ModifyGroupWelcomeTask";
    private Context context;
    /**
     * These stay null until setParams runs. The processor always calls setParams before execute.
     */
    private String sessionId;
    private String groupId;
    private String groupWelcome;

    public ModifyGroupWelcomeTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("groupId", groupId));
        params.add(new BasicNameValuePair("groupWelcome", groupWelcome));
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getModifyGroupWelcomeUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Null and empty inputs become "", so an empty welcome is sent as an empty value.
     */
    public void setParams(String sessionId, String groupId, String groupWelcome) {
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.groupWelcome = TextUtils.isEmpty(groupWelcome) ? "" : groupWelcome;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                    getUrl(), LogStatisticsUtils.getLogCode("changegroupwelcome", "2102"), "接口成功数据为空,群ID_" + groupId, ModifyGroupWelcomeTask.class);
            return null;
        }

        try {
            String body = jsonObject.optString("body");
            // An empty body returns null with no statistics log. The processor turns this into
            // failed(null).
            if (TextUtils.isEmpty(body)) {
                return null;
            }
            JSONObject rootJSONObject = new JSONObject(body);
            String code = rootJSONObject.optString("returnCode");
            // Case-sensitive, unlike the group note task, which also accepts "y".
            if ("Y".equals(code)) {
                return new CommonNetResult<>(true, null);
            }  else {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                // optString gives "" when returnMsg is absent. The message becomes the result data
                // so the processor can hand it to failed().
                String message = rootJSONObject.optString("returnMsg");
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                        getUrl(), LogStatisticsUtils.getLogCode("changegroupwelcome", "2101"), "修改群欢迎语失败,群ID_" + groupId + ",code_" + code + ",message_" + message, getClass());
                return new CommonNetResult<>(false, message);
            }
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                    getUrl(), LogStatisticsUtils.getLogCode("changegroupwelcome", "2101"), "修改群欢迎语异常,群ID_" + groupId, ModifyGroupWelcomeTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
            // Exceptions yield null rather than a failed result, so the listener gets failed(null)
            // with no message.
            return null;
        }
    }
}
