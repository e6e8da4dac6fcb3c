package com.mivaro.mobile.epa.mpc.citylist

import android.view.View

internal class FragmentClickListener(private val cityListFragment: CityListFragment) : View.OnClickListener {

    /**
     * Any click on the attached view asks the fragment for the default city again.
     */
    override fun onClick(v: View) {
        cityListFragment.requestDefaultCity()
    }
}
