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

internal class CardJumpSafeClickListener(
    private val cardView: MpcCardView,
    private val status: String,
    private val cityCode: String,
    private val typeCode: String,
    private val cityName: String,
    private val cityPinyin: String,
    private val cityAlias: String
) : View.OnClickListener {

    /**
     * A tap is handled only when status is empty or "1"; other values leave the click without
     * effect.
     */
    override fun onClick(v: View) {
        if (TextUtils.isEmpty(status) || "1" == status) {
            // Navigation happens first, so it still runs when the offline check below returns
            // early.
            cardView.navigateToTrip(cityCode, typeCode, cityName, cityPinyin)
            val manager = EpaKitsApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            if (!(networkInfo != null && networkInfo.isAvailable)) {
                ToastUtil.showMessage("未连接网络")
                return
            }
            // Open parameters must be set before openDefault reads them.
            MpcOpenUtil.setOpenParams(cityCode, cityAlias, typeCode)
            // A null result from findActivity throws at the !! operator.
            MpcOpenUtil.openDefault(cardView.findActivity(cardView.context)!!
            ) { isSuccess, _ ->
                if (isSuccess) {
                    val intent = Intent(cardView.context, MpcHomeV2Activity::class.java)
                    // typeCode has to be numeric for toInt; the flags mark whether it matches the
                    // METRO or TRANSIT type.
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
                    // The home activity starts before the city list is closed.
                    cardView.context.startActivity(intent)
                    MpcCityListActivity.finishActivity()
                }
            }
        }
    }
}
