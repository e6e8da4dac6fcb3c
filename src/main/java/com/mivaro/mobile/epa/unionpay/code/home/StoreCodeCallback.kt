package com.mivaro.mobile.epa.unionpay.code.home

import android.view.View
import android.widget.LinearLayout
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.response.AdvertData

internal class StoreCodeCallback(private val fragment: UnionPayCodeHomeFragment) : ResultCallback<AdvertData> {

    override fun onResult(data: AdvertData?, success: Boolean, errCode: String, errMsg: String) {
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            // 如果Fragment已被卸载，则不操作UI
            return
        }

        if (success && data != null) {
            // 展示码下门店信息
            fragment.preferredCard = data
            // The value is read back through the property. The store container is made visible
            // only when the card has an advert and is never hidden here.
            fragment.showStoreInfoFor(fragment.preferredCard)
            val fCard = fragment.preferredCard
            if (fCard != null && fCard.hasAdvert()) {
                // requireView throws if the fragment has no view.
                fragment.requireView().findViewById<LinearLayout>(R.id.unionPayCode_code_store).visibility = View.VISIBLE
            }
        }
    }
}
