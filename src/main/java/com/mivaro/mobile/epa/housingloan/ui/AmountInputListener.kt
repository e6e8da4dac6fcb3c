package com.mivaro.mobile.epa.housingloan.ui

import android.text.TextUtils
import com.mivaro.mobile.epa.housingloan.presenter.LoanCalculatorPresenter
import com.mivaro.mobile.epa.housingloan.view.dialog.InputDialog

class AmountInputListener(private val target: LoanHomeFragment) : InputDialog.InputListener {

    override fun onInput(inputData: String) {
        // Empty input is ignored. No percent sign is added, and the text goes to onYearsChanged as
        // typed.
        if (!TextUtils.isEmpty(inputData)) {
            getPresenter(target)?.let {
                (it as LoanCalculatorPresenter).onYearsChanged(inputData)
            }
        }
    }

}
