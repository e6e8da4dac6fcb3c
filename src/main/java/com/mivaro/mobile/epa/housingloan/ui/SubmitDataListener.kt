package com.mivaro.mobile.epa.housingloan.ui

import com.mivaro.mobile.epa.housingloan.presenter.LoanCalculatorPresenter
import com.mivaro.mobile.epa.housingloan.view.dialog.DialogResultListener

class SubmitDataListener(private val target: LoanHomeFragment) : DialogResultListener {

    override fun onResult(data: Map<String, String>, index: Int) {

        // Requires a "data" entry. The fund-rate index is recorded even when there is no
        // presenter.
        getPresenter(target)?.let {
            (it as LoanCalculatorPresenter).onFundRateChanged(data["data"]!!)
        }
        setFundRateIndex(target, index)
    }
}
