package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LocalMessageClickUploadTask
 * #功能描述 本地Push点击上传请求类
 *
 */
public class LocalMessageClickUploadTask extends FormJsonBaseTask {

    private static final String TAG = "LocalMessageClickUploadTask";

    private Context mContext;

    private String token;
    private String userId;
    private String channelType;
    private JSONArray clickData;

    public LocalMessageClickUploadTask(Context context) {
        mContext = context;
    }

    /**
     * The setters return this so calls can be chained before post().
     */
    public LocalMessageClickUploadTask token(String token) {
        // Only the fact that a token was set is logged, not its value.
        SuningLog.w(TAG, "_fun# token set");
        this.token = token;
        return this;
    }

    public LocalMessageClickUploadTask userId(String userId) {
        SuningLog.w(TAG, "_fun# userId = " + userId);
        this.userId = userId;
        return this;
    }

    public LocalMessageClickUploadTask channelType(String channelType) {
        SuningLog.w(TAG, "_fun# channelType = " + channelType);
        this.channelType = channelType;
        return this;
    }

    public LocalMessageClickUploadTask clickData(JSONArray clickData) {
        SuningLog.w(TAG, "_fun#clickData clickData = " + clickData);
        this.clickData = clickData;
        return this;
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(mContext).getLocalMessageClickUrl();
        SuningLog.w(TAG, "_fun#getUrl url = " + url);
        return url;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPostBody() {
        JSONObject jsonObject = new JSONObject();

        try {
            // The token is URL-encoded as UTF-8 before it goes into the JSON. If encoding throws,
            // the later fields are not added and the body holds only what was put so far.
            jsonObject.put("token", URLEncoder.encode(token, "UTF-8"));
            jsonObject.put("userId", userId);
            jsonObject.put("channelType", channelType);
            // clickData is put as a JSONArray, so it is sent as a nested array, not a string.
            jsonObject.put("clickData", clickData);
            // the token is kept out of the log
            SuningLog.w(TAG, "_fun#getPostBody userId = " + userId + ", channelType = " + channelType
                    + ", clickData = " + clickData);
        } catch (Throwable e) {
            // Throwable is caught, so a body is always returned, possibly incomplete.
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return jsonObject.toString();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse suningNetError = " + suningNetError);
        return null;
    }

    /**
     * The response content is only logged. The result is always null.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        return null;
    }

    /**
     * Sends only when clickData is set. Token, userId and channelType are not checked here.
     */
    public void post() {
        SuningLog.w(TAG, "_fun#getPostBody clickData = " + clickData);
        if(clickData == null) {
            return;
        }
        execute();
    }
}
