package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * HastenInvoiceTask
 * #功能描述 生成重复工单请求类
 *
 */

public class HastenInvoiceTask extends YXBaseTask {

    private static final String TAG = "HastenInvoiceTask";
    private Map<String, String> mParms;

    private Context context;

    public HastenInvoiceTask(Context context) {
        this.context = context;
    }

    /**
     * Starts from the base class parameters and appends each map entry in the map's iteration
     * order. A null map sends only the base parameters.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = super.getRequestBody();
        if (mParms != null) {
            for (String key : mParms.keySet()) {
                params.add(new BasicNameValuePair(key, mParms.get(key)));
            }
        }
        return params;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(context).getAjaxCreateDuplicatTask();
        return url;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Errors give a failed result rather than null, so callers always get a result.
        return new CommonNetResult<>(false, null);
    }

    /**
     * The map is kept by reference. Changes made before the request is built reach the body.
     */
    public void setParams(Map<String, String> mParms) {
        this.mParms = mParms;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {

        if (jsonObject != null) {
            SuningLog.i(TAG, "_fun#onNetResponse" + jsonObject.toString());
            // Success holds the raw JSON text. No field of the response is inspected.
            return new CommonNetResult<>(true, jsonObject.toString());
        }
        return new CommonNetResult<>(false, null);
    }
}
