package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionListEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionsEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryCustNoFollowsTask extends FormJsonBaseTask {
    /**
     * log tag
     */
    private static final String TAG = QueryCustNoFollowsTask.class.getSimpleName();
    /**
     * 请求参数：custNum
     */
    private String cusNum;
    /**
     * 请求参数：pageNum 要下载的页码
     */
    private String pageNum;
    /**
     * 请求参数：feedType
     */
    private String feedType;

    private Context context;


    public QueryCustNoFollowsTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPostBody() {
        // sessionId comes from ConnectionManager at body-build time. Keys whose value is null,
        // such as feedType or pageNum before setParams, are omitted from the JSON.
        JSONObject json = new JSONObject();
        try {
            json.put("custNo", cusNum);
            json.put("sessionId", ConnectionManager.getInstance().getSessionId());
            json.put("appCode", YunXinConfig.getInstance().getAppCode());
            json.put("pageNum", pageNum);
            json.put("feedType", feedType);
        } catch (JSONException e) {
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return json.toString();
    }

    /**
     * 获取关注列表URL
     *
     * @return Url
     */
    @Override
    public String getUrl() {
        // Uses the application context, so the caller's Activity is not handed to the config.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinFollowsQueryUrl();
    }

    /**
     * A SubscriptionsEntity comes back only for code "0" with a data object, a numeric totalPage
     * and a non-empty dataList. All other responses give null.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response == null || TextUtils.isEmpty(response.toString())) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        SuningLog.i(TAG, "_fun#onNetResponse" + response);
        try {
            String code = response.optString("code");
            if ("0".equals(code)) {
                JSONObject resultObject = response.optJSONObject("data");
                if (resultObject != null) {
                    String totalPage = resultObject.optString("totalPage");
                    JSONArray resultArray = resultObject.optJSONArray("dataList");
                    SubscriptionsEntity subscriptionsEntity = new SubscriptionsEntity();
                    // A missing or non-numeric totalPage makes parseInt throw. The catch then
                    // returns null, even when dataList holds entries.
                    subscriptionsEntity.setTotalPage(Integer.parseInt(totalPage));
                    // When dataList is empty or absent the method falls through to null, so an
                    // empty page looks the same as a failure.
                    if (resultArray != null && resultArray.length() > 0) {
                        List<SubscriptionListEntity> subscriptionListEntities = new ArrayList<>();
                        for (int i = 0; i <= resultArray.length() - 1; i++) {
                            // A non-object element gives null here. The following optString
                            // throws, and the catch drops the whole page.
                            JSONObject jsonObject = resultArray.optJSONObject(i);
                            String followCustNoCount = jsonObject.optString("followCustNoCount");
                            String followImg = jsonObject.optString("followImg");
                            String followName = jsonObject.optString("followName");
                            String action = jsonObject.optString("action");
                            String actionType = jsonObject.optString("actionType");
                            SubscriptionListEntity s = new SubscriptionListEntity();
                            s.setAction(action);
                            s.setActionType(actionType);
                            s.setName(followName);
                            s.setImage(followImg);
                            s.setFollowCount(followCustNoCount);
                            subscriptionListEntities.add(s);
                        }
                        subscriptionsEntity.setSubscriptionsListEntity(subscriptionListEntities);
                        return new CommonNetResult<SubscriptionsEntity>(true, subscriptionsEntity);
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
            return null;
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * 设置请求参数
     */
    public void setParams(String cusNum, int pageNum, String feedType) {
        // custNo is always sent as a string, "" for null input. feedType keeps whatever the caller
        // passed.
        this.cusNum = TextUtils.isEmpty(cusNum) ? "" : cusNum;
        // Only negative values are replaced by "1"; zero passes through. Example: -1 gives "1", 0
        // gives "0", 5 gives "5".
        this.pageNum = pageNum < 0 ? String.valueOf(1) : String.valueOf(pageNum);
        this.feedType = feedType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryCustNoFollowsTask{");
        sb.append("cusNum='").append(cusNum).append('\'');
        sb.append(", pageNum='").append(pageNum).append('\'');
        sb.append(", feedType='").append(feedType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
