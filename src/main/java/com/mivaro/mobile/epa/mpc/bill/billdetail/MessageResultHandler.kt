package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil

class MessageResultHandler(
        private val observer: BusBillDetailFragment
) : ((Boolean, String) -> Unit) {

    override fun invoke(result: Boolean, msg: String) {
        if (result) {
            observer.retryRequest()
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showMessage(msg)
        }
    }

}
