package com.mivaro.mobile.epa.gov.business.home

import android.view.View
import android.widget.AdapterView
import com.mivaro.mobile.epa.gov.business.license.LicenseManager

internal class MenuItemClickListener(private val fragment: HomeFragment) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        if ("-1" == HomeFragment.getMenuAdapter(this.fragment).getMenuItem(position)!!.id) {
            HomeFragment.launchSearch(this.fragment, "", "")
        } else {
            var menuInfo = HomeFragment.getMenuAdapter(this.fragment).getMenuItem(position)
            LicenseManager.getInstance().openAuthorizedPage(
                this.fragment.activity,
                menuInfo!!.appUrl, menuInfo.appName, menuInfo.appCode
            )
        }
    }
}
