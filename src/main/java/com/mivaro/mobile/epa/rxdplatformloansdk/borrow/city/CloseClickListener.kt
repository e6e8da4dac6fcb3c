package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.city

import android.view.View

internal class CloseClickListener(private val fragment: RepayFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // This finishes the whole host activity, not just this fragment.
        fragment.activity.finish()
    }

}
