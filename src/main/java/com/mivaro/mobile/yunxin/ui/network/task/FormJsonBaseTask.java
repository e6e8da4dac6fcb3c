package com.mivaro.mobile.yunxin.ui.network.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;

import java.util.List;

/**
 * Base of the tasks that read a JSON reply and mostly write their own body (getPostBody); those
 * that send form pairs override getRequestBody instead.
 */
public abstract class FormJsonBaseTask extends SuningJsonTask {

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }
}
