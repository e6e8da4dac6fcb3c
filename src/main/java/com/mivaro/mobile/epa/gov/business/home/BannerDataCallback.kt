package com.mivaro.mobile.epa.gov.business.home

import com.mivaro.mobile.epa.basic.components.view.banner.BannerView
import com.mivaro.mobile.epa.gov.business.R
import com.mivaro.mobile.epa.gov.business.model.BannerInfo2
import com.mivaro.mobile.epa.gov.business.model.BannerList
import com.mivaro.mobile.epa.gov.business.presenter.ResultCallback
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil

class BannerDataCallback(private val fragment: HomeFragment) : ResultCallback<BannerList?> {
    override fun onResult(result: BannerList?, isSuccess: Boolean, code: String, msg: String) {
        if (ActivityLifeCycleUtil.isFragmentDestory(this.fragment.activity, this.fragment) || this.fragment.view
                ?.findViewById<BannerView>(R.id.gov_business_banner_view) == null
        ) {
            return
        }
        HomeFragment.getBannerList(this.fragment).clear()
        val imageUrlList: MutableList<String?> = ArrayList<String?>()
        if (isSuccess) {
            val bannerInfoList: MutableList<BannerInfo2>? = result?.bannerList
            if (bannerInfoList != null && 0 < bannerInfoList.size) {
                HomeFragment.getBannerList(this.fragment).addAll(bannerInfoList)
                for (i in 0..<HomeFragment.getBannerList(this.fragment).size) {
                    imageUrlList.add(HomeFragment.getBannerList(this.fragment).get(i)!!.imgUrl)
                }
                this.fragment.requireView().findViewById<BannerView>(R.id.gov_business_banner_view)
                    .update(imageUrlList)
            } else {
                imageUrlList.add("")
                this.fragment.requireView().findViewById<BannerView>(R.id.gov_business_banner_view)
                    .update(imageUrlList)
            }
        } else {
            imageUrlList.add("")
            this.fragment.requireView().findViewById<BannerView>(R.id.gov_business_banner_view)
                .update(imageUrlList)
        }
    }
}
