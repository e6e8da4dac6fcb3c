package com.mivaro.mobile.yunxin.groupchat.groupmember.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用于获取当前群成员最新用户的所有信息的requestTask
 */

public class CheckGroupMemberUpdateTask extends SuningJsonTask {
    private static final String TAG = "CheckGroupMemberUpdateT";
    private String groupId;
    private String userId;
    private String appCode;
    private Context context;

    public CheckGroupMemberUpdateTask(Context context){
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // The session id is read when the request body is built, not when the task is created.
        list.add(new BasicNameValuePair("sessionId", ConnectionManager.getInstance().getSessionId()));
        list.add(new BasicNameValuePair("groupId", groupId));
        list.add(new BasicNameValuePair("userId", userId));
        list.add(new BasicNameValuePair("appCode", appCode));
        // appCode identifies the group's app, while sessionAppCode is always the host app's own
        // code.
        list.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return list;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getcheckGroupMemberUpdateUrl();
    }

    /**
     * Returning null makes the processor log "result is empty" and skip its callback.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String groupId, String userId, String appCode) {
        this.groupId = groupId;
        this.userId = userId;
        this.appCode = appCode;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:" + jsonObject);
        SuningNetResult permitedResult = null;
        if (null == jsonObject) {
            // The statistics entry uses the same log code as the forbidden-talk task.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信群聊群成员页面", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupforbiddenmember","2102"),"接口成功数据为空",CheckGroupMemberUpdateTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return permitedResult;
        }

        try {
            // The payload arrives as a JSON string under "body" and is parsed a second time. A
            // missing body gives "", and parsing "" throws, so the catch returns null.
            String body = jsonObject.optString("body");
            JSONObject jsonObj = new JSONObject(body);
            String channelCode = jsonObj.optString("returnCode");
            SuningLog.i(TAG, "_fun#onNetResponse:code = " + channelCode);

            // Only "Y" counts as success. optString returns "" for absent fields, so the array
            // never holds null. The activity skips empty entries.
            if ("Y".equals(channelCode)) {
                String userName = jsonObj.optString("userName");
                String userImage = jsonObj.optString("userImage");
                String nickName = jsonObj.optString("nickName");

                permitedResult = new CommonNetResult<String[]>(true, new String[]{userName,userImage,nickName});
            }else {
                // Failure carries no data, and the processor drops it without calling back.
                permitedResult = new CommonNetResult<String[]>(false, null);
            }
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信群聊群成员页面", getUrl(),
                    LogStatisticsUtils.getLogCode("appgroupforbiddenmember","2102"),"接口成功数据为空",CheckGroupMemberUpdateTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return permitedResult;
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
