package com.mivaro.mobile.yunxin.ui.network.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Defaults for tasks: GET, no URL and null results for both replies and errors.
 */
public class YXBaseTask extends SuningJsonTask {

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return null;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
       // Every request from this class carries appVersion; a subclass that overrides this method
       // drops it unless it starts from super's list.
       List<NameValuePair> params = new ArrayList<>();
       params.add(new BasicNameValuePair("appVersion",RuntimeUtils.getAppVersion()));
       return params;
    }

    @Override
    public int getMethod() {
        return 0;
    }
}
