package com.mivaro.webview.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;

final class MailSuccessListener implements Response.Listener{
    final MailCallback callback;
    MailSuccessListener(MailCallback callback) {
        this.callback=callback;
    }

    @Override
    public void onResponse(Object obj) {
        // Assumes every delivered response is an EPABean.
        EPABean bean = (EPABean) obj;
        // Only 0000 counts as success. Any other code passes the server's message to fail.
        if (bean.getResponseCode().equals("0000")) {
            callback.success();
        } else {
            callback.fail(bean.getResponseMsg());
        }
    }
}
