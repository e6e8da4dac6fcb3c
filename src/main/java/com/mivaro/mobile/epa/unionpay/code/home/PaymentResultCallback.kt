package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.unionpay.code.authflow.CashierLauncher
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper
import com.mivaro.mobile.epa.unionpay.code.qrcode.UrlConfig
import com.mivaro.mobile.epa.unionpay.code.response.PayStatusResponse

/**
 * Keeps the status response so the success page can be built from its merchant order id.
 */
internal class PaymentResultCallback(private val owner: PayErrorCallback, private val result: PayStatusResponse) : CashierLauncher.PayResultListener {

    override fun onPayResult(resultMap: Map<String, Any?>) {
        if (ActivityLifeCycleUtil.isFragmentDestory(owner.fragment.activity, owner.fragment)) {
            // 如果Fragment已被卸载，则不操作UI
            return
        }

        owner.fragment.homeView?.showToast("支付成功")
        // resultMap is only logged. Any delivered result shows the success toast and routes to the
        // success URL.
        LogUtils.e("收银台支付结果: $resultMap")
        UnionPayCodeHelper.instance.gotoPageRouter3(owner.fragment.activity!!, UrlConfig.instance.buildSuccessUrl(result.merchantOrderId))
    }
}
