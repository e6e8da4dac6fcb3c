package com.mivaro.mobile.epa.paymentcode.main

import android.view.View

internal class CloseNoticeClickListener(outer: BindNoticeHandler) : View.OnClickListener {

    private val outer: BindNoticeHandler


    init {
        this.outer = outer
    }

    /**
     * Unlike the notice-flag listeners, this clears the showing state and reports nothing.
     */
    override fun onClick(view: View) {
        outer.fragment.getNoticeLayout().visibility = View.GONE
        this.outer.fragment.setNoticeShowing(false)
    }

}
