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
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetErrorResult;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 退出登录
 *
 */

public class YXLoginOutTask extends SuningJsonTask{
    private Context context;
    private static final String TAG = "YXLoginOutTask";
    private String sessionId = "";
    private String userId = "";
    /**
     * appCode is read once when the task is built; deviceType is always "3".
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    private String deviceType = "3";

    public YXLoginOutTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        // sessionId and userId are "" unless setParams supplies other values, null included.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("appCode", appCode));
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("deviceType", deviceType));
        return params;
    }

    @Override
    public String getUrl() {
        YunxinChatConfig mYunxinChatConfig = YunxinChatConfig.getInstance(context);
        String logOutUrl = mYunxinChatConfig.getChatTimelyYunXinNewLogoutUrl();
        return logOutUrl;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG,"_fun#onNetErrorResponse : " + suningNetError);

        // A network error becomes a CommonNetErrorResult with its type, status code and message; a
        // null error gives null.
        if (suningNetError != null) {
            CommonNetErrorResult commonNetErrorResult = new CommonNetErrorResult();
            commonNetErrorResult.setErrorType(suningNetError.errorType);
            commonNetErrorResult.setStatusCode(suningNetError.statusCode);
            commonNetErrorResult.setErrorMsg(suningNetError.getMessage());
            return commonNetErrorResult;
        }
        return null;
    }

    public void setParams(String sessionId ,String userId) {
        this.sessionId = sessionId;
        this.userId =userId;
    }


    @Override
    public String toString() {
        StringBuilder builder = CommonUtils2.newBuilderString("YXLoginOutTask{sessionId='");
        CommonUtils2.appendStringCharString(builder, sessionId, '\'', "userId='");
        return CommonUtils2.appendStringTwoChars(builder, userId, '\'', '}');
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null response returns null, while the error path returns an error result.
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        CommonNetResult commonNetResult = null;
        String resultCode = jsonObject.optString("code");
        SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + resultCode);

        // Success carries the code itself as data.
        if ("1000".equals(resultCode)) {//1000	操作成功
            commonNetResult = new CommonNetResult<>(true, resultCode);
        } else {
            SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);

            // Any other code gives an error result whose error message is the code, not a text,
            // with no status code or error type set.
            CommonNetErrorResult commonNetErrorResult = new CommonNetErrorResult();
            commonNetErrorResult.setErrorMsg(resultCode);
            return commonNetErrorResult;
        }

        return commonNetResult;
    }
}
