package com.mivaro.mobile.epa.mpc.home

import android.view.View

class HomeRetryClickListener(private val presenter: MpcHomeV2Activity.HomeActivityHelper) : View.OnClickListener {

    /**
     * Behaves the same as the refresh listener; both call presenter.refresh().
     */
    override fun onClick(v: View?) {
        presenter.refresh()
    }
}
