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

/**
 * 查询达人关注信息
 */

public class QueryCustNoFollowsDaRenTask extends FormJsonBaseTask {

    /**
     * log tag
     */
    private static final String TAG = QueryCustNoFollowsDaRenTask.class.getSimpleName();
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


    public QueryCustNoFollowsDaRenTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPostBody() {
        // The session id is read from ConnectionManager each time the body is built, not when
        // setParams runs. A null field (feedType, or pageNum before setParams) is left out of the
        // JSON, because putting a null value removes the key.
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
        // The application context is passed, so the config lookup never receives the caller's
        // Activity.
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinFollowsQueryUrl();
    }

    /**
     * Returns a SubscriptionsEntity only when code is "0", data is present, totalPage parses as an
     * int and dataList has at least one entry. Every other case returns null.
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
                    // parseInt throws on a missing or non-numeric totalPage, "" included. The
                    // catch below turns that into null for the whole response.
                    subscriptionsEntity.setTotalPage(Integer.parseInt(totalPage));
                    // An empty or missing dataList also ends in null even though totalPage parsed,
                    // so an empty page and a failed request both come back as null.
                    if (resultArray != null && resultArray.length() > 0) {
                        List<SubscriptionListEntity> subscriptionListEntities = new ArrayList<>();
                        for (int i = 0; i <= resultArray.length() - 1; i++) {
                            // optJSONObject gives null for a non-object element. The next line
                            // then throws, and the catch discards the whole page.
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
        // Null or "" becomes "", so custNo is always sent. feedType is stored as given and may be
        // null.
        this.cusNum = TextUtils.isEmpty(cusNum) ? "" : cusNum;
        // Negative page numbers become "1"; zero is kept. Example: -3 gives "1", 0 gives "0", 2
        // gives "2".
        this.pageNum = pageNum < 0 ? String.valueOf(1) : String.valueOf(pageNum);
        this.feedType = feedType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QueryCustNoFollowsDaRenTask{");
        sb.append("cusNum='").append(cusNum).append('\'');
        sb.append(", pageNum='").append(pageNum).append('\'');
        sb.append(", feedType='").append(feedType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
