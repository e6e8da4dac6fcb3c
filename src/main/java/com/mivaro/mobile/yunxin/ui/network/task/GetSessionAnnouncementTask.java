package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the session announcement. On success it returns a JSON string with content, pageAction,
 * pageUrl and pageParam.
 */
public class GetSessionAnnouncementTask extends FormJsonBaseTask {

    private static final String TAG = "GetSessionAnnouncementTask";

    private String appCode;
    private Context context;

    /**
     * appCode is the only field sent in the request.
     */
    public GetSessionAnnouncementTask(Context context) {
        appCode = YunXinConfig.getInstance().getAppCode();
        this.context = context;
    }

    @Override
    public String getPostBody() {
        JSONObject params = new JSONObject();
        try {
            params.put("appCode", appCode);
        } catch (JSONException e) {
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }

        return params.toString();
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context.getApplicationContext()).getSessionAnnouncementUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);

        if (jsonObject == null) {
            // A null response is reported to LogStatisticsUtils before returning null.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3",
                    getUrl(), LogStatisticsUtils.getLogCode("appchannellist",
                            "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a",
                    GetSessionAnnouncementTask.class);

            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }


        try {
            SuningLog.w(TAG, "_fun#onNetResponse:response jsonObject = "+jsonObject.toString());
            final String code = jsonObject.optString("code");
            // Only the code "0" is accepted; anything else returns null without a statistics
            // report.
            if (!"0".equals(code)) {
                return null;
            }

            // data is read as text and parsed again. An object value reads back as its JSON text,
            // so both an object and an encoded string parse here.
            String dataStr = jsonObject.optString("data");
            if(TextUtils.isEmpty(dataStr)){
                return null;
            }
            JSONObject jsonData = new JSONObject(dataStr);
            // A missing status reads as 0, which counts as disabled.
            final int status = jsonData.optInt("status");
            if (1 != status) {//1:启用该公告 0:停用该公告
                return null;
            }

            final String content = jsonData.optString("content");//公告内容

            //---url info
            final String pageAction = jsonData.optString("pageAction");
            final String pageUrl = jsonData.optString("pageUrl");
            final String pageParam = jsonData.optString("pageParam");

            // The rebuilt object holds only these four keys. Any absent key is stored as "".
            JSONObject result = new JSONObject();
            result.put("content", content);
            result.put("pageAction", pageAction);
            result.put("pageUrl", pageUrl);
            result.put("pageParam", pageParam);

            return new CommonNetResult<String>(true, result.toString());
        } catch (Throwable e) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "\u4e91\u4fe1\u901a\u9053\u9009\u62e9",
                    getUrl(), LogStatisticsUtils.getLogCode("appchannellist",
                            "2102"), "\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a",
                    GetSessionAnnouncementTask.class);

            SuningLog.e(TAG, "_fun#onNetResponse:response parse occurred exception");
            return null;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public int getMethod() {
        return 1;
    }
}
