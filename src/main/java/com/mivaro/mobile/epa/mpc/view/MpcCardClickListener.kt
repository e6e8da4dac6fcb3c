package com.mivaro.mobile.epa.mpc.view

import android.content.Intent
import android.view.View
import com.mivaro.mobile.epa.mpc.TransitType
import com.mivaro.mobile.epa.mpc.citylist.MpcCityListActivity
import com.mivaro.mobile.epa.mpc.home.MpcHomeV2Activity
import com.mivaro.mobile.epa.mpc.model.CityTripInfo
import com.mivaro.mobile.epa.mpc.offline.CityStatus
import com.mivaro.mobile.epa.mpc.util.OfflineCodeUtils
import org.json.JSONObject

internal class MpcCardClickListener(
        private val card: MpcCardView,
        private val cityId: String,
        private val cardType: String,
        private val cityName: String,
        private val cityCode: String,
        private val cityAlias: String
) : View.OnClickListener {

    /**
     * Order: navigateToTrip runs first, then the home screen starts, then the city list closes.
     */
    override fun onClick(view: View) {
        card.navigateToTrip(cityId, cardType, cityName, cityCode)
        val intent = Intent(card.context, MpcHomeV2Activity::class.java)
        // cardType must parse as an Int, or toInt throws NumberFormatException. It sets the metro
        // or the transit flag.
        val status = CityStatus(
                cityId,
                cityAlias,
                cardType.toInt() == TransitType.METRO.type,
                cardType.toInt() == TransitType.TRANSIT.type
        )
        // The trip info is built from empty JSON, with userSts set to "1".
        val cityTripInfo = CityTripInfo(JSONObject())
        cityTripInfo.userSts = "1"
        cityTripInfo.cityNo = cityId
        // The id and alias pair is saved before the home screen starts.
        OfflineCodeUtils.saveCityPair(cityId, cityAlias)
        intent.putExtra("userStatus", cityTripInfo)
        intent.putExtra("CityStatus", status)
        intent.putExtra("showSuccess", false)
        card.context.startActivity(intent)
        // Closes the city list, so going back does not return to it.
        MpcCityListActivity.finishActivity()
    }
}
