package com.mivaro.mobile.epa.unionpay.code.home

import android.os.Bundle
import android.view.View
import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper

class UnbindDialogClickListener(private val holder: ResponseCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Opens quick pay from the bind-card dialog; the reply decides what the home page shows
        // next.
        UnionPayCodeHelper.instance.openQuickPay(holder.owner.activity!!, object : ActionCallback {
            override fun onResult(result: Boolean, code: String?, msg: String?, params: Bundle?) {
                if (result) {
                    // Marks the QR as set up before loading the code for the same payType.
                    holder.owner.setQrInitialized(true)
                    holder.owner.hideLoading()
                    holder.owner.loadCode(payType = holder.payType)
                } else {
                    // For payType 01 a failure schedules another refresh; any other type falls
                    // back to the bind-card view.
                    if ("01" == holder.payType) {
                        holder.owner.scheduleRefresh()
                    } else {
                        holder.owner.showBindCardView()
                    }
                }
            }
        })
    }
}
