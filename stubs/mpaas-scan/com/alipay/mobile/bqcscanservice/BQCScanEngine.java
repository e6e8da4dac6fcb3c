// Stand-in for the mPaaS scan service (com.alipay.mobile.bqcscanservice): a recognition engine run
// on the camera's frames.
package com.alipay.mobile.bqcscanservice;

public interface BQCScanEngine {
    /** Told of what an engine recognised; each engine has its own kind of callback. */
    interface EngineCallback {
    }
}
