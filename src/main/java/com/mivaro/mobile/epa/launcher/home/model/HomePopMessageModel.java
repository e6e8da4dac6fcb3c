package com.mivaro.mobile.epa.launcher.home.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.net.request.PreferenceUtil;

import text.CommonUtils2;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: HomePopMessageModel
 * @Description:首页弹窗消息
 */

public class HomePopMessageModel {

    /**
     * 活动消息
     */
    public HomePopActivityMsgModel mActivityMsgModel;

    /**
     * 首页消息
     */
    public HomePopIndexMsgModel mIndexMsgModel;


    /**
     * JSONException is swallowed, so a bad payload yields a model whose members stay null instead
     * of throwing.
     */
    public HomePopMessageModel(JSONObject indexInfoJson) {
        try {
            setProperty(indexInfoJson);
        } catch (JSONException e) {
        }
    }

    /**
     * activityMessage and indexMessage are handled independently, and either may be absent. An
     * existing mActivityMsgModel is reused and overwritten.
     */
    public void setProperty(JSONObject jsonObject) throws JSONException {

        if (null == jsonObject) {
            return;
        }

        if (jsonObject.has("activityMessage")) {
            JSONObject messageObject = jsonObject.optJSONObject("activityMessage");
            if (null != messageObject) {
                if(null == mActivityMsgModel){
                    mActivityMsgModel = new HomePopActivityMsgModel();
                }
                mActivityMsgModel.analyzeJson(messageObject);
            }
        }

        if (jsonObject.has("indexMessage")) {

            JSONArray messageList = jsonObject.optJSONArray("indexMessage");
            if (null != messageList && messageList.length() > 0) {
                int messageCount = messageList.length();

                // 获取当前日期，例如：2016621
                Calendar calendar = Calendar.getInstance();
                // The key prefix is year, month (1-based) and day joined with no zero padding.
                String dateStr = CommonUtils2.newBuilderString("").append(calendar.get(Calendar.YEAR))
                        .append(calendar.get(Calendar.MONTH) + 1)
                        .append(calendar.get(Calendar.DAY_OF_MONTH)).toString();
                // Picks the first message, in array order, whose show count for today (stored
                // under "<date>_<id>") is below everynum. Messages without an id or everynum are
                // never chosen. If none qualifies, mIndexMsgModel keeps its previous value.
                for (int i = 0; i < messageCount; ++i) {
                    JSONObject messageObject = messageList.optJSONObject(i);
                    if (null != messageObject) {
                        HomePopIndexMsgModel indexMsgModel = new HomePopIndexMsgModel();
                        indexMsgModel.analyzeJson(messageObject);
                        // 判断是否已经弹过此活动弹框
                        if (!TextUtils.isEmpty(indexMsgModel.id) && !TextUtils.isEmpty(indexMsgModel.everynum)) {
                            String activityStr = indexMsgModel.id;
                            // A non-numeric everynum falls back to one show per day.
                            int curMaxShowTime = 1;
                            try {
                                curMaxShowTime = Integer.valueOf(indexMsgModel.everynum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A missing counter reads as 0, so a new id qualifies when everynum is
                            // at least 1. An everynum of 0 or less never qualifies.
                            if (PreferenceUtil.getInt(EPApp.instance, dateStr + "_" + activityStr, 0) < curMaxShowTime) {
                                mIndexMsgModel = indexMsgModel;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


}
