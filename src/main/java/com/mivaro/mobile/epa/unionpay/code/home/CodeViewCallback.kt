package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.response.AdvertResponse
import com.mivaro.mobile.epa.unionpay.code.authflow.NoticeBanner

/**
 * 广告栏
 */
internal class CodeViewCallback(private val fragment: UnionPayCodeHomeFragment) : ResultCallback<AdvertResponse> {

    override fun onResult(data: AdvertResponse?, success: Boolean, errCode: String, errMsg: String) {
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            // 如果Fragment已被卸载，则不操作UI
            return
        }

        // Failures are silent. The advert bar is attached inside unionPayCode_content_layout only
        // when data arrives and the fragment is still attached.
        if (success && data != null) {
            // 展示广告栏
            NoticeBanner.showNotice(fragment.activity, data, R.id.unionPayCode_content_layout)
        }
    }
}
