package com.mivaro.mobile.epa.gov.business.home

import android.view.View
import android.widget.AdapterView

internal class MineItemClickListener(private val fragment: HomeFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val info = HomeFragment.getMineAdapter(this.fragment).getMineItem(position)
        HomeFragment.launchSearch(this.fragment, info!!.appTypeName, info.id)
    }
}
