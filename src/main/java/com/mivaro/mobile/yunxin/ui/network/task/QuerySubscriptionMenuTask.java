package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.FeedFirstPageInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the feed id with the current session id and lets Gson build the first-page entity.
 */
public class QuerySubscriptionMenuTask extends FormJsonBaseTask {

    private static final String TAG = "QuerySubscriptionMenuTask";

    private String feedId = "";

    private Context context;

    public QuerySubscriptionMenuTask(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetSubscribeBtnUrl();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPostBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("feedId", feedId);
            json.put("sessionId", ConnectionManager.getInstance().getSessionId());
        } catch (JSONException e) {
            SuningLog.i(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return json.toString();
    }

    public void setParams(String feedId) {
        this.feedId = (TextUtils.isEmpty(feedId) ? "" : feedId);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        SuningLog.i(TAG, "_fun#onNetResponse" + jsonObject);
        String code = jsonObject.optString("code");
        // Only code "0" is success. Other codes return null.
        if ("0".equals(code)) {
            try {
                String str = jsonObject.toString();
                // The whole response, not just a data field, is mapped onto
                // FeedFirstPageInfoEntity. Its field names must match the top-level JSON keys.
                FeedFirstPageInfoEntity entity = new Gson().fromJson(str, FeedFirstPageInfoEntity.class);
                CommonNetResult<FeedFirstPageInfoEntity> result = new CommonNetResult<>(true, entity);
                return result;
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#onNetResponse gson parse error : " + e.getMessage());
            }
        } else {
            return null;
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }
}
