package com.mivaro.mobile.epa.rxdplatformloansdk.loandetail

/**
 * LoanDetailCurrentFragment implements this and passes itself to LoanDetailPresenter.
 */
interface LoanDetailView {

    fun showLoanDetail(detail: LoanDetailInfo)

    fun showError(failMsg: String)
}
