package com.mivaro.service.ebuy.service.switchs.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fetches one switch of the server's switch configuration by its name. Success carries the
 * switch's values object (switchname1, switchname2, ...), which the callers store in
 * SwitchConfigManager; a switch the server does not know, or a failed request, is a failure.
 */
public class SwitchConfigTask extends SuningJsonTask {

    private final String switchName;

    public SwitchConfigTask(String switchName) {
        this.switchName = switchName;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<NameValuePair>();
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_SUNING_COM + "switchConfig/" + switchName + ".do";
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        JSONObject values = jsonObject.optJSONObject("data");
        if (values == null) {
            return new BasicNetResult(false);
        }
        return new BasicNetResult(true, values);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
