// Stand-in for the ColorOS open capability SDK (com.coloros.ocs.base.common.connection): makes the service client of a capability through its builder.
package com.coloros.ocs.base.common.connection;

import android.content.Context;
import android.os.Looper;

import request.FeatureRequest;

public abstract class ClientFactory {
    /** A client of the capability service. */
    public interface ServiceClient {
    }

    public abstract static class ClientBuilder {
        /** Builds the client for a feature request, told of its connection through callback. */
        public abstract ServiceClient buildClient(Context context, Looper looper, FeatureRequest featureRequest, Object callback);
    }

    public abstract ClientBuilder getClientBuilder();
}
