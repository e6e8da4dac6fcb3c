package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.city

import android.widget.CompoundButton

internal class AgreementCheckListener(private val fragment: RepayFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // Every change, including unchecking, is forwarded to the fragment's agreement state.
        fragment.updateAgreementChecked( isChecked)
    }
}
