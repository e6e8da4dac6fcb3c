package com.mivaro.mobile.yunxin.ui.network.task;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryCustNickNameTask extends SuningJsonTask {

    private static final String TAG = QueryCustNickNameTask.class.getSimpleName();
    /**
     * 请求参数
     */
    private String sessionId = "";
    /**
     * 调用该请求的类的上下文对象
     */
    private Context context;

    public QueryCustNickNameTask(Context context) {
        this.context = context;
    }

    /**
     * Get请求或Post Form方式请求的参数需要覆盖getRequestBody()方法
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    /**
     * 请求URL
     *
     * @return Url
     */
    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinQueryCustNickNameUrl();
    }

    /**
     * 请求Get或Post方式
     */
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");

        return null;
    }

    /**
     * 设置请求参数
     */
    public void setParams(String sessionId) {

        // Stored as given, without the null-to-"" step that setParams applies in the other tasks.
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryCustNickNameTask{");
        sb.append("sessionId='").append(sessionId).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Result mapping: errorCode "3" gives success with an empty nickname. Otherwise returnFlag "Y"
     * gives success with nickName. Anything else, including a missing body, gives null.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        SuningLog.i(TAG, "onNetResponse jsonObject = " + jsonObject);

        // Any exception while reading the body is swallowed and ends in the null result below.
        try {
            JSONObject jsonObject2 = jsonObject.optJSONObject("body");
            if (null == jsonObject2) {
                return null;
            } else {
                String returnFlag = jsonObject2.optString("returnFlag");//接口成功判断条件
                String errorCode = jsonObject2.optString("errorCode");//无SessionId
                // This is checked before returnFlag, so errorCode "3" yields an empty nickname
                // even when returnFlag is "Y".
                if ("3".equals(errorCode)) {
                    return new CommonNetResult<String>(true, "");//接口成功，但是无SessionId
                }
                if (!TextUtils.isEmpty(returnFlag) && "Y".equals(returnFlag)) {
                    // optString yields "" when nickName is absent, so a "Y" response without it
                    // still succeeds with an empty name.
                    String nickName = jsonObject2.optString("nickName");
                    return new CommonNetResult<String>(true, nickName);//接口成功，返回昵称
                } else {
                    return null;//其他情况
                }
            }
        } catch (Exception e) {
        }
        return null;
    }
}
