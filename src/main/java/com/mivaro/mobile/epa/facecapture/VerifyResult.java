package com.mivaro.mobile.epa.facecapture;

/**
 * Outcome passed to ResultCallback by FaceVerifier.
 */
public enum VerifyResult
{
    SUCCESS,
    FAILURE,
    NEEDLOGON,
}
