package com.mivaro.mobile.epa.mpc.view

import android.text.TextUtils
import android.view.View

internal class CardActionClickListener(
    private val cardView: MpcCardView,
    private val status: String,
    private val cityCode: String,
    private val typeCode: String,
    private val cityName: String,
    private val cityPinyin: String,
    private val cityAlias: String
) : View.OnClickListener {

    /**
     * Reacts only to an empty or "1" status. Navigation runs before the open request, and
     * findActivity must not return null or !! throws.
     */
    override fun onClick(v: View) {
        if (TextUtils.isEmpty(status) || "1" == status) {
            cardView.navigateToTrip(cityCode, typeCode, cityName, cityPinyin)
            cardView.requestOpenTrip(cardView.findActivity(cardView.context)!!, cityCode, cityAlias, typeCode, cityPinyin)
        }
    }
}
