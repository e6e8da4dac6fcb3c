package com.mivaro.mobile.epa.facecheck;

public  interface FaceCheckCallback {
    /**
     * desc is "-1" on parameter failure and empty on CANCEL.
     */
    public abstract void onResult(FaceCheckResult result, String desc);
}
