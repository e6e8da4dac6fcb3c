// Stand-in for the mPaaS scan service (com.alipay.mobile.bqcscanservice): opens and closes the
// camera of a BQCScanService and reports each stage to its BQCScanCallback.
package com.alipay.mobile.bqcscanservice;

import android.content.Context;

public interface CameraHandler {
    void init(Context context, BQCScanCallback callback);

    void openCamera();

    /** The view to preview on is ready: the preview starts. */
    void onSurfaceViewAvailable();

    void closeCamera();

    /** Releases the camera opened under postcode. */
    void release(long postcode);
}
