package com.mivaro.mobile.epa.transfermanager.protocol;

import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import text.CommonUtils2;

public class ProtocolRequester {

    /**
     * Results reach callback only through the two listeners, which stay silent once the context's
     * activity is destroyed.
     */
    public static void requestProtocol(Context context, String version,
                                             final ProtocolCallback callback) {
        EncryptedParams params = new EncryptedParams();
        params.addParam("version", version);
        params.addParam("protocolType", "12");
        StringBuilder sb = new StringBuilder();
        // The path ends with "?" so that toEncryptedUrl can append "data=" directly.
        String url = CommonUtils2.buildServerUrl(Environment_Config.getInstance(), true, Environment_Config.FTIS2ServerName.trade, sb,"eppscrs/getUserProtocol?");
        url = params.toEncryptedUrl(url);
        LogUtils.d("agreement url:" + url);
        NetworkBeanRequest beanRequest = new NetworkBeanRequest(url,
                new ProtocolSuccessListener(context, callback),
                new ProtocolErrorListener(context, callback));
        // The request is queued with context as its second argument, through the no-cache path.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(beanRequest, context);
    }
}
