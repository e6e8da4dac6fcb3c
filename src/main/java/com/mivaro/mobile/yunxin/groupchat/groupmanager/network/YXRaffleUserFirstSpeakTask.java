package com.mivaro.mobile.yunxin.groupchat.groupmanager.network;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首次发言抽奖: reports the user's first message in a raffle group. The raffle is allowed when
 * returnCode is "Y" inside the JSON string of the reply's "body"; any other reply gives a failed
 * result, and a network error none.
 */
public class YXRaffleUserFirstSpeakTask extends SuningJsonTask {
    private static final String TAG = "YXRaffleUserFirstSpeakTask";

    private final Context context;
    private String activityCode;
    private String sessionId;
    private String groupId;
    private String sceneCode;
    private String taskCode;
    private String referenceURL;
    private String orderChannel;
    private String dmmData;

    public YXRaffleUserFirstSpeakTask(Context context) {
        this.context = context;
    }

    /** In the order the group chat passes them. */
    public void setParams(String activityCode, String sessionId, String groupId, String sceneCode,
                          String taskCode, String referenceURL, String orderChannel, String dmmData) {
        this.activityCode = activityCode;
        this.sessionId = sessionId;
        this.groupId = groupId;
        this.sceneCode = sceneCode;
        this.taskCode = taskCode;
        this.referenceURL = referenceURL;
        this.orderChannel = orderChannel;
        this.dmmData = dmmData;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        valuePairs.add(new BasicNameValuePair("activityCode", activityCode));
        valuePairs.add(new BasicNameValuePair("sessionId", sessionId));
        valuePairs.add(new BasicNameValuePair("groupId", groupId));
        valuePairs.add(new BasicNameValuePair("sceneCode", sceneCode));
        valuePairs.add(new BasicNameValuePair("taskCode", taskCode));
        valuePairs.add(new BasicNameValuePair("referenceURL", referenceURL));
        valuePairs.add(new BasicNameValuePair("orderChannel", orderChannel));
        valuePairs.add(new BasicNameValuePair("detect", dmmData));
        valuePairs.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        return valuePairs;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getRaffleUserFirstSpeakUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(response.optString("body"));
            if (!"Y".equals(json.optString("returnCode"))) {
                return new CommonNetResult<String>(false, json.optString("returnMsg"));
            }
            return new CommonNetResult<Boolean>(true, true);
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
            return null;
        }
    }
}
