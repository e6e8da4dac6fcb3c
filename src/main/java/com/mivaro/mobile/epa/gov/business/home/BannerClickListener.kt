package com.mivaro.mobile.epa.gov.business.home

import android.text.TextUtils
import com.mivaro.mobile.epa.basic.components.view.banner.OnBannerClickListener
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy

internal class BannerClickListener(private val fragment: HomeFragment) : OnBannerClickListener {
    override fun onBannerClick(position: Int) {
        if (HomeFragment.getBannerList(this.fragment).size > 0) {
            var activity = this.fragment.activity
            var url = HomeFragment.getBannerList(this.fragment).get(position)!!.url
            if (!TextUtils.isEmpty(url)) {
                PageRouterProxy.getInstance().gotoPageRouter(activity, url, null)
            }
            HomeFragment.requestMenuByCode(this.fragment, HomeFragment.getBannerList(this.fragment).get(position)!!.id)
        }
    }
}
