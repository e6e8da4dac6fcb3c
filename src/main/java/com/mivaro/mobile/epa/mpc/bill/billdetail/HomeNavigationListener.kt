package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.app.Activity
import android.content.Intent
import com.mivaro.mobile.epa.mpc.MpcEntry
import com.mivaro.mobile.epa.mpc.home.MpcHomeV2Activity
import com.mivaro.mobile.epa.mpc.view.FloatingBusView

class HomeNavigationListener(private val fragment: BusBillDetailFragment) : FloatingBusView.OnActionClickListener {

    override fun onClick() {
        val activity: Activity = fragment.activity as Activity
        if (MpcHomeV2Activity.isRunning()) {
            activity.startActivity(Intent(activity, MpcHomeV2Activity::class.java))
        } else {
            MpcEntry.enterWithPermissionCheck(activity, null)
        }
    }

}
