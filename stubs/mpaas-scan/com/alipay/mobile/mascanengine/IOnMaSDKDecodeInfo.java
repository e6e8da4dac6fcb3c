// Stand-in for the mPaaS code engine (com.alipay.mobile.mascanengine): told, frame by frame, how
// large a code looks and how bright the frame is.
package com.alipay.mobile.mascanengine;

public interface IOnMaSDKDecodeInfo {
    /** The share of the scan region a code found takes up, 0 to 1. */
    void onGetMaProportion(float proportion);

    /** The frame's average grey level, 0 to 255. */
    void onGetAvgGray(int avgGray);
}
