package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog
import shared.common.util.helper.CommonUtils

internal class PriorityPayClickListener(private val noticeHandler: PriorityNoticeHandler) : View.OnClickListener {

    override fun onClick(view: View?) {
        // 异常保护
        if (noticeHandler.owner.fragment.noticeButton().text != "优先付款") return
        noticeHandler.owner.fragment.applyPriorityPayment(noticeHandler.owner.method, noticeHandler.owner.index)
        // The notice is hidden once priority payment is applied, so it cannot be applied twice.
        noticeHandler.owner.fragment.noticeView().visibility = View.GONE
        val application = EpaKitsApplication.getInstance()
        val packageName = application.packageName
        val message = "任性付优先付款设置成功。您在使用付款码等场景支付时，系统将优先使用任性付支付。如需更改请到我的设置-支付设置-扣款顺序中修改。"
        // The longer message, which names the settings path, is used only when this package check
        // passes; otherwise the shorter one is shown.
        val realMessage = if (CommonUtils.equalsConcatPrefix("packageName=====>", packageName, "com.mivaro.mobile.epa", packageName)) {
            message
        } else {
            "任性付优先付款设置成功。您在使用付款码等场景支付时，系统将优先使用任性付支付。"
        }
        CustomAlertDialog.showByMsg(noticeHandler.owner.fragment.activity.fragmentManager, "", "", "", realMessage,
            "", null, "确定", EmptyClickListenerC, true)
    }

    private object EmptyClickListenerC : View.OnClickListener {
        override fun onClick(view: View?) {}
    }
}
