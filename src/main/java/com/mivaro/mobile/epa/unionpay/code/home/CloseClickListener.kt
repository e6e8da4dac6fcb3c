package com.mivaro.mobile.epa.unionpay.code.home

import android.view.View

internal class CloseClickListener(private val callback: PayErrorCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        // Cancel on the limit dialog only reschedules a refresh.
        callback.fragment.scheduleRefresh()
    }
}
