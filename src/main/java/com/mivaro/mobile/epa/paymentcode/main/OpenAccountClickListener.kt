package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ToastUtil

internal class OpenAccountClickListener(private val activity: PaymentCodeMainActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The callback receives true on success. Any other result shows the network toast.
        openUserLevel {
            if (it) {
                ToastUtil.showMessage("开通成功")
                activity.openCollectMoney()
            } else {
                ToastUtil.showMessage("网络不给力,请稍后再试")
            }
        }
    }

}
