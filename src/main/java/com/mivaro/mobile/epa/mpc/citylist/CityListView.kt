package com.mivaro.mobile.epa.mpc.citylist

/**
 * 描述: 城市列表View
 */
interface CityListView {
}
