package com.mivaro.mobile.epa.rxdplatformloansdk.borrow

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdplatformloansdk.R
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

internal class ResultCloseListener(
        /**
         * 外部传入的activity
         */
        private val activity: RxdPLBorrowResultActivity?) : View.OnClickListener {

    override fun onClick(v: View) {
        // The click is recorded even when the activity is already destroyed and nothing else
        // happens.
        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(activity, R.string.platformloan_statistic_loan_check_confirm))
        if (ActivityLifeCycleUtil.isActivityDestory(activity))
            return

        activity?.finish()
    }
}
