package com.mivaro.mobile.epa.housingloan.ui

import com.mivaro.mobile.epa.housingloan.presenter.LoanCalculatorPresenter
import com.mivaro.mobile.epa.housingloan.view.dialog.DialogResultListener

class ConfirmDataListener(private val target: LoanHomeFragment) : DialogResultListener {

    override fun onResult(data: Map<String, String>, index: Int) {

        // Requires a "data" entry, since a missing key throws. The index is recorded even when
        // there is no presenter.
        getPresenter(target)?.let {
            (it as LoanCalculatorPresenter).onBusinessRateChanged(data["data"]!!)
        }
        setBusinessRateIndex(target, index)
    }
}
