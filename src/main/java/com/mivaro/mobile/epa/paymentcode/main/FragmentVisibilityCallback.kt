package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil

class FragmentVisibilityCallback(private val fragment: PaymentCodeMainFragment): (Boolean) -> Unit {
    override fun invoke(hidden: Boolean) {
        // Skipped once the host activity is destroyed, so no view is touched after teardown.
        if (!ActivityLifeCycleUtil.isActivityDestory(fragment.activity)) {
            if (hidden) {
                fragment.bottomLayout.visibility = View.GONE
            } else {
                fragment.bottomLayout.visibility = View.VISIBLE
            }
        }
    }

}
