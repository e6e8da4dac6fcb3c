package com.mivaro.mobile.epa.facecapture;

public interface ResultCallback
{
    /**
     * msg holds ocrFaceValidateId on SUCCESS, and failMsg or the response code on FAILURE.
     */
    void onResult(VerifyResult result, String msg);
}
