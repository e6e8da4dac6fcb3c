// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent.common.network): a client of the cloud check that can be cancelled.
package com.sensetime.senseid.sdk.liveness.silent.common.network;

public abstract class AbstractHttpUtils {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
