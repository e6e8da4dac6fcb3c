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
 * 绑定客户经理
 */
public class BindCustomerManagerTask extends SuningJsonTask {

    private static final String TAG = BindCustomerManagerTask.class.getSimpleName();

    /**
     * 客户编号
     */
    private String custNo;

    /**
     * 员工ID
     */
    private String staffId;
    private Context context;

    public BindCustomerManagerTask(Context context) {
        this.context = context;
    }

    /**
     * Both fields are always sent. They are null if setParams was never called.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("custNo", custNo));
        list.add(new BasicNameValuePair("staffId", staffId));
        return list;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinBindCustomerManagerUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * Null or empty inputs are sent as "".
     */
    public void setParams(String custNo, String staffId) {
        this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
        this.staffId = TextUtils.isEmpty(staffId) ? "" : staffId;
    }

    @Override
    public String toString() {
        // The output includes the Context's own toString.
        StringBuilder sb = new StringBuilder();
        sb.append("BindCustomerManagerTask [context=");
        sb.append(context);
        sb.append(", custNo=");
        sb.append(custNo);
        sb.append(", staffId=");
        sb.append(staffId);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A body without a "result" object counts as no response. The object is handed to the
        // caller as-is, without checking any fields.
        if (jsonObject == null || jsonObject.optJSONObject("result") == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        JSONObject result = jsonObject.optJSONObject("result");

        return new CommonNetResult(true, result);
    }

    @Override
    public int getMethod() {
        return 1;
    }

}
