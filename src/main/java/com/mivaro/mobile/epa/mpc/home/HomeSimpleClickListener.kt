package com.mivaro.mobile.epa.mpc.home

import android.view.View
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter

internal class HomeSimpleClickListener(val activity: MpcHomeV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Opens the page first, then reports the click.
        activity.openFacedPage()
        StatisticsReporter.reportClick("kF7", "OjUp", "945011");
    }
}
