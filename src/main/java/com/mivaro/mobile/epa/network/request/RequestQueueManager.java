package com.mivaro.mobile.epa.network.request;

import com.android.volley.Request;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;

/**
 * Queues requests on the network kit's shared queue, uncached, under the caller's tag.
 */
public class RequestQueueManager {

    private static final RequestQueueManager INSTANCE = new RequestQueueManager();

    public static RequestQueueManager getInstance() {
        return INSTANCE;
    }

    public <T> void addToRequestQueue(Request<T> request, Object tag) {
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, tag);
    }

    public void cancelPendingRequests(Object tag) {
        VolleyRequestController.getInstance().cancelPendingRequests(tag);
    }
}
