package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;

import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送token无效上报服务器接口
 */

public class PostInvalidPushTokenTask extends FormJsonBaseTask {

    private static final String TAG = "PostInvalidPushTokenTask";

    private Context mContext;

    /**
     * The app code is read once, when the task is constructed, not when the request is built.
     */
    private String mAppCode = YunXinConfig.getInstance().getAppCode();

    private int devicePushType;

    private String devicePushToken;//设备Token


    public PostInvalidPushTokenTask(Context context) {
        this.mContext = context;
    }

    @Override
    public String getPostBody() {
        // A failed put is only logged, and the body is still returned without that key. With
        // org.json, putting a null token removes the key, so a null token is left out of the body.
        JSONObject params = new JSONObject();
        try {
            params.put("appCode", mAppCode);
            params.put("devicePushType", devicePushType);
            params.put("devicePushToken", devicePushToken);
        } catch (JSONException e) {
            CommonUtils2.logWithPrefix("_fun#getPostBody:occurred exception e = ", e, TAG);
        }
        return params.toString();
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(mContext).getPostInvalidDevicePushTokenUrl();
        SuningLog.w(TAG, "_fun#getUrl url = "+url);
		return url;
    }

    /**
     * The server reply is only logged. Success and error both yield null.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = "+jsonObject);
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetResponse suningNetError = "+suningNetError);
        return null;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * 无效token上报参数
     */
    public void setParams(int devicePushType, String devicePushToken) {
        this.devicePushType = devicePushType;
        this.devicePushToken = devicePushToken;
    }
}
