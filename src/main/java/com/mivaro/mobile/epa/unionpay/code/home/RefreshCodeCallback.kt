package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.response.AdvertData

internal class RefreshCodeCallback(private val fragment: UnionPayCodeHomeFragment) : ResultCallback<AdvertData> {

    override fun onResult(data: AdvertData?, success: Boolean, errCode: String, errMsg: String) {
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            // 如果Fragment已被卸载，则不操作UI
            return
        }

        // Failures are silent. On success the data is kept in storeInfo and shown with the same
        // display as StoreCodeCallback.
        if (success && data != null) {
            // 展示门店信息
            fragment.storeInfo = data
            fragment.showStoreInfoFor(fragment.storeInfo)
        }
    }
}
