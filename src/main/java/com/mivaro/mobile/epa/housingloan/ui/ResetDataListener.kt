package com.mivaro.mobile.epa.housingloan.ui

import com.mivaro.mobile.epa.housingloan.presenter.LoanCalculatorPresenter
import com.mivaro.mobile.epa.housingloan.view.dialog.DialogResultListener

class ResetDataListener(private val target : LoanHomeFragment) : DialogResultListener {

    /**
     * Requires both a presenter and a "data" entry. If either is missing, this throws before the
     * index is stored.
     */
    override fun onResult(data: Map<String, String>, index: Int) {
        (getPresenter(target)!! as LoanCalculatorPresenter).onFirstRateChanged(data["data"]!!)
        setFirstRateIndex(target, index)
    }
}
