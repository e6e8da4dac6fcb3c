package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DeviceUtils;

import text.CommonUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户设置的允许接听推送的消息的开关状态
 */
public class GetCategoryDirSwitchTask extends FormJsonBaseTask {
    private static final String TAG = "GetCategoryDirSwitchTask";
    private Context context;
    /**
     * The app code is read once, when the task is created.
     */
    private String appCode     = YunXinConfig.getInstance().getAppCode();
    private String sessionId   = "";
    private String token       = "";
    private String custNo      = "";
    private List<CategorySwitchEntity> categoryDatas;

    public GetCategoryDirSwitchTask(Context context) {
        this.context = context;
    }

    @Override
    public String getPostBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", appCode);
            jsonObject.put("sessionId", sessionId);
            jsonObject.put("token", token);
            jsonObject.put("custNo", custNo);
            jsonObject.put("deviceType", DeviceUtils.getAndroidDisturbDeviceType());
            // categoryCode is sent only for a non-empty list. Otherwise the request carries no
            // category filter.
            if (categoryDatas != null && !categoryDatas.isEmpty()) {
                JSONArray arrays = new JSONArray();
                for (CategorySwitchEntity entity : categoryDatas) {
                    arrays.put(entity.getCategoryCode().toString());
                }
                jsonObject.put("categoryCode", arrays);
            }
        } catch (JSONException e) {
            CommonUtils2.logException("_fun#getPostBody:occurred exception e = ", e, TAG);
        }

        return jsonObject.toString();
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetCategoryDirSwitchUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse ");
        return null;
    }

    /**
     * Call this before the request is built; otherwise sessionId, token and custNo are sent as "".
     * A null token or login id is stored as "".
     */
    public void setParams(String sessionId, List<CategorySwitchEntity> categoryDatas) {
        this.sessionId = sessionId;
        this.categoryDatas = categoryDatas;
        token = PushUtils.getCurrentToken(context);
        token = TextUtils.isEmpty(token) ? "" : token;
        custNo = DataBaseManager.getLoginId(context);
        custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            // Only code "0" with a non-empty data array returns a result. Every other outcome
            // returns null.
            if ("0".equals(jsonObject.optString("code"))) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject item = null;
                    String categoryCode;

                    for (int i = 0; i < jsonArray.length(); i++) {
                        item = jsonArray.optJSONObject(i);
                        categoryCode = item.optString("categoryCode");
                        // Entities from setParams are updated in place, and the same list is
                        // returned. A switch is on only for status "4"; any other status turns it
                        // off. Entities with no matching code keep their current value.
                        for (CategorySwitchEntity entity : categoryDatas) {
                            // Null entities and entities with an empty code are skipped, so they
                            // are never matched.
                            if (entity == null || TextUtils.isEmpty(entity.getCategoryCode())) {continue;}
                            if (entity.getCategoryCode().equals(categoryCode)) {
                                entity.setCategorySwitch("4".equals(item.optString("status")) ? true : false);
                            }
                        }
                    }
                    return new CommonNetResult<List<CategorySwitchEntity>>(true, categoryDatas);
                }
            }
        } catch (Exception ex) {
            CommonUtils2.logException("_fun#onNetResponse:json exception = ", ex, TAG);
        }

        return null;
    }

    @Override
    public int getMethod() {
        return 1;
    }

}
