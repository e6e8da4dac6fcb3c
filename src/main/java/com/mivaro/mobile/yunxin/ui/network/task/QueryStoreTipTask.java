package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描    述: 查询消息模版
 */
public class QueryStoreTipTask extends SuningJsonTask {
    private static final String TAG = "QueryStoreTipTask";
    /**
     * These values are fixed at construction. There is no setter, so a new task is needed for
     * different values.
     */
    private String type; //表示请求的消息模板类型
    private String storeName; //代表门店名称
    private String staffName; //代表客服名称
    private Context context;

    public QueryStoreTipTask(Context context, String type, String storeName, String staffName) {
        this.context = context;
        this.type = type;
        this.storeName = storeName;
        this.staffName = staffName;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTemplateUrl();
    }

    // 全角括号替换为半角括号
    private String replaceString(String tips){
        if(tips == null){
            return "";
        }
        return tips.replace("（","(").replace("）",")");
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // type is not normalized and is sent exactly as given to the constructor.
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("storeName", replaceString(storeName)));
        params.add(new BasicNameValuePair("staffName", replaceString(staffName)));
        return params;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }


    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // Only a null response logs a statistics failure. A missing result or a code other than
        // "Y" returns null without logging.
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:result is null!");
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,
                    "云信会话页面",
                    getUrl(), LogStatisticsUtils.getLogCode("apporderinfo",
                            "2102"),
                    "接口成功数据为空,No Data type = " + type, QueryStoreTipTask.class);
            return null;
        }
        JSONObject respObject = response.optJSONObject("result");
        if (respObject != null) {
            String code = respObject.optString("code");
            if ("Y".equals(code)) {
                // A missing data field reads as "" and is still returned as a success.
                String respMsg = respObject.optString("data");
                return new CommonNetResult<String>(true, respMsg);
            }
        }
        return null;
    }
}
