package com.mivaro.mobile.epa.mpc.home

import android.view.View

class HomeRefreshClickListener(private val presenter: MpcHomeV2Activity.HomeActivityHelper) : View.OnClickListener {

    /**
     * Delegates to the helper's refresh. The clicked view is not used.
     */
    override fun onClick(v: View?) {
        presenter.refresh()
    }
}
