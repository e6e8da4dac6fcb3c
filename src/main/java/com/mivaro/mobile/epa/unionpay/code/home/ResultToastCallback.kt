package com.mivaro.mobile.epa.unionpay.code.home

import android.os.Bundle
import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.unionpay.code.ActionCallback

internal class ResultToastCallback(private val fragment: UnionPayCodeHomeFragment) : ActionCallback {

    override fun onResult(success: Boolean, error: String?, title: String?, extras: Bundle?) {
        if (success) {
            // Success opens the apply view. Failure only toasts a non-empty title and stays on the
            // current view.
            fragment.showApplyView()

        } else {
            if (!TextUtils.isEmpty(title)) {
                ToastUtil.showMessage(title)
            }
        }
    }
}
