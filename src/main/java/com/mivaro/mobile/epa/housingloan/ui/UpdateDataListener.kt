package com.mivaro.mobile.epa.housingloan.ui

import com.mivaro.mobile.epa.housingloan.presenter.LoanCalculatorPresenter
import com.mivaro.mobile.epa.housingloan.view.dialog.DialogResultListener

class UpdateDataListener(private val target: LoanHomeFragment) : DialogResultListener {

    override fun onResult(data: Map<String, String>, index: Int) {

        // Requires a "data" entry. The loan-time index is stored whether or not a presenter
        // exists.
        getPresenter(target)?.let {
            (it as LoanCalculatorPresenter).onYearsChanged(data["data"]!!)
        }
        setLoanTimeIndex(target, index)
    }

}
