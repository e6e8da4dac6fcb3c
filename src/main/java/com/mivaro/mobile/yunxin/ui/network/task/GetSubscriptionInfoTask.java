package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * GetSubscriptionInfoTask
 * #功能描述 获取订阅号详情请求类
 *
 */

public class GetSubscriptionInfoTask extends SuningJsonTask {

    private static final String TAG = "GetSubscriptionInfoTask";

    /**
     * The app code is read once, when the task is built, so later config changes do not reach an
     * existing task.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    /**
     * userCode starts empty, while subscriptionCode stays null until setParams runs.
     */
    private String userCode = "";
    private String subscriptionCode;
    private int categoryType;
    private Context context;


    public GetSubscriptionInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> params = new ArrayList<>();

        params.add(new BasicNameValuePair("userCode", userCode));
        params.add(new BasicNameValuePair("appCode", appCode));
        params.add(new BasicNameValuePair("categoryType", String.valueOf(categoryType)));
        // The subscription code goes out under the key "categoryCode".
        params.add(new BasicNameValuePair("categoryCode", subscriptionCode));

        return params;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(context).getChatTimelyYunXinQuerySubscriptionInfoUrl();
        return url;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // A network error gives null. A response whose code is not "1000" gives a failed
        // CommonNetResult instead.
        return null;
    }

    /**
     * Call this before the task runs. The categoryCode argument is kept as subscriptionCode.
     */
    public void setParams(final String userCode, final String categoryCode, int categoryType) {
        this.userCode = userCode;
        this.subscriptionCode = categoryCode;
        this.categoryType = categoryType;
    }

    @Override
    public String toString() {
        return "GetSubscriptionInfoTask{" +
                "categoryType=" + categoryType +
                ", appCode='" + appCode + '\'' +
                ", userCode='" + userCode + '\'' +
                ", categoryCode='" + subscriptionCode + '\'' +
                '}';
    }

    /**
     * Returns null on a null response, a missing "data" or "parent", or any parsing exception.
     * Returns a failed result when code is not "1000". Only a full parse returns success, with the
     * parent attached.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            String code = jsonObject.optString("code");
            if (!"1000".equals(code)) {
                return new CommonNetResult<>(false, null);
            }

            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (null == dataObject) {
                SuningLog.w(TAG, "_fun#onNetResponse:response body is null");
                return null;
            }

            SubscriptionEntity result = new SubscriptionEntity();

            result.setSubscriptionName(dataObject.optString("name"));
            result.setSubscriptionDesc(dataObject.optString("categoryDesc"));
            result.setSubscriptionLogo(dataObject.optString("headImage"));
            result.setSubscriptionState(dataObject.optInt("isRecommend"));
            result.setUnReadShowType(dataObject.optInt("msgIdentification"));
            // The update time is the client's clock at parse time, not a server value.
            result.setLastUpdateTime(DataUtils.getDateMillis());
            result.setSubscriptionCode(dataObject.optString("categoryCode"));
            result.setSubscriptionType(dataObject.optInt("categoryFrom"));
            result.setSubscriptionTypeName(dataObject.optString("fromName"));
            result.setCategoryType(dataObject.optInt("categoryType"));
            result.setWelcomes(dataObject.optString("welcomes"));
            result.setCategoryId(dataObject.optString("id"));
            // A fetched entry always starts with delete state 0.
            result.setDeleteState(0);
            result.setShopCode(dataObject.optString("sourceCategoryCode"));
            result.setSubscriptionTag(dataObject.optString("tag"));

            // The parent is required. Without it the whole response is dropped, even though the
            // entry is already filled.
            JSONObject parentJson = dataObject.optJSONObject("parent");
            if (null == parentJson) {
                SuningLog.w(TAG, "_fun#onNetResponse:response parent is null");
                return null;
            }

            final ConversationEntity parentInfo = new ConversationEntity();
            parentInfo.setCategoryType(parentJson.optInt("categoryType"));
            // The channel id is the parent's categoryCode passed through
            // PushUtils.prefixSubscriptionChannelId.
            parentInfo.setChannelId(PushUtils.prefixSubscriptionChannelId(parentJson.optString("categoryCode")));
            parentInfo.setContactName(parentJson.optString("name"));
            parentInfo.setContactUrl(parentJson.optString("headImage"));
            // Contact type and conversation type are both fixed at 3, one as text and one as int.
            parentInfo.setContactType(String.valueOf(3));
            parentInfo.setConversationType(3);
            parentInfo.setLeaf(parentJson.optInt("isLeafNode"));
            parentInfo.setShowDescription(parentJson.optString("categoryDesc"));
            // The parent reuses the child's welcomes text, not a field of the parent JSON.
            parentInfo.setWelcomeMsg(result.getWelcomes());
            parentInfo.setShowNum(1);
            parentInfo.setShowUp(parentJson.optInt("showSpan"));
            parentInfo.setCategoryId(parentJson.optString("id"));

            result.setParent(parentInfo);

            return new CommonNetResult<>(true, result);
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#onNetResponse:json exception = " + e);
        }

        return null;
    }
}
