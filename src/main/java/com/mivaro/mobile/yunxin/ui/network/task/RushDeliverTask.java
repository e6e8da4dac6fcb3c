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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 催促物流接口
 *
 */

public class RushDeliverTask extends SuningJsonTask {
    private static final String TAG = "RushDeliverTask";

    private Context context;
    private Map<String, String> mParms;

    public RushDeliverTask(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getUringLogisticsUrlUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();

        // Null params send an empty body. Entries go out in the map's iteration order, and null
        // values are passed through unchanged.
        if(mParms!=null){
            for (String key:mParms.keySet()) {
                String s=mParms.get(key);
                formparams.add(new BasicNameValuePair(key, s));
            }


        }

        return formparams;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        // A null response returns null without logging any statistics.
        if (response == null) {
            return null;
        }
        try {
            // Only an exact, case-sensitive "Y" counts as success. Any other flag still returns a
            // result, marked false and carrying the full response.
            boolean success = "Y".equals(response.optString("returnFlag"));
            if (success) {
                CommonNetResult<JSONObject> commonNetResult = new CommonNetResult<>(true, response);
                return commonNetResult;
            } else {
                CommonNetResult<JSONObject> commonNetResult = new CommonNetResult<>(false, response);
                return commonNetResult;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#new JSONObject e = " + e);
            return null;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * The map is kept by reference, so changes made before the request body is built are sent.
     */
    public void setParams(Map<String, String> params) {
        this.mParms=params;
    }
}
