package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil

class PaymentMethodUpdateCallback(private val fragment: OrderModelHandler) : (Boolean, String)->Unit {
    override fun invoke(result: Boolean, msg: String) {
        // Results arriving after the fragment is destroyed are dropped, so no view is touched
        // then.
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.fragment.activity, fragment.fragment)) {
            return
        }
        if (result) {
            fragment.fragment.loadingView.visibility = View.GONE
            if (fragment.fragment.payMethodList != null) {
                fragment.fragment.payMethodsView.visibility = View.VISIBLE
                // Moves the selected method to the front. For example, index 2 in [A,B,C,D] gives
                // [C,A,B,D], and C is then selected.
                val tempMethod = fragment.fragment.payMethodList!!.payMethods[fragment.selectedIndex.key]
                fragment.fragment.payMethodList!!.payMethods.removeAt(fragment.selectedIndex.key)
                fragment.fragment.payMethodList!!.payMethods.add(0, tempMethod)
                fragment.fragment.selectPayMethod(tempMethod)
            }
            // Re-enabled even when the list is null. On failure, msg is only shown as a toast.
            fragment.fragment.setPayCodeEnabled(true)
        } else {
            ToastUtil.showMessage(msg)
        }
    }
}
