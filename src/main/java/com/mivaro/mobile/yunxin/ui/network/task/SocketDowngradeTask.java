package com.mivaro.mobile.yunxin.ui.network.task;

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
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the feature switches and the downgrade time window in preferences. Both callbacks
 * always return null, so callers see the effect only through the saved preferences.
 */
public class SocketDowngradeTask extends SuningJsonTask {
    private Context context;
    private static final String TAG = "SocketDowngradeTask";

    public SocketDowngradeTask(Context context) {
        this.context = context;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError errorResult) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // On network error the last saved switches JSON is replayed. With nothing saved, only the
        // banner and robot2 switches are set on and the coupon switch is left as stored.
        if (TextUtils.isEmpty(YunxinPreferenceUtil.getYxSwitchs(context))) {
            YunxinPreferenceUtil.saveYxBannerSwitch(context, true);
            YunxinPreferenceUtil.saveYxRobot2Switch(context, true);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(YunxinPreferenceUtil.getYxSwitchs(context));
                // Only an explicit "0" turns a switch off. A missing key or any other value turns
                // it on.
                if ("0".equals(jsonObject.optString("robotIISiwtch"))) {
                    YunxinPreferenceUtil.saveYxRobot2Switch(context, false);
                } else {
                    YunxinPreferenceUtil.saveYxRobot2Switch(context, true);
                }

                if ("0".equals(jsonObject.optString("groupBannerSwitch"))) {
                    YunxinPreferenceUtil.saveYxBannerSwitch(context, false);
                } else {
                    YunxinPreferenceUtil.saveYxBannerSwitch(context, true);
                }

                // Only these three switches are restored here. showUserPicSwitch and
                // photoEditSwitch keep their stored values.
                if ("0".equals(jsonObject.optString("couponSwitch"))) {
                    YunxinPreferenceUtil.saveYxCouponSwitch(context, false);
                } else {
                    YunxinPreferenceUtil.saveYxCouponSwitch(context, true);
                }
            } catch (JSONException e) {
                // If the stored JSON cannot be parsed, no switch is changed.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinDowngradeUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        final List<NameValuePair> postParams = new ArrayList<>();

        postParams.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return postParams;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse:jsonObject " + jsonObject);
        //更新最后一次请求时间
        YunxinPreferenceUtil.saveDowngradeLastTime(context);

        // The request time was already saved above, so an empty response still counts as a
        // completed request.
        if (null == jsonObject) {
            return null;
        }

        try {
            //云信消息开开关
            String switchs = jsonObject.optString("switchs");
            if (!TextUtils.isEmpty(switchs)) {
                // switchs is a JSON object encoded as a string. It is saved again so the error
                // path can reuse it. If it is absent, the stored switches stay as they are.
                JSONObject jsonObjectSwitch = new JSONObject(switchs);
                YunxinPreferenceUtil.saveYxSwitch(context, jsonObjectSwitch.toString());
                if ("0".equals(jsonObjectSwitch.optString("robotIISiwtch"))) {
                    YunxinPreferenceUtil.saveYxRobot2Switch(context, false);
                } else {
                    YunxinPreferenceUtil.saveYxRobot2Switch(context, true);
                }

                if ("0".equals(jsonObjectSwitch.optString("groupBannerSwitch"))) {
                    YunxinPreferenceUtil.saveYxBannerSwitch(context, false);
                } else {
                    YunxinPreferenceUtil.saveYxBannerSwitch(context, true);
                }

                if ("0".equals(jsonObjectSwitch.optString("couponSwitch"))) {
                    YunxinPreferenceUtil.saveYxCouponSwitch(context, false);
                } else {
                    YunxinPreferenceUtil.saveYxCouponSwitch(context, true);
                }
                if ("0".equals(jsonObjectSwitch.optString("showUserPicSwitch"))) {
                    YunxinPreferenceUtil.setShowUserPicSwitch(context, false);
                } else {
                    YunxinPreferenceUtil.setShowUserPicSwitch(context, true);
                }
                if ("0".equals(jsonObjectSwitch.optString("photoEditSwitch"))) {
                    YunxinPreferenceUtil.setPhotoEditSwitch(context, false);
                } else {
                    YunxinPreferenceUtil.setPhotoEditSwitch(context, true);
                }
            }
            //云信消息降级
            JSONObject jsonObjectBody = jsonObject.optJSONObject("body");
            // A missing body returns before the downgrade window is touched, so the previously
            // saved times remain.
            if (null == jsonObjectBody) {
                return null;
            }
            String code = jsonObjectBody.optString("code");
            if ("1".equals(code)) {
                String contime = jsonObjectBody.optString("contime");
                if (TextUtils.isEmpty(contime)) {
                    clearDowngradeTime();
                    return null;
                }
                // contime is expected as two "yyyy-MM-dd HH:mm:ss" times joined by "|". A missing
                // "|" or a leading one (index 0) clears the window.
                int index = contime.indexOf("|");
                if (index > 0) {
                    String startTimeContime = contime.substring(0, index);
                    String endTimeContime = contime.substring(index + 1, contime.length());
                    SuningLog.w(TAG, "_fun#onNetResponse:startTime " + startTimeContime + ",end time = " + endTimeContime);
                    if (!TextUtils.isEmpty(startTimeContime) && !TextUtils.isEmpty(endTimeContime)) {

                        long startTime = DataUtils.getDate(startTimeContime, "yyyy-MM-dd HH:mm:ss");
                        long endTime = DataUtils.getDate(endTimeContime, "yyyy-MM-dd HH:mm:ss");
                        // The window is stored only when both times parse to positive values and
                        // end is after start. Otherwise it is cleared.
                        if (startTime > 0 && endTime > 0 && endTime > startTime) {
                            YunxinPreferenceUtil.saveDowngradeStartTime(context, startTime);
                            YunxinPreferenceUtil.saveDowngradeEndTime(context, endTime);
                        } else {
                            clearDowngradeTime();
                        }
                    } else {
                        clearDowngradeTime();
                    }

                } else {
                    clearDowngradeTime();
                }
            } else {
                clearDowngradeTime();
            }
        } catch (Exception e) {
            // Any exception clears the window. Switch values saved before the exception are kept.
            clearDowngradeTime();
        }
        return null;
    }

    /**
     * A start and end of 0 both mark that no downgrade window is set.
     */
    private void clearDowngradeTime() {
        YunxinPreferenceUtil.saveDowngradeStartTime(context, 0);
        YunxinPreferenceUtil.saveDowngradeEndTime(context, 0);
    }

    @Override
    public int getMethod() {
        return 1;
    }


}
