package com.mivaro.mobile.epa.advancedauth.ui;

public enum AuthResult2 {
    SUCCESS,
    FAILURE,
    ABORT,
    NEEDLOGON,
    PREVIOUS_AUTH,
    PENGDING_REVIEW
}
