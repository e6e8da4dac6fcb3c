package com.mivaro.mobile.epa.mpc.citylist

import com.mivaro.mobile.epa.mpc.base.BaseView

/**
 * Typed with CityListView and declares nothing beyond BaseView.
 */
interface CityListPresenter : BaseView<CityListView> {
}
