// Stand-in for the mPaaS code engine (com.alipay.mobile.mascanengine): told of the codes read.
package com.alipay.mobile.mascanengine;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;

public interface MaScanCallback extends BQCScanEngine.EngineCallback {
    void onResultMa(MultiMaScanResult result);
}
