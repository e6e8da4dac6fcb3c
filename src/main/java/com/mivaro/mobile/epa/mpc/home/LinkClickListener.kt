package com.mivaro.mobile.epa.mpc.home

import android.view.View
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter
import org.apache.http.util.TextUtils

internal class LinkClickListener(val activity: MpcHomeV2Activity, val link: String, val statId: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!TextUtils.isEmpty(link)) {
            MpcConfig.listener?.onResult(activity, link)
        }
        // Reported even for an empty link; statId tells the links apart.
        StatisticsReporter.reportClick("kF7", "OjUp", "945012",statId)
    }
}
