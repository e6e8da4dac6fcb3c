package com.mivaro.mobile.epa.rxdplatformloansdk.loandetail

import android.view.View

import com.mivaro.mobile.epa.pagerouter.PageRouterProxy

/**
 * 客服中心点击事件
 *
 */
internal class CustomerServiceClickListener(private val activity: RxdPLLoanDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Navigates by the route name "customerService" with no extra parameters.
        PageRouterProxy.getInstance().gotoPageRouter(activity, "customerService", null, null)
    }
}
