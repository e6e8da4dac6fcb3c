package com.mivaro.mobile.epa.mpc.citylist

import android.view.View
import com.mivaro.mobile.epa.permission.PermissionManagerImpl

internal class PermissionClickListener(private val cityListFragment: CityListFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The refresh flag is set before the permission request starts.
        cityListFragment.needRefresh = true
        PermissionManagerImpl.requestPermission(cityListFragment.context)
    }
}
