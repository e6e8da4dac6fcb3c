package com.mivaro.mobile.epa.rxdplatformloansdk.loandetail

import android.view.View

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil

/**
 * 完成事件
 *
 */
internal class PaymentEvent(private val activity: RxdPLLoanDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A click after the activity is destroyed does nothing.
        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return
        }
        activity.finish()
    }

}
