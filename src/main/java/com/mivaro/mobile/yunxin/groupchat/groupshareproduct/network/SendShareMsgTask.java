package com.mivaro.mobile.yunxin.groupchat.groupshareproduct.network;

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
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 分享商品以卡片形式发到群的请求
 */
public class SendShareMsgTask extends SuningJsonTask {
    private Context context;

    /**
     * Field initialisers run before this body, including the sessionId from ConnectionManager.
     * Both session and login id are therefore fixed at construction, even if the task executes
     * later.
     */
    public SendShareMsgTask(Context context) {
        this.context = context;
        userId = DataBaseManager.getLoginId(context);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameter = new ArrayList<>();
        parameter.add(new BasicNameValuePair("sessionId", sessionId));
        parameter.add(new BasicNameValuePair("userId", userId));
        parameter.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        parameter.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        parameter.add(new BasicNameValuePair("groupId", groupId));
        // productInfo is sent as msgContent exactly as given. This task neither builds nor checks
        // its format.
        parameter.add(new BasicNameValuePair("msgContent", productInfo));
        return parameter;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getShareCardMsgUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    private static final String TAG = "SendShareMsgTask";

    //参数
    private String sessionId = ConnectionManager.getInstance().getSessionId();
    private String userId = "";
    private String groupId;
    private String productInfo;

    /**
     * Null or empty group id and product info become "", so no null goes into the request body.
     */
    public void setParams(String groupId, String productInfo) {
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.productInfo = TextUtils.isEmpty(productInfo) ? "" : productInfo;
    }

    @Override
    public String toString() {
        return "SendShareMsgTask{" +
                "context=" + context +
                ", groupId='" + groupId + '\'' +
                ", productInfo='" + productInfo + '\'' +
                '}';
    }

    /**
     * A null response or any exception is logged with the group id and returns null. A returnCode
     * of exactly "Y" gives success with null data. Any other returnCode gives failure, with
     * returnMsg as data only when errorCode is "1004".
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面", this.getUrl(),
                    LogStatisticsUtils.getLogCode("sendshareproduct", "2102"
                    ), "发送分享商品,接口成功数据为空" + ",群ID_" + groupId, SendShareMsgTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            String data = jsonObject.optString("body");
            // A missing body gives "", and new JSONObject("") throws JSONException. That case is
            // logged through the catch below as 2101.
            JSONObject dataJson = new JSONObject(data);
            String code = dataJson.optString("returnCode");
            String errorCode = dataJson.optString("errorCode");
            // This comparison is case-sensitive, unlike the one in QueryShareGroupTask, so "y"
            // counts as failure here.
            if (!"Y".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                if ("1004".equals(errorCode)) {
                    String message = dataJson.optString("returnMsg");
                    return new CommonNetResult<>(false, message);
                }
                return new CommonNetResult<>(false, null);
            }
            SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
            return new CommonNetResult<>(true, null);
        } catch (Exception e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面", this.getUrl(),
                    LogStatisticsUtils.getLogCode("sendshareproduct", "2101"), "发送分享商品异常,群ID_" + groupId, SendShareMsgTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }

}
