package com.mivaro.mobile.epa.unionpay.code.home

import android.os.Bundle
import android.view.View
import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper

internal class UnlockClickListener(private val wrapper: UnionPayCodeHomeFragment.BindCardCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        val helper = UnionPayCodeHelper.instance

        // The activity is asserted non-null, so a click after the fragment is detached throws.
        helper.openQuickPay(wrapper.owner.activity!!, object : ActionCallback {
            override fun onResult(success: Boolean, error: String?, title: String?, extras: Bundle?) {
                if (success) {
                    // The fragment is marked initialized before its views are rebuilt and the code
                    // is reloaded with the same code value.
                    wrapper.owner.setQrInitialized(true)
                    // 成功后重新初始化View并刷新码
                    wrapper.owner.initViews()
                    wrapper.owner.loadCode(false, wrapper.code)
                } else {
                    // On failure, code "01" schedules a refresh and any other code falls back to
                    // the bind-card view.
                    if ("01" == wrapper.code) {
                        wrapper.owner.scheduleRefresh()
                    } else {
                        wrapper.owner.showBindCardView()
                    }
                }
            }
        })
    }
}
