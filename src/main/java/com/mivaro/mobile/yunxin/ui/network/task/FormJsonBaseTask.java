package com.mivaro.mobile.yunxin.ui.network.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;

import java.util.List;

/**
 * Base of the tasks that read a JSON reply and mostly write their own body (getPostBody); those
 * that send form pairs override getRequestBody instead. A reply code telling of an expired
 * session goes through doSessionAuth.
 */
public abstract class FormJsonBaseTask extends BaseSessionAuthTask {

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }
}
