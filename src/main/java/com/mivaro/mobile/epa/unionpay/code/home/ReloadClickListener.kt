package com.mivaro.mobile.epa.unionpay.code.home

import android.view.View

internal class ReloadClickListener(private val owner: PayErrorCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        // Cancel on the upgrade prompt only reschedules a refresh.
        owner.fragment.scheduleRefresh()
    }
}
