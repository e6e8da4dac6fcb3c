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

public class ExistsCustomerManagerTask extends SuningJsonTask {
    private static final String TAG  = "ExistsCustomerManagerTask";
    private Context           context;

    // 客户编号
    private String custNo;

    // 员工编号
    private String staffId;

    public ExistsCustomerManagerTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> contentList = new ArrayList<NameValuePair>();
        contentList.add(new BasicNameValuePair("custNo", custNo));
        contentList.add(new BasicNameValuePair("staffId", staffId));
        return contentList;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinExistCustomerManagerUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null body and a body without a "result" object both return null.
        if (response == null || null == response.optJSONObject("result")) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        JSONObject jsob = response.optJSONObject("result");
        // "data" may be absent. The result is then still marked successful, with a null payload.
        jsob = jsob.optJSONObject("data");
        SuningLog.d(TAG, "_fun#onNetResponse:code = " + jsob);
        return new CommonNetResult<JSONObject>(true, jsob);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String custNo, String staffId) {
        // Null or empty input becomes "". Without any setParams call, both fields are sent as
        // null.
        this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
        this.staffId = TextUtils.isEmpty(staffId) ? "" : staffId;
    }

    @Override
    public String toString() {
        return "ExistsCustomerManagerTask [context=" + context + ", custNo=" + custNo + ", storeCode=" + staffId + "]";
    }

}
