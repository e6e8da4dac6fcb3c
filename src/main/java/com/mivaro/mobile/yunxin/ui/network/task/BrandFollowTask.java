package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云信关注任务
 */
public class BrandFollowTask extends FormJsonBaseTask {
    private static final String TAG = BrandFollowTask.class.getSimpleName();

    /* 关注对象id */
    private String feedId = "";
    /* 客户编号 */
    private String custNo = "";
    /* 关注类型 */
    private String feedType = "";
    /* 操作方式 */
    private String status = "";

    private Context context;

    public BrandFollowTask(Context context) {
        this.context = context;
    }

    /**
     * JSON body built on every send. appCode is read here each time, and sessionId is always
     * included, with no switch.
     */
    @Override
    public String getPostBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("feedId", this.feedId);
            object.put("appCode", YunXinConfig.getInstance().getAppCode());
            object.put("userCode", this.custNo);
            object.put("feedType", this.feedType);
            object.put("status", this.status);
            object.put("sessionId", ConnectionManager.getInstance().getSessionId());
        } catch (JSONException e) {
            // On failure, the keys put before the exception are still sent.
            SuningLog.printStackTrace(TAG, "_fun#getPostBody:occurred exception e = ", e);
        }
        return object.toString();
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinFeedFollowUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Null or empty inputs become "", so every key is present in the body.
     */
    public void setParams(String feedId, String custNo, String feedType, String status) {
        this.feedId = TextUtils.isEmpty(feedId) ? "" : feedId;
        this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
        this.feedType = TextUtils.isEmpty(feedType) ? "" : feedType;
        this.status = TextUtils.isEmpty(status) ? "" : status;

    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // Any non-null body counts as success. The caller receives only the code string and has to
        // interpret it.
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        SuningLog.i(TAG, "_fun#onNetResponse" + jsonObject);
        String code = jsonObject.optString("code");
        return new CommonNetResult(true, code);
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
