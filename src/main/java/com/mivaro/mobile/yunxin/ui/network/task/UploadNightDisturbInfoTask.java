package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.DeviceUtils;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改免打扰状态
 *
 */
public class UploadNightDisturbInfoTask extends FormJsonBaseTask
{

    private static final String TAG = "UploadNightDisturbInfoTask";

    private String mToken = "";//授权token

    private String custNo;

    /**
     * Read once when the task is built, not when the body is made.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();//应用code

    private String categoryCode = "FC0001";

    private Context context;

    private String detailErrorStr;

    private String startTime;
    private String endTime;
    private String status;

    /**
     * Start time, end time and switch state are read from preferences once here, so a later
     * preference change needs a new task to be uploaded.
     */
    public UploadNightDisturbInfoTask(Context context)
    {
        /**
         * 意向状态 2 开启免打扰 4 非免打扰时段
         */
        startTime = YunxinPreferenceUtil.getNightDisturbStartTime(context);
        endTime = YunxinPreferenceUtil.getNightDisturbEndTime(context);
        status = YunxinPreferenceUtil.getNightDisturbSwitch(context) ? "2" : "4";

        this.context = context;
    }

    @Override
    public int getMethod()
    {
        // POST
        return 1;
    }

    @Override
    public String getPostBody()
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            // mToken is "" by default, but setParams can store null, in which case org.json drops
            // the token key.
            jsonObject.put("token", mToken);
            jsonObject.put("appCode", appCode);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("status", status);
            jsonObject.put("categoryCode", categoryCode);
            jsonObject.put("custNo", custNo);
            jsonObject.put("deviceType", DeviceUtils.getAndroidDisturbDeviceType());

        }
        catch(JSONException e)
        {
            CommonUtils2.logExceptionWithPrefix("_fun#getPostBody:occurred exception e = ", e, TAG);
        }

        // The failure logs below append this summary; it is built here, after the body, from the
        // same login id, token, status and times.
        detailErrorStr = DataBaseManager.getLoginId(context) + "_" + mToken + "_" + status + "_" + startTime + "_" + endTime;

        return jsonObject.toString();
    }

    @Override
    public String getUrl()
    {

        YunxinChatConfig mYunxinChatConfig = YunxinChatConfig.getInstance(context);
        String url_UploadNightDisturb = mYunxinChatConfig.getChatTimelyYunXinUploadNightDisturbInfoUrl();
        return url_UploadNightDisturb;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError)
    {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(),
                LogStatisticsUtils.getLogCode("appdonotdisturbchange", "2101"), "免打扰token上报失败_" + detailErrorStr,
                UploadNightDisturbInfoTask.class);
        return null;
    }

    public void setParams(String custNo, String mToken)
    {
        this.custNo = custNo;
        this.mToken = mToken;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = CommonUtils2.newBuilderString("UploadNightDisturbInfoTask{mToken='");
        CommonUtils2.appendStringCharString(builder, mToken, '\'', ", appCode='");
        CommonUtils2.appendStringCharString(builder, appCode, '\'', ", startTime='");
        CommonUtils2.appendStringCharString(builder, startTime, '\'', ", endTime='");
        CommonUtils2.appendStringCharString(builder, endTime, '\'', ", status='");
        CommonUtils2.appendStringCharString(builder, status, '\'', ", categoryCode='");
        CommonUtils2.appendStringCharString(builder, categoryCode, '\'', ", context=");
        return builder.append(context).append('}').toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject)
    {
        SuningLog.i(TAG, "_fun#onNetResponse");

        // An empty response is logged with code 2102, apart from failure code 2101.
        if(jsonObject == null)
        {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(),
                    LogStatisticsUtils.getLogCode("appdonotdisturbchange", "2102"),
                    "免打扰token上报无数据_" + detailErrorStr, UploadNightDisturbInfoTask.class);
            return null;
        }

        String resultCode = jsonObject.optString("code");

        SuningLog.i(TAG, "_fun#onNetResponse:request success code = " + resultCode);

        // On code "0" the uploaded token is saved to preferences; codes 2005 and 2006 are neither
        // saved nor logged; any other code is logged as failure 2101, the same code a network
        // error uses.
        if("0".equals(resultCode))
        {
            YunxinPreferenceUtil.setNightDisturbToken(context, mToken);
        }
        else if(!"2005".equals(resultCode) && !"2006".equals(resultCode))
        {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl(),
                    LogStatisticsUtils.getLogCode("appdonotdisturbchange", "2101"),
                    "免打扰token上报失败_" + detailErrorStr, UploadNightDisturbInfoTask.class);
        }

        // Always null, so callers learn nothing of the outcome from the returned result.
        return null;
    }

}
