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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 禁言群用户请求requestTask
 */

public class YXForbiddenTalkUserTask extends SuningJsonTask {
    private static final String TAG = "YXForbiddenTalkUserTask";
    private String sessionId;
    private String groupId;
    private String groupMemberId;
    private String isForbiddenTalk;
    private String appCode;
    private Context context;

    public YXForbiddenTalkUserTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("sessionId", sessionId));
        list.add(new BasicNameValuePair("groupId", groupId));
        list.add(new BasicNameValuePair("groupMemberId", groupMemberId));
        list.add(new BasicNameValuePair("isForbiddenTalk", isForbiddenTalk));
        list.add(new BasicNameValuePair("appCode", appCode));
        // sessionAppCode is always the host app's code, separate from the group's appCode.
        list.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return list;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getForbiddenTalkUserUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String sessionId, String groupId, String groupMemberId, String isForbiddenTalk, String appCode) {
        // If any argument is null, none are stored. All five body fields then go out unset.
        if (sessionId == null || groupId == null || groupMemberId == null || isForbiddenTalk == null || appCode == null) {
            return;
        }
        // The processor already rejects empty values, so these branches only keep the fields
        // non-null.
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.groupMemberId = TextUtils.isEmpty(groupMemberId) ? "" : groupMemberId;
        this.isForbiddenTalk = TextUtils.isEmpty(isForbiddenTalk) ? "" : isForbiddenTalk;
        this.appCode = TextUtils.isEmpty(appCode) ? "" : appCode;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        SuningNetResult forbiddenTalkUserResult = null;
        if (null == jsonObject) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信群聊群成员页面", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupforbiddenmember","2102"),"接口成功数据为空",YXForbiddenTalkUserTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return forbiddenTalkUserResult;
        }

        try {
            // The result is wrapped as a JSON string under "body". A missing body parses as "",
            // which throws and leaves the result null.
            String body = jsonObject.optString("body");
            JSONObject jsonObj = new JSONObject(body);
            final String code = jsonObj.optString("returnCode");
            // Only returnCode "Y" is success, and its data is null.
            if ("Y".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                forbiddenTalkUserResult = new CommonNetResult<Object>(true, null);
            } else {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                // The server's returnMsg becomes the data that the processor hands to failed.
                String msg = jsonObj.optString("returnMsg");
                forbiddenTalkUserResult = new CommonNetResult<String>(false, msg);
            }
        } catch (Exception e) {
            // Parse failures log the same statistics entry as an empty response.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信群聊群成员页面", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupforbiddenmember","2102"),"接口成功数据为空",YXForbiddenTalkUserTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return forbiddenTalkUserResult;
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
