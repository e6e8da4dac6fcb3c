package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.FeedFirstPageInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取feed首页信息
 */

public class QueryFeedFirstPageInfoTask extends FormJsonBaseTask {

    private static final String TAG = QueryFeedFirstPageInfoTask.class.getSimpleName();

    /**
     * 请求参数：feedId
     */
    private String feedId = "";
    /**
     * feedType
     */
    private String feedType = "";
    /**
     * 请求参数：用户名
     */
    private String custNo;
    /**
     * 请求参数客户端名称
     */
    private String appCode;
    /**
     * 调用该请求的类的上下文对象
     */
    private Context context;

    /**
     * custNo and appCode are read once here, so a login change after construction is not reflected
     * in the request.
     */
    public QueryFeedFirstPageInfoTask(Context context) {
        custNo = DataBaseManager.getLoginId(context);
        appCode = YunXinConfig.getInstance().getAppCode();
        this.context = context;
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
            json.put("feedType", feedType);
            json.put("custNo", custNo);
            json.put("appCode", appCode);
        } catch (JSONException e) {
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return json.toString();
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetFeedFirstPageUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (null == response) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        SuningLog.i(TAG, "_fun#onNetResponse" + response);
        String code = response.optString("code");
        // Any code other than "0" returns null without logging a reason.
        if ("0".equals(code)) {
            try {
                // If data is missing, object is null and the next call throws. The catch below
                // then returns null.
                JSONObject object = response.optJSONObject("data");
                // tmplContent is a JSON string nested inside the response. Gson parses it into the
                // entity as a second step.
                String tmplContent = object.optString("tmplContent");
                Gson gson = new Gson();
                // Gson returns null for an empty tmplContent, so a success result may hold a null
                // entity.
                FeedFirstPageInfoEntity entity = gson.fromJson(tmplContent, FeedFirstPageInfoEntity.class);
                return new CommonNetResult<>(true, entity);
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#onNetResponse gson parse error : " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse" + suningNetError.getMessage());
        return null;
    }

    /**
     * 设置请求参数
     */
    public void setParams(String feedId, String feedType) {
        // Null becomes "", so feedId and feedType are always present in the body. A null value
        // would drop the key from the JSONObject.
        this.feedId = TextUtils.isEmpty(feedId) ? "" : feedId;
        this.feedType = TextUtils.isEmpty(feedType) ? "" : feedType;
    }
}
