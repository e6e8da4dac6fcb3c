// Stand-in for the mPaaS scan service (com.alipay.mobile.bqcscanservice): an error of the camera or
// the scan service.
package com.alipay.mobile.bqcscanservice;

public class BQCScanError {
    /** The camera could not be opened. */
    public static final int CameraOpenError = 1;
    /** The preview could not be shown. */
    public static final int CameraPreviewError = 2;

    public final int type;
    public final String msg;

    public BQCScanError(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
