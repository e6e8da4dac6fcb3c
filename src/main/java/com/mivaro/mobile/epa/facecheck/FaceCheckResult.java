package com.mivaro.mobile.epa.facecheck;

/**
 * Result sent to FaceCheckCallback; FAILURE with "-1" means the input parameters failed to parse.
 */
public enum FaceCheckResult {
    SUCCESS,
    FAILURE,
    NEEDLOGON,
    CANCEL
}
