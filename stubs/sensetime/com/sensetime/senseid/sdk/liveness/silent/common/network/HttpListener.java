// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent.common.network): told the answer of a cloud check.
package com.sensetime.senseid.sdk.liveness.silent.common.network;

public interface HttpListener {
    void onFinished(HttpResult result);
}
