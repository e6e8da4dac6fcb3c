package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 登出推送平台
 */

public class YXLogOutTask extends SuningJsonTask{
    private Context context;
    private static final String TAG = "YXLogOutTask";
    private String sessionId = "";

    public YXLogOutTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        // POST form with the session id and the app code, which is read from YunXinConfig each
        // time the body is built.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));

        return params;
    }

    @Override
    public String getUrl() {
        YunxinChatConfig mYunxinChatConfig = YunxinChatConfig.getInstance(context);
        String urlLogOut = mYunxinChatConfig.getChatTimelyYunXinLogoutUrl();
        return urlLogOut;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG,"_fun#onNetErrorResponse");
        return null;
    }

    /**
     * sessionId defaults to "", but a null passed here is stored as it is.
     */
    public void setParams(String sessionId) {
        this.sessionId = sessionId;
    }


    @Override
    public String toString() {
       return CommonUtils2.appendStringTwoChars(CommonUtils2.newBuilderString("LogOutTask{" +
                "sessionId='"), sessionId, '\'', '}');
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        // The reply is only logged; null is returned on success and failure alike, so callers
        // cannot tell them apart from the result.
        CommonUtils2.logJsonInfo("_fun#onNetResponse jsonObject = ",jsonObject,TAG);
        return null;
    }
}
