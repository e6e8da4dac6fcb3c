package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Requests a caller-supplied URL with caller-supplied parameters and returns the data or meta
 * object.
 */
public class CouponTask extends SuningJsonTask {
    private static final String LOG_TAG = "CouponTask";
    private Context context;
    private String mUrl;
    private Map<String, String> mParms;


    public CouponTask(Context context, String url) {
        this.context = context;
        this.mUrl = url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        // A null map sends no parameters. Parameter order follows the map's own key iteration.
        if (mParms != null) {
            Set<String> keys = mParms.keySet();
            for (String key : keys) {
                String value = mParms.get(key);
                pairs.add(new BasicNameValuePair(key, value));
            }
        }
        return pairs;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(LOG_TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(Map<String, String> params) {
        this.mParms = params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningLog.i(LOG_TAG, "_fun#onNetResponse");
        if (response == null) {
            return null;
        }
        JSONObject dataObj;
        try {
            dataObj = response.optJSONObject("data");
            String code = dataObj.optString("code");
            // Success only when data.code is the string "1". Otherwise the top-level meta object
            // is returned with false.
            if ("1".equals(code)) {
                return new CommonNetResult<>(true, dataObj);
            } else {
                JSONObject meta = response.optJSONObject("meta");
                return new CommonNetResult<>(false, meta);
            }
        } catch (Exception e) {
            // Any exception while reading data is logged, and the method ends in null.
            SuningLog.e(LOG_TAG, "_fun#new JSONObject e = " + e);
        }
        return null;
    }

}
