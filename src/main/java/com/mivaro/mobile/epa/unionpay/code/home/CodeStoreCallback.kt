package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.response.AdvertData

/**
 * 码界面的轮播条
 */
internal class CodeStoreCallback(private val fragment: UnionPayCodeHomeFragment) : ResultCallback<AdvertData> {

    override fun onResult(data: AdvertData?, success: Boolean, errCode: String, errMsg: String) {
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            // 如果Fragment已被卸载，则不操作UI
            return
        }

        if (success && data != null) {
            // Stored before the loader is hidden so loadBannerFor reads the new data. Failures
            // leave the loader untouched.
            fragment.bannerInfo = data
            fragment.hideBannerLoaderFor()
            fragment.loadBannerFor(fragment.bannerInfo)
        }
    }
}
