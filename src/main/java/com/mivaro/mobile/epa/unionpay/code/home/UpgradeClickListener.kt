package com.mivaro.mobile.epa.unionpay.code.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper

internal class UpgradeClickListener(private val owner: PayErrorCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        val helper = UnionPayCodeHelper.instance

        // The activity is asserted non-null. After a successful login, the views are rebuilt and
        // code "01" is loaded.
        helper.login(owner.fragment.activity!!, object : ActionCallback {
            override fun onResult(success: Boolean, error: String?, title: String?, extras: Bundle?) {
                if (success) {
                    owner.fragment.initViews()
                    owner.fragment.loadCode(false, "01")
                } else {
                    // On failure a non-empty title is toasted, and a refresh is still scheduled.
                    if (!TextUtils.isEmpty(title)) {
                        ToastUtil.showMessage(title)
                    }

                    owner.fragment.scheduleRefresh()
                }
            }
        })
    }
}
