package com.mivaro.mobile.epa.unionpay.code.home

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog
import com.mivaro.mobile.epa.unionpay.code.authflow.CashierLauncher
import com.mivaro.mobile.epa.unionpay.code.authflow.SwitchConfigManager2
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.response.PayStatusResponse

/**
 * Reacts to the payment status found by polling. Each handled status returns, so an unrecognized
 * status on success neither polls again nor shows anything.
 */
internal class PayErrorCallback(val fragment: UnionPayCodeHomeFragment) : ResultCallback<PayStatusResponse> {

    override fun onResult(payStatus: PayStatusResponse?, success: Boolean, errCode: String, errMsg: String) {
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            // 如果Fragment已被卸载，则不操作UI
            return
        }

        if (success && payStatus != null) {
            val payCode = payStatus.payStatus

            when (payCode) {
                "00" -> {
                    // Dialogs are cleared before routing to the returned URL.
                    fragment.homeView?.dismissAll()
                    UnionPayCodeHelper.instance.gotoPageRouter3(fragment.activity!!, payStatus.url)
                    return
                }

                "10" -> {
                    fragment.homeView?.dismissAll()
                    // 收银台
                    val orderId = payStatus.merchantOrderId
                    val listener = PaymentResultCallback(this, payStatus)
                    // Hands the merchant order to the cashier. PaymentResultCallback keeps this
                    // response so it can build the success page.
                    CashierLauncher.pay3(orderId, listener, null, fragment.activity!!, fragment)
                    return
                }

                "20" -> {
                    // Polling and the refresh flag are turned off before any limit dialog is
                    // shown.
                    fragment.stopPolling()
                    fragment.setNeedsRefresh(false)
                    fragment.homeView?.dismissAll()
                    val dialogMsg: String
                    val dialogText: String
                    // This return value is discarded. Only the "UpgradeSecond" switch, which
                    // defaults to false, picks the message and label.
                    SwitchConfigManager2.upgradeModuleName
                    if (SwitchConfigManager2.isModuleOpen("UpgradeSecond", false)) {
                        // With the switch off, the fixed limit message is used and the confirm
                        // label is empty.
                        dialogMsg = if (TextUtils.isEmpty(errMsg)) "您已经是高级实名，可以提升交易额度" else errMsg
                        dialogText = "去提升"
                    } else {
                        dialogMsg = "您的当日累计限额已超2000，请明天重试！"
                        dialogText = ""
                    }
                    val activity = fragment.activity!!
                    val manager = activity.fragmentManager
                    // Simple flag "03" gets the raise-limit prompt. Other flags get the
                    // advanced-verification prompt, whose confirm button goes to login.
                    if ("03" == UnionPayCodeHelper.instance.authFlagSimple) {
                        CustomAlertDialog.showNoTitleTwoBtn(manager, dialogMsg, "取消", CloseClickListener(this@PayErrorCallback), dialogText, ProgressClickListener(this@PayErrorCallback), false)
                    } else {
                        CustomAlertDialog.showNoTitleTwoBtn(manager, if (TextUtils.isEmpty(errMsg)) "您的交易已超限，完成高级实名即可提升额度" else errMsg, "取消", ReloadClickListener(this@PayErrorCallback), "去高级实名", UpgradeClickListener(this@PayErrorCallback), false)
                    }
                    return
                }

                "21" -> {
                    // Both "21" and "99" keep polling after a delay, and "21" also toasts errMsg
                    // or a fallback text.
                    fragment.homeView?.showToast(if (TextUtils.isEmpty(errMsg)) "抱歉！您的银联付款码付款额度已超过当日限额" else errMsg)
                    fragment.pollStatusDelayed()
                    return
                }

                "99" -> {
                    fragment.pollStatusDelayed()
                    return
                }
            }

        } else {
            // 查询状态接口失败即onError直接走轮询，不管返回的错误码是什么
            fragment.pollStatusDelayed()
        }
    }
}
