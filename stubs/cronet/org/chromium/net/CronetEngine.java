// Stand-in for the CronetEngine of the app's Cronet build (org.chromium.net): the engine that
// makes requests. Cronet's engine is native and is not available here, so no engine is ever built
// (see ExperimentalCronetEngine.Builder.build()).
package org.chromium.net;

import java.util.concurrent.Executor;

public abstract class CronetEngine {

    public abstract UrlRequest.Builder newUrlRequestBuilder(String url, UrlRequest.Callback callback, Executor executor);

    public abstract void startNetLogToFile(String fileName, boolean logAll);

    public abstract void stopNetLog();
}
