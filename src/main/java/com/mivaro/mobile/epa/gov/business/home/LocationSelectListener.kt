package com.mivaro.mobile.epa.gov.business.home

import android.widget.TextView
import com.mivaro.mobile.epa.gov.business.R
import com.mivaro.mobile.epa.gov.business.model.CityInfo
import com.mivaro.mobile.epa.gov.business.widget.CityPickerDialog

/**
     * 区县选择result callback
     */
    class LocationSelectListener(private val owner: HomeFragment) : CityPickerDialog.OnCitySelectedListener {
        override fun onBind(position: Int, model: CityInfo) {
            HomeFragment.setCityIndex(owner, position)
            // view!! throws if the fragment's view is already gone when the picker reports a
            // choice.
            owner.view!!.findViewById<TextView>(R.id.gov_business_location_text).text = model.cityName
            // A null cityCode still updates the index and label but skips the reload.
            model.cityCode?.let {
                HomeFragment.resubscribe(owner)
            }
        }

    }
