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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取会话
 *
 */
public class SessionAuthTask extends SuningJsonTask {
    private static final String TAG = "SessionAuthTask";

    private Context context;
    private boolean mIsStartFlag;

    /**
     * appCode is read once when the task is created, not on each request.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();

    public SessionAuthTask(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinAuth();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("appCode", appCode));
        parameters.add(new BasicNameValuePair("device", "Android"));
        // startFlag is sent only when true; otherwise the key is left out.
        if (mIsStartFlag) {
            parameters.add(new BasicNameValuePair("startFlag", "1"));
        }

        return parameters;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    /**
     * A null response returns null. Every other path returns either a success result or a
     * CommonNetErrorResult, never null.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信登录",getUrl(),
                    LogStatisticsUtils.getLogCode("appyxlogin","2102"),"接口成功数据为空", SessionAuthTask.class);
            return null;
        }
        // The result fields sit under body; a missing body is treated as an empty response and
        // logged under 2101.
        JSONObject body = response.optJSONObject("body");
        if (body != null) {
            String resultCode = body.optString("resultCode");
            SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + resultCode);
            if ("1".equals(resultCode)) {
                String sessionId = body.optString("sessionId");
                String userId = body.optString("userId");
                String conUrl = body.optString("conUrl");
                SuningLog.i(TAG, "_fun#onNetResponse:userId = " + userId + " conUrl = " + conUrl);
                SessionInfoEntity entity = new SessionInfoEntity(sessionId, userId, conUrl);
                // resultCode "1" alone is not enough: the entity must also pass isEffective.
                // Otherwise its text becomes the error message and it is logged under 2101.
                if (entity.isEffective()) {
                    return new CommonNetResult<SessionInfoEntity>(true, entity);
                } else {
                    SuningLog.e(TAG, "_fun#onNetResponse:request failed no session info");
                    CommonNetErrorResult commonNetErrorResult = new CommonNetErrorResult();
                    commonNetErrorResult.setErrorMsg(entity.toString());
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信登录",getUrl(),
                            LogStatisticsUtils.getLogCode("appyxlogin","2101"),"Session为空:"+body.toString(), SessionAuthTask.class);
                    return commonNetErrorResult;
                }
            }else {
                SuningLog.e(TAG, "_fun#onNetResponse:request failed resultCode =  " + resultCode);
                CommonNetErrorResult commonNetErrorResult = new CommonNetErrorResult();
                // The error message is the raw resultCode, so callers can tell failure codes
                // apart.
                commonNetErrorResult.setErrorMsg(resultCode);
                // Code "2" is logged under 2200 as a blacklisted user; any code other than "2" or
                // "5" goes under 2101.
                if("2".equals(resultCode)){
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信登录",getUrl(),
                            LogStatisticsUtils.getLogCode("appyxlogin","2200"),"黑名单用户:"+body.toString(), SessionAuthTask.class);
                }else if("5".equals(resultCode)){
                    // resultCode 为 5 时不上报统计
                }else{
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信登录",getUrl(),
                            LogStatisticsUtils.getLogCode("appyxlogin","2101"),"接口成功返回异常:"+body.toString(), SessionAuthTask.class);
                }
                return commonNetErrorResult;
            }
        } else {
            SuningLog.e(TAG, "_fun#onNetResponse:request failed body is empty ");
            CommonNetErrorResult commonNetErrorResult = new CommonNetErrorResult();
            commonNetErrorResult.setErrorMsg("response is empty");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信登录",getUrl(),
                    LogStatisticsUtils.getLogCode("appyxlogin","2101"),"接口成功数据为空", SessionAuthTask.class);
            return commonNetErrorResult;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse : " + error);
        // A non-null network error is copied into a CommonNetErrorResult with its type, status and
        // message; a null error returns null.
        if (error != null) {
            CommonNetErrorResult commonNetErrorResult = new CommonNetErrorResult();
            commonNetErrorResult.setErrorType(error.errorType);
            commonNetErrorResult.setStatusCode(error.statusCode);
            commonNetErrorResult.setErrorMsg(error.getMessage());
            return commonNetErrorResult;
        }
        return null;
    }

    /**
     * This must be called before the request body is built for startFlag to take effect; the
     * default is false.
     */
    public void setParams(boolean isStartFlag){
        this.mIsStartFlag = isStartFlag;
    }
}
