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
  * 修改群昵称--请求任务类
 */
public class YXModifyNickNameInGroupTask extends SuningJsonTask {

    /**
     * A null argument leaves all three fields untouched, so a fresh task then sends null values in
     * its request body.
     */
    private static final String TAG = "YXModifyNickNameInGroupTask";

    private String sessionId;
    private String groupId;
    private String nickname; // 我的群昵称
    private Context context;

    public YXModifyNickNameInGroupTask(Context context) {
        this.context = context;
    }


    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getModifyUserNickNameInGroupUrl();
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
        params.add(new BasicNameValuePair("nickname", nickname));
        // The app code is read from the global config each time the body is built; setParams does
        // not store it.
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
     *
     * @param sessionId
     * @param groupId
     * @param nickname
     */
    public void setParams(String sessionId, String groupId, String nickname) {
        if (sessionId == null ||
                    groupId == null ||
                    nickname == null) {
            return;
        }
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.nickname = TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null response is recorded with code 2102 and returns null, which the caller sees the
        // same as a network error.
        if(null == response){
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信群聊页面", getUrl(),
                    LogStatisticsUtils.getLogCode("changegroupnickname","2102"), "数据成功数据返回空,群ID_" + this.groupId, YXModifyNickNameInGroupTask.class);
            return null;
        }
        try {
            // The payload arrives as a JSON string under "body" and is parsed a second time; a
            // missing or malformed body throws and ends in the catch.
            String bodyStr = response.optString("body");
            JSONObject body = new JSONObject(bodyStr);
            String returnCode = body.optString("returnCode");

            // Only "Y" counts as success; any other code, including a missing one, yields a failed
            // result carrying the server's returnMsg.
            if(!"Y".equals(returnCode)){
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + returnCode);
                String returnMsg = body.optString("returnMsg");
                return new CommonNetResult<>(false, returnMsg);
            }else{
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + returnCode);
                return new CommonNetResult<>(true, null);
            }
        } catch (Exception e) {
            // Parse failures are recorded with code 2101 and fall through to return null.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信群聊页面", getUrl(),
                    LogStatisticsUtils.getLogCode("changegroupnickname","2101"), "修改群昵称异常,群ID_" + this.groupId, YXModifyNickNameInGroupTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }

}
