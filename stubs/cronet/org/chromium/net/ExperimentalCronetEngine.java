// Stand-in for the ExperimentalCronetEngine of the app's Cronet build (org.chromium.net) and its
// Builder, with the settings the app's build adds (connection limits, HTTP DNS, IPv4 preference,
// multi-request, timeouts, a log file). Cronet's engine is native code that can't run here:
// build() fails the way a Cronet whose native library can't be loaded fails, so callers take
// their own path for an engine that is not available.
package org.chromium.net;

import android.content.Context;

public abstract class ExperimentalCronetEngine extends CronetEngine {

    public abstract void addRequestFinishedListener(RequestFinishedInfo.Listener listener);

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableHttp2(boolean value) {
            return this;
        }

        public Builder enableQuic(boolean value) {
            return this;
        }

        public Builder setNormalMaxConnection(int allMax, int groupMax) {
            return this;
        }

        public Builder setHttpDns(boolean value) {
            return this;
        }

        public Builder setV4PreferOn(boolean value) {
            return this;
        }

        public Builder setMultiRequest(boolean value) {
            return this;
        }

        public Builder setMultiRequestHttp2(boolean value) {
            return this;
        }

        public Builder setTimeout(int connectTimeout, int readTimeout, int writeTimeout) {
            return this;
        }

        public Builder initLogFile(String dir, int maxSize) {
            return this;
        }

        public Builder enableHttpCache(int cacheMode, long maxSize) {
            return this;
        }

        /** Always fails: the native engine is not available on this host. */
        public ExperimentalCronetEngine build() {
            throw new UnsatisfiedLinkError("Cronet's native engine is not available for "
                    + (context == null ? "this context" : context.getPackageName()));
        }
    }
}
