package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.RobotGuidanceEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 机器人引导接口
 *
 */

public class RobotGuidanceTask extends SuningJsonTask {
    private static final String TAG = "RobotGuidanceTask";

    private Context context;
    private String messageId;

    /**
     * 评价
     */
    private String evaluation;

    /**
     robotId 作为 userId 上送
     userId 作为 memberCode 上送
     */
    private String robotId,userId;

    public RobotGuidanceTask (Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinRobotGuidanceUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        // These values are null when setParams was never called or rejected its input.
        formparams.add(new BasicNameValuePair("messageId",messageId));
        formparams.add(new BasicNameValuePair("evaluation",evaluation));
        formparams.add(new BasicNameValuePair("userId",robotId));
        formparams.add(new BasicNameValuePair("memberCode",userId));
        formparams.add(new BasicNameValuePair("terminalCode","1"));
        return formparams;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // Only a null response is reported, under log code 2102.
        if(response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信会话页面",getUrl(),
                    LogStatisticsUtils.getLogCode("appeva","2102"),"接口成功数据为空", RobotGuidanceTask.class);
            return null;
        }
        String code = response.optString("code");
        // Only code "1" yields a result. Any other code, including a missing one that reads as "",
        // is logged under 2101 and returns null.
        if("1".equals(code)){
            SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
            RobotGuidanceEntity entity = null;
            try{
                // A missing template reads as "", which Gson turns into null, so success can come
                // with a null entity; malformed JSON returns null.
                entity = new Gson().fromJson(response.optString("template"),RobotGuidanceEntity.class);
                CommonNetResult<RobotGuidanceEntity> ret = new CommonNetResult<RobotGuidanceEntity>(true,entity);
                return ret;
            }catch (Exception e){
                SuningLog.e(TAG, "_fun#onNetResponse error: " + e);
                return null;
            }
        } else {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信会话页面",getUrl(),
                    LogStatisticsUtils.getLogCode("appeva","2101"),"接口成功返回异常,code="+code, RobotGuidanceTask.class);
            SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String messageId, String evaluation, String robotId, String userId){
        // If messageId or evaluation is null, nothing is assigned, not even robotId or userId;
        // earlier values, or null on a fresh task, remain. Empty strings pass this check and
        // become "".
        if(messageId == null || evaluation == null){
            return;
        }
        this.messageId = TextUtils.isEmpty(messageId) ? "" : messageId;
        this.evaluation = TextUtils.isEmpty(evaluation) ? "" : evaluation;
        this.robotId = TextUtils.isEmpty(robotId) ? "" : robotId;
        this.userId = TextUtils.isEmpty(userId) ? "" : userId;
    }

    @Override
    public String toString() {
        return "RobotGuidanceTask{" +
                "context=" + context +
                ", messageId='" + messageId + '\'' +
                ", evaluation='" + evaluation + '\'' +
                '}';
    }
}
