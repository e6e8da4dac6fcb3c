package com.mivaro.mobile.epa.unionpay.code.home

import android.view.View

class RetryClickListener2(private val holder: ResponseCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Code type is set to Y before refreshing with the same payType.
        holder.owner.setCodeType("Y")
        holder.owner.callRefreshCode(holder.payType)
    }
}
