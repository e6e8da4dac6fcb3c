package com.mivaro.mobile.epa.hsloan;

/**
 * Implemented by the caller of startHsLoan to receive the final outcome.
 */
public interface LoanResultListener {
    /**
     * 入参回调，成功或者失败
     * @param result
     */
    void onResult(LoanResult result);
}
