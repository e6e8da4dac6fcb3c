package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.SessionInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 云信客户校验刷session使用
 */
public class CustomerIdentityRefreshTask extends SuningJsonTask {
    private static final String TAG = "CustomerIdentityRefreshTask";
    private String refreshToken; //刷session使用的token
    private String userId; //登录用户号
    private String appCode;
    private String deviceType;
    private Context context;

    /**
     * appCode and deviceType are fixed here. userId and refreshToken stay null until setParams is
     * called, and getRequestBody sends whatever they hold at that moment.
     */
    public CustomerIdentityRefreshTask(Context context) {
        appCode = YunXinConfig.getInstance().getAppCode();
        deviceType = "3";
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> contentList = new ArrayList<NameValuePair>();
        contentList.add(new BasicNameValuePair("userId", userId));
        contentList.add(new BasicNameValuePair("refreshToken", refreshToken));
        contentList.add(new BasicNameValuePair("appCode", appCode));
        contentList.add(new BasicNameValuePair("deviceType", deviceType));
        return contentList;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinCustomerIdentityRefreshUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null body returns null, not an error result, so callers have to handle both null and
        // CommonNetErrorResult.
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        String resultCode = response.optString("code");
        SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + resultCode);
        // Only code "1000" can give a success result. Any other code falls through to the failure
        // at the end with the code as its message. optString yields an empty code when the field
        // is absent.
        if ("1000".equals(resultCode)) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                String sessionId = data.optString("sessionId");
                String refreshToken = data.optString("refreshToken");
                SuningLog.i(TAG, "_fun#onNetResponse:sessionId = " + sessionId + " userId = " + userId);
                // The session's userId comes from this task's own field, not from the response.
                // Only sessionId and refreshToken are read from data.
                SessionInfoEntity sessionInfoEntity = new SessionInfoEntity(sessionId, userId, "", refreshToken);
                // Success is returned only when the entity reports itself effective. Otherwise the
                // message carries the entity's text, so the empty field shows up in the error.
                if (sessionInfoEntity.isEffective()) {
                    return new CommonNetResult<SessionInfoEntity>(true, sessionInfoEntity);
                } else {
                    SuningLog.e(TAG, "_fun#onNetResponse:request failed no session info");
                    CommonNetErrorResult errorResult = new CommonNetErrorResult();
                    errorResult.setErrorMsg(sessionInfoEntity.toString());
                    return errorResult;
                }
            } else {
                SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
                CommonNetErrorResult errorResult = new CommonNetErrorResult();
                errorResult.setErrorMsg(resultCode);
                return errorResult;
            }
        }
        SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
        CommonNetErrorResult errorResult = new CommonNetErrorResult();
        errorResult.setErrorMsg(resultCode);
        return errorResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse : " + error);
        // A null error also gives null rather than a failure result.
        if (error != null) {
            CommonNetErrorResult errorResult = new CommonNetErrorResult();
            errorResult.setErrorType(error.errorType);
            errorResult.setStatusCode(error.statusCode);
            errorResult.setErrorMsg(error.getMessage());
            return errorResult;
        }
        return null;
    }

    /**
     * Call this before the request body is built, or null values are sent.
     */
    public void setParams(String userId, String refreshToken) {
        this.userId = userId;
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        return "CustomerIdentityRefreshTask{" +
                "userId='" + userId + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", appCode='" + appCode + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
