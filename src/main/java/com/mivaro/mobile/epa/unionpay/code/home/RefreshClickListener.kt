package com.mivaro.mobile.epa.unionpay.code.home

import android.view.View
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper

internal class RefreshClickListener(private val callback: CodeStatusCallback) : View.OnClickListener {

    override fun onClick(v: View) {
        val helper = UnionPayCodeHelper.instance
        // Banners are reloaded with the helper's cached simple auth flag.
        val status = helper.authFlagSimple
        callback.fragment.loadBannerList(status)
    }
}
