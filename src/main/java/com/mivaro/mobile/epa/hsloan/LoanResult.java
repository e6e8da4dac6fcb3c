package com.mivaro.mobile.epa.hsloan;

/**
 * Outcomes delivered to LoanResultListener at the end of the loan flow.
 */
public enum LoanResult {
    SUCCESS,
    PENGDING_REVIEW,
    CANCEL,
    FAIL,
    NEED_LOGON
}
