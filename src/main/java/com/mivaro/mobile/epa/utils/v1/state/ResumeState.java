package com.mivaro.mobile.epa.utils.v1.state;

/**
 * The app's resume state: a base screen marks it resumed, with state code 0, on each resume.
 */
public class ResumeState {
    public static int stateCode;
    public static boolean isResumed;
}
