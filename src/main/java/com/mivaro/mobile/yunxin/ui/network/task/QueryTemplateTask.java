package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Posts the customer number and hands back the "data" object found under "result".
 */
public class QueryTemplateTask extends SuningJsonTask {

    private static final String TAG = "QueryTemplateTask";

    private Context context;
    private String custNo;
    private String staffId;

    /**
     * Null or empty input becomes "". If this is never called, custNo stays null and is sent that
     * way.
     */
    public void setParams(String custNo) {
        this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
    }

    @Override
    public String toString() {
        return "ExistsCustomerManagerTask [context=" + context + ", custNo=" + custNo + "]";
    }

    public QueryTemplateTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("customerNo", custNo));
        return parameters;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinBusyTemplateManagerUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A missing "result" key, or one that is not a JSON object, is treated like an empty
        // response.
        if (response == null || (response != null && response.optJSONObject("result") == null)) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        // If "data" is missing, code is null but the result below is still marked successful.
        JSONObject code = response.optJSONObject("result").optJSONObject("data");
        SuningLog.d(TAG, "_fun#onNetResponse:code = " + code);
        return new CommonNetResult<>(true, code);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

}
