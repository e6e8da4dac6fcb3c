package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Sends a receiver's address to be corrected against the area tables; success carries the
 * corrected receiver the server returns under "receiver".
 */
public class CorrectReceiverTask extends SuningJsonTask {

    private final SNReceiver mReceiver;

    public CorrectReceiverTask(SNReceiver receiver) {
        mReceiver = receiver;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> body = new ArrayList<NameValuePair>();
        body.add(new BasicNameValuePair("receiver", mReceiver.toJSONString()));
        return body;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_SUNING_COM + "address/correctAddress.do";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        JSONObject receiver = jsonObject.optJSONObject("receiver");
        if (receiver == null) {
            return new BasicNetResult(false);
        }
        return new BasicNetResult(true, new SNReceiver(receiver));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
