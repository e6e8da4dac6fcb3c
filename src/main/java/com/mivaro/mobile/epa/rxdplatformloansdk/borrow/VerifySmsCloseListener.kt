package com.mivaro.mobile.epa.rxdplatformloansdk.borrow

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil

internal class VerifySmsCloseListener(
        /**
         * 外部传入的activity
         */
        private val activity: RxdPLBorrowVerifySmsActivity?) : View.OnClickListener {

    override fun onClick(v: View) {
        // Finishing is skipped once the activity is destroyed, so a late click does nothing.
        if (ActivityLifeCycleUtil.isActivityDestory(activity))
            return

        activity?.finish()
    }
}
