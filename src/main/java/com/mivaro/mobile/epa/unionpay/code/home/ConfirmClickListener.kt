package com.mivaro.mobile.epa.unionpay.code.home

import android.view.View

internal class ConfirmClickListener(private val holder: UnionPayCodeHomeFragment.BindCardCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        // Refreshes with the code value held by the bind-card callback.
        holder.owner.callRefreshCode(holder.code)
    }
}
