package com.mivaro.mobile.epa.mpc.model

import java.io.Serializable
import org.json.JSONObject

/**
 * 乘车协议
 */
class TripAgreements(jsonObject: JSONObject?) : Serializable {

    /**
     * Stays null when tripAgreements is missing or empty.
     */
    var agreements: ArrayList<TripAgreement>? = null

    init {
        if (jsonObject != null) {
            val jsonArray = jsonObject.optJSONArray("tripAgreements")
            if (jsonArray != null && jsonArray.length() > 0) {
                val list = ArrayList<TripAgreement>(jsonArray.length())

                // At most the first three agreements are kept. For example, 5 entries give 3 and 2
                // entries give 2.
                val last = if (jsonArray.length() > 3) 3 else jsonArray.length()
                for (i in 0 until last) {
                    // optJSONObject returns null for a non-object entry. That yields a
                    // TripAgreement with all fields null instead of an exception.
                    list.add(TripAgreement(jsonArray.optJSONObject(i)))
                }
                agreements = list
            }
        }
    }

    fun hasAgreements(): Boolean {
        return (agreements != null && agreements!!.size > 0)
    }

    /**
     * Must stay Serializable, because the outer list is serialized with it and a non-serializable
     * element would fail serialization.
     */
    class TripAgreement(jsonObject: JSONObject?) : Serializable {

        var tripType: String? = null
        var cityNo: String? = null
        var url: String? = null
        var status: String? = null
        var title: String? = null
        var createTime: String? = null
        var lastUpdateTime: String? = null

        init {
            if (jsonObject != null) {
                tripType = jsonObject.optString("tripType")
                cityNo = jsonObject.optString("cityNo")
                url = jsonObject.optString("url")
                status = jsonObject.optString("status")
                title = jsonObject.optString("title")
                createTime = jsonObject.optString("createTime")
                lastUpdateTime = jsonObject.optString("lastUpdateTime")
            }
        }

        override fun toString(): String {
            return "TripAgreement(tripType=$tripType, cityNo=$cityNo, url=$url, status=$status, title=$title, createTime=$createTime, lastUpdateTime=$lastUpdateTime)"
        }

    }

}
