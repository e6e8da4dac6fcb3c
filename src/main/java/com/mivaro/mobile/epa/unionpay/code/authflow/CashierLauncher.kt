package com.mivaro.mobile.epa.unionpay.code.authflow

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import com.mivaro.mobile.epa.common.helper.CommonUtils2
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.unionpay.code.home.PaymentResultCallback
import com.mivaro.mobile.paysdk.pay.CashierInterface
import com.mivaro.mobile.paysdk.pay.RenbeNix
import com.mivaro.mobile.paysdk.pay.RenbeNix.SDKResult

object CashierLauncher {

    interface PayOptions
    interface PayResultListener {
        fun onPayResult(resultMap: Map<String, Any?>)
    }

    /**
     * Starts a cashier payment for one order. Only SUCCESS reaches the listener; cancel, logon and
     * failure are handled here.
     */
    fun pay3(orderInfo: String, listener: PayResultListener, options: PayOptions?, act: Activity, fragment: Fragment) {
        val cashierInterface = object : CashierInterface {
            override fun onCashierUpdate(result: SDKResult?, map: Map<String, Any?>?) {
                // Results arriving after the activity finished or the fragment detached are
                // dropped, so no toast, logon or callback runs on a dead screen.
                if (CommonUtils2.isActivityFinished(act) || fragment.isDetached) {
                    return
                }
                when (result) {
                    SDKResult.SUCCESS -> {
                        (listener as PaymentResultCallback).onPayResult(map!!)
                        return
                    }
                    SDKResult.ABORT -> {
                        ToastUtil.showMessage("操作已取消")
                    }
                    SDKResult.NEEDLOGON -> {
                        UnionPayCodeHelper.instance.logon(act, null)
                    }
                    else -> {
                        // Falls back to the generic failure text when there is no map or the
                        // message is empty.
                        val errorStr = if (map != null) {
                            val errorTmp = map["payErrorMsg"] as String?
                            if (TextUtils.isEmpty(errorTmp)) "支付失败" else errorTmp
                        } else "支付失败"
                        ToastUtil.showMessage(errorStr)
                    }
                }
            }
        }

        // The callback is set on the shared RenbeNix instance before pay(), so it is in place when
        // the cashier reports back.
        RenbeNix.getInstance().setCashierInterface(cashierInterface)
        val bundle = Bundle().apply {
            // A single order is still sent as an id array with one element.
            putStringArray("merchantOrderIds", arrayOf(orderInfo))
            putString("moduleName", "银联二维码")
            putString("AccountType", "易付宝钱包")
        }
        RenbeNix.getInstance().pay(bundle, act)
    }
}
