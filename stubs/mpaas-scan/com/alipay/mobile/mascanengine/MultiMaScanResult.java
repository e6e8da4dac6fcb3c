// Stand-in for the mPaaS code engine (com.alipay.mobile.mascanengine): the codes read in one frame.
package com.alipay.mobile.mascanengine;

public class MultiMaScanResult {
    public MaScanResult[] maScanResults;

    public MultiMaScanResult(MaScanResult[] results) {
        maScanResults = results;
    }
}
