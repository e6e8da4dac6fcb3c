package com.mivaro.mobile.yunxin.groupchat.groupshareproduct.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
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
 * 获取商品分享到群的信息请求
 */
public class QueryShareGroupTask extends SuningJsonTask {
    private Context context;

    public QueryShareGroupTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("sessionId",sessionId));
        parameter.add(new BasicNameValuePair("userId",userId));
        // sessionAppCode and appCode carry the same value from YunXinConfig.
        parameter.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        parameter.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return parameter;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getQueryShareGroupUrl();
    }

    /**
     * A network error yields null, which the processor reports as a null entity.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG,"_fun#onNetErrorResponse");
        return null;
    }

    private static final String TAG = "QueryShareGroupTask";

    //参数
    private String sessionId = "";
    private String userId = "";

    /**
     * Null or empty arguments become "", so the request body never holds null.
     */
    public void setParams(String sessionId,String userId){
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" :sessionId;
        this.userId = TextUtils.isEmpty(userId) ? "" :userId;
    }

    @Override
    public String toString() {
        return "GetNewNavChannelTask{" +
                "context=" + context +
                ", sessionId='" + sessionId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * Returns a success result only when "body" is a non-empty string that Gson parses into an
     * entity whose returnCode is "Y". Every other outcome returns null. Of those, only a null
     * response (2102) and an exception (2101) are logged to statistics. An empty body and any
     * other returnCode return null silently.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信群聊页面",this.getUrl(), LogStatisticsUtils.getLogCode("sharegrouplist", "2102"),"查找用户可分享商品的群接口异常接口成功数据为空");
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            String data = jsonObject.optString("body");
            // optString returns "" when "body" is missing, so an absent body also ends here.
            if(TextUtils.isEmpty(data)){
                return null;
            }
            Gson gson = new Gson();
            UserShareGroupEntity entity = gson.fromJson(data, UserShareGroupEntity.class);
            // The comparison ignores case, so "y" also counts as success.
            if (entity != null&&"Y".equalsIgnoreCase(entity.getReturnCode())) {
                return new CommonNetResult<>(true, entity);
            }
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"云信群聊页面",this.getUrl(),LogStatisticsUtils.getLogCode("sharegrouplist", "2101"),"查找用户可分享商品的群接口异常");
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }

}
