package com.mivaro.mobile.epa.unionpay.code.home

import android.view.View

internal class RetryClickListener(private val holder: UnionPayCodeHomeFragment.BindCardCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only reschedules a refresh; the bound code value is not used.
        holder.owner.scheduleRefresh()
    }
}
