package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 取消关注服务圈的条件请求
 */
public class CancelSubscriptionTask extends SuningJsonTask {

    private static final String TAG = "CancelSubscriptionTask";
    private String subscriptonCode;
    private int categoryType;
    private String appCode = YunXinConfig.getInstance().getAppCode();
    private String userCode;
    private Context context;

    public CancelSubscriptionTask(Context context) {
        this.context = context;
    }

    /**
     * userCode is always set. When the entity is null, subscriptonCode stays null and categoryType
     * stays 0, and both are still sent.
     */
    public void setParams(SubscriptionEntity subscriptionEntity, String userCode) {
        this.userCode = userCode;
        if (subscriptionEntity != null) {
            this.subscriptonCode = subscriptionEntity.getSubscriptionCode();
            this.categoryType = subscriptionEntity.getCategoryType();
        }
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinUnFollowSubscriptionUrl();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        // The subscription code is sent under the key "categoryCode".
        nameValuePairs.add(new BasicNameValuePair("categoryCode", subscriptonCode));
        nameValuePairs.add(new BasicNameValuePair("categoryType", String.valueOf(categoryType)));
        nameValuePairs.add(new BasicNameValuePair("appCode", appCode));
        nameValuePairs.add(new BasicNameValuePair("userCode", userCode));

        return nameValuePairs;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + response);
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            String roleCode = response.optString("code");
            // This endpoint reports success as "1000", not "0" as in the other tasks. The code is
            // the payload on both paths, so the caller can inspect it.
            if ("1000".equals(roleCode)) {
                return new CommonNetResult<String>(true, roleCode);
            }

            // A missing code gives a failure result with "" as its payload.
            return new CommonNetResult<String>(false, roleCode);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
        }

        return null;
    }

    @Override
    public String toString() {
        return "CancelSubscriptionTask{" +
                "categoryCode='" + subscriptonCode + '\'' +
                "categoryType='" + categoryType + '\'' +
                ", appCode='" + appCode + '\'' +
                ", userCode='" + userCode + '\'' +
                '}';
    }
}
