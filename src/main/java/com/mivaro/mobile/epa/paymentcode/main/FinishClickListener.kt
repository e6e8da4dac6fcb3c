package com.mivaro.mobile.epa.paymentcode.main

import android.view.View

class FinishClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Closes the whole host activity, not just this fragment.
        fragment.activity.finish()
    }
}
