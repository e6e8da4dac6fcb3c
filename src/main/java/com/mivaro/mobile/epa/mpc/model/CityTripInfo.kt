package com.mivaro.mobile.epa.mpc.model

import java.io.Serializable
import org.json.JSONObject

class CityTripInfo(jsonObject: JSONObject) :Serializable{

    var cityNo: String = jsonObject.optString("cityNo") //（城市Id）

    var userSts: String = jsonObject.optString("userSts")// 用户开通状态

    val hasArrears: String = jsonObject.optString("hasArrears")
    /**
     * Counted only when hasArrears is exactly "1". For example, hasArrears "0" with arrearsCnt 5
     * gives 0.
     */
    val arrearsCnt = if ("1" == jsonObject.optString("hasArrears")) jsonObject.optInt("arrearsCnt") else 0 //欠费次数

    private val isExistCityConfig: String = jsonObject.optString("isExistCityConfig")

    var tripCodes: ArrayList<TripCode>? = null
        private set

    init {
        val tripCodeList = jsonObject.optJSONArray("tripCodeList")
        if (tripCodeList != null && tripCodeList.length() > 0) {
            tripCodes = ArrayList<TripCode>(tripCodeList.length()).apply {
                for (i in 0 until tripCodeList.length()) {
                    // A non-object entry makes optJSONObject return null, and the non-null
                    // TripCode parameter rejects it with an exception.
                    add(TripCode(tripCodeList.optJSONObject(i)))
                }
            }
        }
    }

    val cityConfigExist: String
        get() = isExistCityConfig

    fun hasTripCodes(): Boolean {
        return (tripCodes != null && tripCodes!!.size > 0)
    }


    /**
     * Must stay Serializable so the tripCodes list can be serialized with CityTripInfo.
     */
    class TripCode(jsonObject: JSONObject) : Serializable {

        /**
         * 用户乘车码status
         */
        val userSts = jsonObject.optString("userSts")
        val tripName: String  = jsonObject.optString("tripName")
        val tripType: String = jsonObject.optString("tripType")
        val bgImgUrl: String = jsonObject.optString("bgImgUrl")
        val logoUrl: String = jsonObject.optString("logoUrl")//乘车码类型logo
        val isValid = jsonObject.optString("isValid")
        val hasArrears = jsonObject.optString("hasArrears") //是否欠费
        /**
         * Raw string, not gated by hasArrears like the outer arrearsCnt.
         */
        val arrearsCnt = jsonObject.optString("arrearsCnt") //欠费次数

    }


}
