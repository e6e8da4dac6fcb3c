package com.mivaro.mobile.epa.housingloan.ui

import android.text.TextUtils
import com.mivaro.mobile.epa.housingloan.presenter.LoanCalculatorPresenter
import com.mivaro.mobile.epa.housingloan.view.dialog.InputDialog

class RateInputListener(private val target: LoanHomeFragment) : InputDialog.InputListener {
    override fun onInput(inputData: String) {
        // Empty input is ignored. The typed value gets a percent suffix, so 4.9 is passed as 4.9%.
        if (!TextUtils.isEmpty(inputData)) {
            getPresenter(target).let {
                if (it != null) {
                    (it as LoanCalculatorPresenter).onBusinessRateChanged(inputData + "%")
                }
            }
        }
    }
}
