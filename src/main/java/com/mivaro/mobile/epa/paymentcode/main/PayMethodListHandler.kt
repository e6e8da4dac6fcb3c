package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeFlag

/**
 * 获取支付方式回调
 */
internal class PayMethodListHandler(val fragment: PaymentCodeMainFragment, private val hideNotice: Boolean) : (PayMethodList, Boolean) -> Unit {

    /**
     * The model and sign are stored even when the method list is empty.
     */
    override fun invoke(model: PayMethodList, flag: Boolean) {
        // 已经销毁
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            return
        }

        // 赋值
        fragment.setPayMethodModel(model)

        fragment.setSign(model.sign)

        fragment.setRxfCount(-1)
        // 有支付方式
        if (model.getMethodList().isNotEmpty()) {
            // 默认选择
            fragment.setSelectedMethod(model.getMethodList()[0])

            // Reset first so a previous list's loan payment does not persist.
            fragment.setHasLoanPayment(false)

            // 账户列表
            val list = model.getMethodList()
            // 记录任性付下标
            fragment.setRxfCount(-1)
            // Only the first EPP_LOANPAYMENT entry counts. For [BANK, EPP_LOANPAYMENT,
            // EPP_LOANPAYMENT], rxfCount is 1.
            for (i in list.indices) {
                if (list[i].getRcrCode() == "EPP_LOANPAYMENT") {
                    fragment.setHasLoanPayment(true)
                    fragment.setRxfCount(i)
                    break
                }
            }

            // True only when the default, first method is the loan payment.
            fragment.setDefaultIsLoanPayment(model.getMethodList()[0].getRcrCode() == "EPP_LOANPAYMENT")
        }

        // This hides the notice, but the branches below may still show the guide or the default
        // notice.
        if (hideNotice) {
            fragment.noticeView().visibility = View.GONE
        }

        if (!PaymentCodeFlag.enabled) {
            fragment.noticeView().visibility = View.GONE
        } else {
            // A true flag always hides the notice.
            if (!flag) {
                if (fragment.isNoticeHidden()) {
                    fragment.noticeView().visibility = View.GONE
                } else {
                    if (fragment.isGuideEnabled()) {
                        if (!fragment.isGuideShown()) {
                            // rxfCount is -1 unless a loan payment entry was found above, so the
                            // index stays within methodList.
                            if (fragment.rxfCount() != -1 && model.getMethodList() != null) {
                                fragment.showRxfGuide(model.getMethodList()[fragment.rxfCount()], fragment.rxfCount())
                            }
                        } else {
                            fragment.noticeView().visibility = View.GONE
                        }
                    } else {
                        fragment.showDefaultNotice()
                    }
                }
            } else {
                fragment.noticeView().visibility = View.GONE
            }
        }
    }
}
