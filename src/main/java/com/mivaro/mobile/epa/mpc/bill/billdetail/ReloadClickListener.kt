package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.view.View

class ReloadClickListener(private val fragment: BusBillDetailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.retryRequest()
    }

}
