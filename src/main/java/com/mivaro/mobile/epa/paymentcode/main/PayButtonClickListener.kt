package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentAgreementDialog

/**
 * Shows the activation agreement; confirming it runs the micro-pay check for the notice's amount.
 */
internal class PayButtonClickListener(private val noticeHandler: PaymentNoticeHandler) : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {

        RechargeUtil.reportFinanceClick("JR02010100B100090001", "div20200921105635543",
            "pit20200921105657726", null, null, null, null, null)

        val activity = noticeHandler.owner.fragment.activity
        val fragmentManager = activity.fragmentManager
        val instance = PaymentAgreementDialog
        // The first listener does nothing. The second reports the click, shows progress and runs
        // the check. The notice's protocol title and link feed the dialog.
        instance.showAgreement(fragmentManager, noticeHandler.protocolTitle, noticeHandler.protocolLink,
            EmptyClickListenerB, object : View.OnClickListener {
                override fun onClick(v: View?) {

                    RechargeUtil.reportFinanceClick("JR01010100B100090001 ", "div20200916113222528",
                        "pit20200916113250305", null, null, null, null, null)
                    ProgressViewDialog.getInstance().showProgressDialog(noticeHandler.owner.fragment.activity)
                    // Only the "error" and fallback branches dismiss the progress dialog here. The
                    // "0000" and "3602" branches leave it to the fragment handlers they call.
                    microPayCsiCheck(noticeHandler.totalAmount) { code, text ->
                        when (code) {
                            "0000" -> {
                                PaymentCodeMainFragment.onActivationSuccess(noticeHandler.owner.fragment)
                                RechargeUtil.reportFinanceClick("JR01010100B100090003", "div20200916143638946",
                                    "pit20200916143659341", null, null, null, null, null)
                            }
                            "3602" -> {
                                PaymentCodeMainFragment.onAuthorizationRequired(noticeHandler.owner.fragment)
                                RechargeUtil.reportFinanceClick("JR01010100B100090004", "div20200929172214789",
                                    "pit20200929172236953", null, null, null, null, null)
                            }
                            "error" -> {
                                ToastUtil.showMessage("网络异常，请稍后再试！")
                                ProgressViewDialog.getInstance().dismissProgressDialog()
                            }
                            else -> {
                                ToastUtil.showMessage(text)
                                ProgressViewDialog.getInstance().dismissProgressDialog()
                                PaymentAgreementDialog.dismiss()
                                RechargeUtil.reportFinanceClick("JR01010100B100090002", "div20200916143540205",
                                    "pit20200916143559954", null, null, null, null, null)
                            }
                        }
                    }
                }
            }, false)

    }

    /**
     * No-op listener passed as the agreement dialog's first listener.
     */
    private object EmptyClickListenerB : View.OnClickListener {
        override fun onClick(view: View?) {}
    }
}
