package com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.tab.shop;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Queries the lottery activity for a shop group chat. It yields a successful CommonNetResult only
 * when the body parses to an entity whose isSuccess() is true; every other outcome yields null.
 */
public class QueryLotteryInfoTask extends SuningJsonTask {

    private final static String TAG = "QueryLotteryInfoTask";

    private String sessionId;
    private String groupId;
    private String shopCode;
    private Context context;

    public QueryLotteryInfoTask(Context context) {
        this.context = context;
    }

    /**
     * Five pairs are sent. The app code and version are read when the body is built, not when
     * setParams runs.
     */
    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("sessionId", sessionId));
        params.add(new BasicNameValuePair("groupId", groupId));
        params.add(new BasicNameValuePair("companyCode", shopCode));
        params.add(new BasicNameValuePair("sessionAppCode", YunXinConfig.getInstance().getAppCode()));
        params.add(new BasicNameValuePair("appVersion", RuntimeUtils.getAppVersion()));

        return params;
    }

    @Override
    public String getUrl() {
        // Read from config on every call, including from the failure logs below, so the logged URL
        // is the current config value.
        String queryLotteryInfoUrl = YunxinChatConfig.getInstance(context).getQueryLotteryInfoUrl();
        return queryLotteryInfoUrl;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Null or empty inputs become "" so that no pair in the request body carries a null value.
     */
    public void setParams(String sessionId, String groupId, String companyCode) {
        this.sessionId = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        this.groupId = TextUtils.isEmpty(groupId) ? "" : groupId;
        this.shopCode = TextUtils.isEmpty(companyCode) ? "" : companyCode;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // Logged under code 2102 before returning, so that an empty success response is counted
        // separately from a parse failure (2101).
        if (response == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面", getUrl(),
                    LogStatisticsUtils.getLogCode("getshoptabinfo","2102"),
                    "店铺群聊抽奖活动,接口成功数据返回空,群ID_" + groupId, QueryLotteryInfoTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            String body = response.optString("body");
            // An empty body, a null entity, or isSuccess() == false all fall through to return
            // null without a statistics log. Only a null response and a thrown exception are
            // logged.
            if (!TextUtils.isEmpty(body)) {
                Gson gson = new Gson();
                QueryTabActivityEntity entity = gson.fromJson(body, QueryTabActivityEntity.class);
                if (entity != null && entity.isSuccess()) {
                    CommonNetResult<QueryTabActivityEntity> result = new CommonNetResult<QueryTabActivityEntity>(true, entity);
                    return result;
                }
            }
        } catch (Exception e) {
            // Any exception from Gson parsing or from isSuccess() lands here and also ends in
            // null.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面", getUrl(),
                    LogStatisticsUtils.getLogCode("getshoptabinfo","2101"),
                    "查询店铺群聊抽奖活动异常,群ID_" + groupId, QueryLotteryInfoTask.class);
            SuningLog.w(TAG, "_fun#onNetResponse error: " + e);
        }
        return null;
    }
}
