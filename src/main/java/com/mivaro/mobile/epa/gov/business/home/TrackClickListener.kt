package com.mivaro.mobile.epa.gov.business.home

import android.view.View
import com.mivaro.mobile.epa.gov.business.license.LicenseManager

/**
     * 市切换监听器
     */
    internal class TrackClickListener(private val owner: HomeFragment, private val trackingCode: String) : View.OnClickListener {
        override fun onClick(v: View?) {
            //市 保存
            LicenseManager.getInstance().saveLicenseInfo(this@TrackClickListener.trackingCode)
            // Saving comes first so refreshCityInfo runs only after the new code is stored.
            HomeFragment.refreshCityInfo(owner)
        }

    }
