package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.CategoryDirEntity;
import com.mivaro.mobile.yunxin.ui.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.ui.bean.NightDisturbEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分类目录树及夜间免打扰设置
 *
 */
public class GetCategoryDirTask extends FormJsonBaseTask {
    private static final String TAG = "GetCategoryDirTask";
    /**
     * appCode is read once, when the task is built, so later config changes do not reach this
     * instance.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    private String sessionId = "";
    /**
     * sessionId, custNo and token stay empty strings until setParams runs. The body is still sent
     * with those empty values.
     */
    private String custNo = "";
    private String token = "";
    private Context context;

    public GetCategoryDirTask(Context context) {
        this.context = context;
    }

    @Override
    public String getPostBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", appCode);
            jsonObject.put("sessionId", sessionId);
            jsonObject.put("custNo", custNo);
            jsonObject.put("token", token);
        } catch (JSONException e) {
            SuningLog.w(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return jsonObject.toString();
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetCategoryDirUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            String isSuccess = jsonObject.optString("code");
            if ("0".equals(isSuccess)) {
                JSONObject jsonObj = jsonObject.optJSONObject("data");
                if (jsonObj != null) {
                    CategoryDirEntity categoryDirEntity = new CategoryDirEntity();
                    String FC0001 = jsonObj.optString("FC0001");
                    // FC0001 holds JSON as text, so it is parsed a second time. If that text is
                    // malformed, the exception ends the whole parse and the directory list is lost
                    // too.
                    if (!TextUtils.isEmpty(FC0001)) {
                        JSONObject fc0001Json = new JSONObject(FC0001);
                        NightDisturbEntity nightDisturbEntity = new NightDisturbEntity();
                        String status = fc0001Json.optString("status");
                        String startTime = fc0001Json.optString("startTime");
                        String endTime = fc0001Json.optString("endTime");
                        // Status "2" is kept only when both times are present. Otherwise it
                        // becomes "4" with no times, so "2" never reaches consumers without a time
                        // window.
                        if ("2".equals(status) && (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))) {
                            nightDisturbEntity.setStatus("4");
                        } else {
                            nightDisturbEntity.setStatus(status);
                            nightDisturbEntity.setStartTime(startTime);
                            nightDisturbEntity.setEndTime(endTime);
                        }
                        categoryDirEntity.setNightDisturbEntity(nightDisturbEntity);
                    }
                    JSONArray dirsArray = jsonObj.optJSONArray("dirs");
                    // An absent or empty "dirs" leaves the list unset rather than setting an empty
                    // list.
                    if (dirsArray != null && dirsArray.length() > 0) {
                        List<CategorySwitchEntity> categoryList = new ArrayList<>();
                        for (int i = 0; i < dirsArray.length(); i++) {
                            // A non-object entry gives null here. The exception that follows is
                            // caught below, and the whole response returns null.
                            JSONObject bodyJsonObject = dirsArray.optJSONObject(i);
                            CategorySwitchEntity categoryDirectoryEntity = new CategorySwitchEntity();
                            categoryDirectoryEntity.setCategoryCode(bodyJsonObject.optString("categoryCode"));
                            categoryDirectoryEntity.setCategoryName(bodyJsonObject.optString("catalogName"));
                            categoryDirectoryEntity.setCatalogDesc(bodyJsonObject.optString("catalogDesc"));
                            categoryList.add(categoryDirectoryEntity);
                        }
                        categoryDirEntity.setCategorySwitchEntityList(categoryList);
                    }
                    return new CommonNetResult<>(true, categoryDirEntity);
                }
            }
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse:json exception = " + e);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse ");
        return null;
    }

    /**
     * The token is fetched here, at the call, not when the request is sent.
     */
    public void setParams(String custNo, String sessionId) {
        this.sessionId = sessionId;
        this.custNo = custNo;
        token = PushUtils.getCurrentToken(context);
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
