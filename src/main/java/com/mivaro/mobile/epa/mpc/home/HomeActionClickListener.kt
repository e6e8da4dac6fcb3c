package com.mivaro.mobile.epa.mpc.home

import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter

internal class HomeActionClickListener(val activity: MpcHomeActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A FAQ address already set from advert data is used first; the config value only fills in
        // when it is empty.
        if (TextUtils.isEmpty(activity.faqUrl)) {
            activity.faqUrl = ApiConfig.getCommunicationServod().getFaq()
        }
        activity.faqUrl?.let { addr ->
            if (!org.apache.http.util.TextUtils.isEmpty(addr)) {
                MpcConfig.listener?.onResult(activity, addr)
            }
        }
        StatisticsReporter.reportClick("kF7", "OjUp", "945010")
    }
}
