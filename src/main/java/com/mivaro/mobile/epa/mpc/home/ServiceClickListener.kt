package com.mivaro.mobile.epa.mpc.home

import android.view.View
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter
import org.apache.http.util.TextUtils

internal class ServiceClickListener(val activity: MpcHomeV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The contact address is read on every click, and the listener is called only when it is
        // non-empty. The click is reported either way.
        val contactUrl = ApiConfig.getCommunicationServod().getContactUs()
        if (!TextUtils.isEmpty(contactUrl)) {
            MpcConfig.listener?.onResult(activity, contactUrl!!)
        }
        StatisticsReporter.reportClick("kF7", "OjUp", "945009")
    }
}
