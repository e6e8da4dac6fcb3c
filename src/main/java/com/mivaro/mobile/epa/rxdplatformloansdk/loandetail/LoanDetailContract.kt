package com.mivaro.mobile.epa.rxdplatformloansdk.loandetail

/**
 * Declares no members; the view callbacks are in LoanDetailView.
 */
interface LoanDetailContract
