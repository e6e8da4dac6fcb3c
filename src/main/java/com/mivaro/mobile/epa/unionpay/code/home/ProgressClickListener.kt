package com.mivaro.mobile.epa.unionpay.code.home

import android.view.View
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog

internal class ProgressClickListener(private val owner: PayErrorCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        // Shows progress, then refreshes with the fixed code "01" whatever the current status is.
        ProgressViewDialog.getInstance().showProgressDialog(owner.fragment.activity)
        val codeStatus = "01"
        owner.fragment.callRefreshCode(codeStatus)
    }
}
