package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy
import com.mivaro.mobile.epa.pagerouter.connector.ICallBack

class FeedbackClickListener(private val fragment: PaymentCodeMainFragment): View.OnClickListener {
    override fun onClick(v: View) {
        // 问题反馈
        val url = "com.mivaro.jr://t.suning.cn?key=feedback"
        // Opens the feedback page through the page router. The outcome arrives in
        // FeedbackResultListener.
        PageRouterProxy.getInstance().gotoPageRouter(fragment.activity, url, FeedbackResultListener)
    }
    object FeedbackResultListener : PageRouterProxy.PageRouterResultListener {
        override fun callBack(result: PageRouterProxy.PageRouterResult?,back: ICallBack?) {
            // A null result is ignored. Otherwise only its result value is logged.
            if (result != null) {
                LogUtils.i("EpaPRU", "result:" + result.result)
            }

        }
    }
}
