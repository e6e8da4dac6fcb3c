package com.mivaro.mobile.epa.housingloan.ui

import android.text.TextUtils
import com.mivaro.mobile.epa.housingloan.presenter.LoanCalculatorPresenter
import com.mivaro.mobile.epa.housingloan.view.dialog.InputDialog

class PaymentInputListener(private val target : LoanHomeFragment) : InputDialog.InputListener{
    override fun onInput(inputData : String) {
        // Empty input is ignored. The value is sent as the fund rate with a percent suffix, so 3.1
        // becomes 3.1%.
        if (!TextUtils.isEmpty(inputData)) {
            getPresenter(target)?.let {
                (it as LoanCalculatorPresenter).onFundRateChanged(inputData + "%")
            }
        }
    }

}
