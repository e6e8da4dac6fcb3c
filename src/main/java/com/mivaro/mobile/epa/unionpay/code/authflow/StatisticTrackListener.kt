package com.mivaro.mobile.epa.unionpay.code.authflow

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

/**
 * Forwards click events from the pay password module to the app's custom statistics.
 */
internal object StatisticTrackListener : PayPwdManager.TrackListener {
    override fun clickTrack(eventId: String?, eventName: String?) {
        CustomStatisticsProxy.setCustomEventOnClick(eventId, eventName)
    }
}
