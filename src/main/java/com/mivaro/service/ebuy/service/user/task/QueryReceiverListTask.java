package com.mivaro.service.ebuy.service.user.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取收货地址列表.
 *
 */
@Deprecated
public class QueryReceiverListTask extends SuningJsonTask {

    private String supportZT = null;

    /**
     * supportZT is sent only when it is non-empty.
     */
    public QueryReceiverListTask(String supportZT) {
        this.supportZT = supportZT;
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> http = new ArrayList<>();
        // storeId is always sent with this fixed value.
        http.add(new BasicNameValuePair("storeId", "10052"));
        if (!TextUtils.isEmpty(supportZT)) {
            http.add(new BasicNameValuePair("supportZT", supportZT));
        }
        return http;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult("");
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i("QueryReceiverListTask response " + jsonObject);
        // An empty or missing errorCode counts as success.
        if ("".equals(jsonObject.optString("errorCode"))) {
            try {
                JSONArray list = jsonObject.optJSONArray("address");
                // A missing address array, or an exception while building the SNReceiver objects,
                // ends in result code -1 with an empty message.
                if (list != null) {
                    List<SNReceiver> receivers = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject jsobject = list.optJSONObject(i);
                        SNReceiver receiver = new SNReceiver(jsobject);
                        receivers.add(receiver);
                    }

                    return new BasicNetResult(true, receivers);
                }
            } catch (Exception e) {
                SuningLog.e(this, e);

            }
            return new BasicNetResult(-1, "");
        } else {
            // Error 5015 is passed through as the result code. Every other error code becomes -1.
            if ("5015".equals(jsonObject.optString("errorCode"))) {
                return new BasicNetResult(5015, "");
            }
            return new BasicNetResult(-1, "");
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

}
