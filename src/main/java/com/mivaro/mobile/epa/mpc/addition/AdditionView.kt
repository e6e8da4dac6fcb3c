package com.mivaro.mobile.epa.mpc.addition

import com.mivaro.mobile.epa.mpc.base.BaseView

/**
 * BaseView fixed to AdditionItem, so implementers receive addition items. The presenter reports
 * the loaded trip record, the end of loading, a failed submit and plain messages through it.
 */
interface AdditionView : BaseView<AdditionItem> {
    fun onTripInfoLoaded(record: TripRecord?)

    fun onLoadFinished()

    fun onSupplyFailed(message: String?)

    fun onMessage(msg: String)
}
