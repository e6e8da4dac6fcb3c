package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the silence status of one message category as a JSON body, along with the push token and
 * login ID.
 */
public class ConfigPushTask extends FormJsonBaseTask {

    private static final String LOG_TAG = "ConfigPushTask";
    private Context context;

    // 新消息通知下，全静默
    public static final int SLIENT_STATUS_NO_MSG_AND_NO_PUSH = 1;
    // 新消息通知下，无弹窗消息提示
    public static final int SLIENT_STATUS_MSG_AND_NO_PUSH = 2;
    // 新消息通知下，新消息打开推送消息
    public static final int SLIENT_STATUS_NO_MSG_AND_PUSH = 3;
    // 新消息通知下，无弹窗消息提示，新消息打开推送消息
    public static final int SLIENT_STATUS_MSG_AND_PUSH = 4;

    /**
     * Read once, when the task is created.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    private String categoryCode = "";
    private String status = "";
    private String token = "";
    private String custNo = "";


    public ConfigPushTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinConfigPushUrl();
    }

    @Override
    public String getPostBody() {
        JSONObject requestJson = new JSONObject();
        try {
            // appCode
            requestJson.put("appCode", appCode);
            // token
            requestJson.put("token", token);
            // 消息状态
            requestJson.put("status", status);
            // categoryCode
            requestJson.put("categoryCode", categoryCode);
            // 用户编码
            requestJson.put("custNo", custNo);

            requestJson.put("deviceType", DeviceUtils.getAndroidDisturbDeviceType());
        } catch (JSONException e) {
            SuningLog.e(LOG_TAG, "_fun#getPostBody:occurred exception e = " + e);
        }

        return requestJson.toString();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return null;
    }

    /**
     * 设置参数
     */
    public void setParams(String categoryCode, String status) {
        // categoryCode and status are stored unchanged, so null is possible. The token and login
        // ID are read at this call, and "" replaces an empty value.
        this.categoryCode = categoryCode;
        this.status = status;
        this.token = PushUtils.getCurrentToken(context);
        this.token = TextUtils.isEmpty(this.token) ? "" : this.token;
        this.custNo = DataBaseManager.getLoginId(this.context);
        this.custNo = TextUtils.isEmpty(this.custNo) ? "" : this.custNo;
    }

    @Override
    public String toString() {
        return "ConfigPushTask{" +
                "appCode='" + appCode + '\'' +
                ", categoryCode='" + categoryCode + '\'' +
                ", status='" + status + '\'' +
                ", token='" + token + '\'' +
                ", custNo='" + custNo + '\'' +
                '}';
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // The whole response is logged.
        SuningLog.w(LOG_TAG, "_fun#onNetResponse jsonObject = " + response);
        if (response == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信消息中心", getUrl(),
                    LogStatisticsUtils.getLogCode("appmcpushs", "2102"),
                    "接口成功数据为空,Failed categoryCode = " + this.categoryCode + ",silentStatus = " + this.status + ",userCode = " + this.custNo, ConfigPushTask.class);
            return null;
        }
        try {
            // optInt gives 0 when "code" is missing, so a response without a code also counts as
            // success.
            if (response.optInt("code") == 0) {
                return new CommonNetResult<>(true, null);
            } else {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                        "云信消息中心", getUrl(),
                        LogStatisticsUtils.getLogCode("appmcpushs", "2101"),
                        "接口成功返回异常,Failed categoryCode = " + this.categoryCode + ",silentStatus = " + this.status + ",userCode = " + this.custNo, getClass());
                // A failure result carries the server's mesg text instead of data.
                return new CommonNetResult<>(false, response.optString("mesg"));
            }
        } catch (Exception e) {
            // Any exception while reading is logged under the same code as a null response, and
            // returns null.
            SuningLog.e(LOG_TAG, "_fun#onNetResponse occurred exception");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信消息中心", getUrl(),
                    LogStatisticsUtils.getLogCode("appmcpushs", "2102"),
                    "接口成功数据为空,Failed categoryCode = " + this.categoryCode + ",silentStatus = " + this.status + ",userCode = " + this.custNo, ConfigPushTask.class);
            return null;
        }

    }

}
