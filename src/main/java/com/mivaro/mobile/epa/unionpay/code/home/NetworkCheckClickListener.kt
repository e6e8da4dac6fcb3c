package com.mivaro.mobile.epa.unionpay.code.home

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.unionpay.code.R

internal class NetworkCheckClickListener(private val fragment: UnionPayCodeHomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The system service is taken from the application instance, and activeNetworkInfo is null
        // when there is no active network.
        val manager = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetworkInfo

        // Only when connected are the code area cleared and the network check rerun. Otherwise the
        // click does nothing.
        if (activeNetwork != null && activeNetwork.isConnected) {
            fragment.requireView().findViewById<FrameLayout>(R.id.unionPayCode_code_layout).removeAllViews()
            fragment.runNetworkCheck()
        }
    }
}
