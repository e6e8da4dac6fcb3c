package com.mivaro.mobile.epa.rxdplatformloansdk.loandetail

import android.view.View

import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdplatformloansdk.R
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

/**
 * 还款按钮点击事件
 *
 */
internal class RepayClickListener(private val fragment: LoanDetailCurrentFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Throws if loanData is unset; onCreateView fills it before attaching this listener.
        val detail = fragment.loanData!!
        // Only loans from source "02" submit a repayment; other sources ignore the click.
        if ("02" == detail.loanSource) {
            CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil
                    .getString(fragment.activity, R.string.platformloan_statistic_detail_current_repay))
            fragment.submitRepayment("05")
        }
    }

}
