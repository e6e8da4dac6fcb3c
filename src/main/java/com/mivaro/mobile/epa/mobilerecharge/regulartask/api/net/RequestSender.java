package com.mivaro.mobile.epa.mobilerecharge.regulartask.api.net;

import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

public class RequestSender {

    /**
     * Queues on the shared Volley queue. The same listener receives both the parsed response and
     * any error.
     */
    public static void send(String url,
                            JsonResponseListener responseListener) {
        LogUtils.e("d", url);

        VolleyRequestController.getInstance().addToRequestQueue(new NetworkBeanRequest(url, responseListener, responseListener));
    }

}
