package com.mivaro.mobile.epa.network.core;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;

/**
 * Queues requests on the network kit's shared queue, uncached, under the caller's tag.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public <T> void addRequest(Request<T> request, Object tag) {
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, tag);
    }
}
