package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.CustomLiveInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取直播信息请求
 *
 */
public class GetCustomLiveInfoTask extends FormJsonBaseTask {
    private static final String TAG = "GetCustomLiveInfoTask";
    private Context context;
    private String shopCode;

    public GetCustomLiveInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("sc", shopCode));
        return list;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetCustomLiveInfoUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        try {
            String resultCode = jsonObject.optString("code");
            SuningLog.w(TAG, "_fun#onNetResponse:resultCode=" + resultCode);
            if ("1".equals(resultCode)) {
                // "info" is read as text and parsed again. If it is missing, the empty string
                // fails to parse and the catch returns null.
                String bodyJsonString = jsonObject.optString("info");
                JSONObject bodyJsonObject = new JSONObject(bodyJsonString);
                SuningLog.w(TAG, "_fun#onNetResponse:bodyJsonObject=" + bodyJsonObject);
                CustomLiveInfoEntity customLiveInfoEntity = new CustomLiveInfoEntity();
                // Every field is read with optString, so a missing field becomes an empty string,
                // never null.
                customLiveInfoEntity.setTitle(bodyJsonObject.optString("title"));
                customLiveInfoEntity.setNickName(bodyJsonObject.optString("nickName"));
                customLiveInfoEntity.setContent(bodyJsonObject.optString("content"));
                customLiveInfoEntity.setLinkUrl(bodyJsonObject.optString("linkUrl"));
                customLiveInfoEntity.setCoverUrl(bodyJsonObject.optString("coverUrl"));
                customLiveInfoEntity.setHeadPic(bodyJsonObject.optString("headPic"));
                customLiveInfoEntity.setOnlineFlag(bodyJsonObject.optString("onlineFlag"));
                customLiveInfoEntity.setMockCount(bodyJsonObject.optString("mockCount"));
                SuningLog.i(TAG, "_fun#onNetResponse:customLiveInfoEntity = " + customLiveInfoEntity);
                return new CommonNetResult<>(true, customLiveInfoEntity);
            }
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse:json exception = " + e);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * shopCode is sent as "sc". If setParams is never called, the pair holds null.
     */
    public void setParams(String shopCode) {
        this.shopCode = shopCode;
    }

    @Override
    public String toString() {
        return "GetCustomLiveInfoTask{" +
                "shopCode='" + shopCode + '\'' +
                '}';
    }

    @Override
    public int getMethod() {
        return 0;
    }
}
