package com.mivaro.mobile.epa.mpc.citylist

import com.mivaro.mobile.epa.mpc.base.BaseView

/**
 * Typed with CityListView: the page side of the city list. It shows the open cities, the default
 * card when no list can be had, and messages.
 */
interface CityListPresenter : BaseView<CityListView> {
    fun showMessage(msg: String)

    fun showCityList(supported: Boolean, defaultCity: CityListData.CityItem?, otherCityInfo: ArrayList<CityListData.CityItem>)

    fun showDefaultCard()
}
