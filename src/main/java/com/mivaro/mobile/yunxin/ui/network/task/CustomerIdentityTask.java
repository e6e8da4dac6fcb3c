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
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.MD5Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class CustomerIdentityTask extends SuningJsonTask {
    private static final String TAG = "CustomerIdentityTask";
    private String userId; //登录用户号
    private String userName; //登录用户名
    private String appCode;
    private String thirdToken; //第三方Token
    private String deviceType; //设备类型
    private String manuFacturer; //厂商
    private String timeStamp; //当前时间戳
    private String randomNum; //随机数
    private String sign;   //签名
    private String secretKey; //秘钥
    private Context context;

    /**
     * timeStamp and randomNum are fixed once per instance. Every body built from the same task
     * repeats the same pair, so a fresh pair needs a new task.
     */
    public CustomerIdentityTask(Context context) {
        deviceType = "3";
        manuFacturer = "";
        timeStamp = String.valueOf(System.currentTimeMillis());
        randomNum = UUID.randomUUID().toString();
        appCode = YunXinConfig.getInstance().getAppCode();
        this.context = context;
    }

    @Override
    public int getMethod() {
        // This returns 0 while CustomerIdentityRefreshTask returns 1, so the two calls use
        // different request methods.
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The sign is recomputed on each call from the plain concatenation timeStamp + randomNum +
        // secretKey, in that order. For example, timeStamp "123", randomNum "abc" and key "k" hash
        // the string "123abck". If setParams has not run, secretKey is null and Java appends the
        // text "null".
        sign = MD5Utils.md5(timeStamp + randomNum + secretKey);
        List<NameValuePair> contentList = new ArrayList<NameValuePair>();
        contentList.add(new BasicNameValuePair("userId", userId));
        contentList.add(new BasicNameValuePair("userName", userName));
        contentList.add(new BasicNameValuePair("appCode", appCode));
        contentList.add(new BasicNameValuePair("thirdToken", thirdToken));
        contentList.add(new BasicNameValuePair("deviceType", deviceType));
        contentList.add(new BasicNameValuePair("manuFacturer", manuFacturer));
        // accountType is always sent empty.
        contentList.add(new BasicNameValuePair("accountType", ""));
        contentList.add(new BasicNameValuePair("timeStamp", timeStamp));
        contentList.add(new BasicNameValuePair("randomNum", randomNum));
        contentList.add(new BasicNameValuePair("sign", sign));
        return contentList;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinCustomerIdentityUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        // After a non-null body, every failure path below also logs a statistics failure under
        // code 2101. The null-body path above logs nothing.
        String resultCode = response.optString("code");
        SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + resultCode);
        if ("1000".equals(resultCode)) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                String sessionId = data.optString("sessionId");
                // Unlike the refresh task, userId here is read from the response and shadows the
                // field of the same name.
                String userId = data.optString("userId");
                String refreshToken = data.optString("refreshToken");
                SuningLog.i(TAG, "_fun#onNetResponse:sessionId = " + sessionId + " userId = " + userId);
                // The third constructor argument is passed empty here. The refresh task uses a
                // three-argument constructor instead.
                SessionInfoEntity sessionInfoEntity = new SessionInfoEntity(sessionId, userId, "", refreshToken);
                if (sessionInfoEntity.isEffective()) {
                    return new CommonNetResult<SessionInfoEntity>(true, sessionInfoEntity);
                } else {
                    SuningLog.e(TAG, "_fun#onNetResponse:request failed no session info");
                    CommonNetErrorResult errorResult = new CommonNetErrorResult();
                    errorResult.setErrorMsg(sessionInfoEntity.toString());
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl(), LogStatisticsUtils.getLogCode("appyxlogin", "2101"),"Session无效");
                    return errorResult;
                }
            } else {
                SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
                CommonNetErrorResult errorResult = new CommonNetErrorResult();
                errorResult.setErrorMsg(resultCode);
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl(), LogStatisticsUtils.getLogCode("appyxlogin", "2101"),"Session无效:"+resultCode);
                return errorResult;
            }
        }
        SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
        CommonNetErrorResult errorResult = new CommonNetErrorResult();
        errorResult.setErrorMsg(resultCode);
        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信登录", getUrl(), LogStatisticsUtils.getLogCode("appyxlogin", "2101"),"Session无效:"+resultCode);
        return errorResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse : " + error);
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
     * secretKey only feeds the sign and is never sent as a field of its own.
     */
    public void setParams(String userId, String userName, String thirdToken, String secretKey) {
        this.userId = userId;
        this.userName = userName;
        this.thirdToken = thirdToken;
        this.secretKey = secretKey;
    }

    @Override
    public String toString() {
        return "CustomerIdentityTask{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", thirdToken='" + thirdToken + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", appCode='" + appCode + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", randomNum='" + randomNum + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
