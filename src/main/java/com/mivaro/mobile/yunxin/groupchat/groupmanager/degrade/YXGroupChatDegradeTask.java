package com.mivaro.mobile.yunxin.groupchat.groupmanager.degrade;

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
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * YXGroupChatDegradeTask
 * Function: 请求群聊配置开关
 */
public class YXGroupChatDegradeTask extends SuningJsonTask {
    private static final String TAG = "YXGroupChatDegradeTask";
    private Context context;

    public YXGroupChatDegradeTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // deviceType and mobileType are fixed literals; only the version and app code vary per
        // install. The same app code is sent twice, as appCode and as sessionAppCode.
        params.add(new BasicNameValuePair("deviceType", "3"));
        params.add(new BasicNameValuePair("mobileType", "2"));
        params.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));
        params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return params;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getGroupSwitchUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // A network failure changes no switch, so the values stored in YxSwitchManager stay as
        // they were.
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    /**
     * Always returns null. The only effect of this task is writing the switch values into
     * YxSwitchManager.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (jsonObject == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                    getUrl(), LogStatisticsUtils.getLogCode("app_degrade", "2102"), "接口成功数据为空",
                    YXGroupChatDegradeTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            // "body" holds JSON as a string and is parsed a second time. If it is missing,
            // optString gives "" and new JSONObject("") throws, so it ends in the catch below.
            String body = jsonObject.optString("body");
            JSONObject rootJSONObject = new JSONObject(body);
            String code = rootJSONObject.optString("returnCode");
            // The match is exact and case-sensitive. Any other returnCode is ignored with no log
            // and no switch change.
            if ("Y".equals(code)) {
                SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
                String switchesBody = rootJSONObject.optString("switches");
                JSONObject switchesJSONObj = new JSONObject(switchesBody);
                String switch_YXGroupChat = switchesJSONObj.optString("Switch_AllGroupFunc");
                String switch_YXRedRain = switchesJSONObj.optString("Switch_RedRain");
                String modifyUserNick_switch = switchesJSONObj.optString("modifyUserNick_switch");
                String groupLottery_switch = switchesJSONObj.optString("groupLottery_switch");
                // Switch_AllGroupFunc gates all four switches. If it is missing or empty, red
                // rain, nickname and lottery are not applied even when the response has them.
                if (!TextUtils.isEmpty(switch_YXGroupChat)) {
                    // Each switch is written only for exactly "Y" or "N". Any other value keeps
                    // the stored setting.
                    if ("Y".equals(switch_YXGroupChat)) {
                        YxSwitchManager.getInstance().setGroupChatSwitch(context, true);
                    } else if ("N".equals(switch_YXGroupChat)) {
                        YxSwitchManager.getInstance().setGroupChatSwitch(context, false);
                    }

                    if ("Y".equals(switch_YXRedRain)) {
                        YxSwitchManager.getInstance().setRedRainSwitch(context, true);
                    } else if ("N".equals(switch_YXRedRain)) {
                        YxSwitchManager.getInstance().setRedRainSwitch(context, false);
                    }

                    if ("Y".equals(modifyUserNick_switch)) {
                        YxSwitchManager.getInstance().setNickNameSwitch(context, true);
                    } else if ("N".equals(modifyUserNick_switch)) {
                        YxSwitchManager.getInstance().setNickNameSwitch(context, false);
                    }

                    if ("Y".equals(groupLottery_switch)) {
                        YxSwitchManager.getInstance().setGroupLotterySwitch(context, true);
                    } else if ("N".equals(groupLottery_switch)) {
                        YxSwitchManager.getInstance().setGroupLotterySwitch(context, false);
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors are logged with the same code and text (2102, "empty data") as a null
            // response, so the two cases look the same in the statistics.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                    getUrl(), LogStatisticsUtils.getLogCode("app_degrade", "2102"), "接口成功数据为空",
                    YXGroupChatDegradeTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }
}
