package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.mpc.TransitType
import com.mivaro.mobile.epa.mpc.citylist.MpcCityListActivity
import com.mivaro.mobile.epa.mpc.home.MpcHomeV2Activity
import com.mivaro.mobile.epa.mpc.model.CityTripInfo
import com.mivaro.mobile.epa.mpc.offline.CityStatus
import com.mivaro.mobile.epa.mpc.open.MpcOpenUtil
import com.mivaro.mobile.epa.mpc.util.OfflineCodeUtils
import org.json.JSONObject

internal class CardJumpClickListener(
    private val cardView: MpcCardView,
    private val status: String,
    private val cityCode: String,
    private val typeCode: String,
    private val cityName: String,
    private val cityPinyin: String,
    private val cityAlias: String
) : View.OnClickListener {

    /**
     * Only an empty or "1" status reacts to the tap; any other status makes the click do nothing.
     */
    override fun onClick(v: View) {
        if (TextUtils.isEmpty(status) || "1" == status) {
            // Trip navigation runs before the network check, so it happens even when the device is
            // offline and the open flow is skipped.
            cardView.navigateToTrip(cityCode, typeCode, cityName, cityPinyin)
            val manager = EpaKitsApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            if (!(networkInfo != null && networkInfo.isAvailable)) {
                ToastUtil.showMessage("未连接网络")
                return
            }
            // Parameters are stored before openDefault so the open flow uses this card's city and
            // type.
            MpcOpenUtil.setOpenParams(cityCode, cityAlias, typeCode)
            // findActivity must return an activity here, or the !! operator throws.
            MpcOpenUtil.openDefault(cardView.findActivity(cardView.context)!!
            ) { isSuccess, _ ->
                if (isSuccess) {
                    val intent = Intent(cardView.context, MpcHomeV2Activity::class.java)
                    // typeCode must parse as an integer or toInt throws; each flag is true only
                    // when it equals the METRO or TRANSIT type.
                    val cityStatus = CityStatus(
                        cityCode,
                        cityAlias,
                        typeCode.toInt() == TransitType.METRO.type,
                        typeCode.toInt() == TransitType.TRANSIT.type
                    )
                    val userStatus = CityTripInfo(JSONObject())
                    userStatus.userSts = "1"
                    userStatus.cityNo = cityCode
                    OfflineCodeUtils.saveCityPair(cityCode, cityAlias)
                    intent.putExtra("userStatus", userStatus)
                    intent.putExtra("CityStatus", cityStatus)
                    intent.putExtra("showSuccess", false)
                    // The home screen is started before the city list is finished.
                    cardView.context.startActivity(intent)
                    MpcCityListActivity.finishActivity()
                }
            }
        }
    }
}
