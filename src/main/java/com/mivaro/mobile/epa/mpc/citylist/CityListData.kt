package com.mivaro.mobile.epa.mpc.citylist

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Parsed open-city list. A JSONException ends parsing silently. Fields and cities read before it
 * are kept, so cities may hold only the leading part of tripOpenList.
 */
class CityListData(jsonObject: JSONObject) {

    /**
     * 默认城市编码
     */
    var defaultCityNo: String = ""
        private set

    /**
     * 开通的城市列表
     */
    var cities: ArrayList<CityItem> = ArrayList()
        private set

    /**
     * 当前定位的城市是否已经开通
     */
    var currentCitySupport: Boolean = false

    init {
        try {
            defaultCityNo = GetJsonAttributeUtil.getString(jsonObject, "defaultCityNo")
            // Writable, unlike the other fields: the presenter sets it to true when the located
            // city name contains a listed city name. It is never cleared there.
            currentCitySupport = GetJsonAttributeUtil.getBoolean(jsonObject, "isCurrentCitySupport")

            val jsonArray = jsonObject.optJSONArray("tripOpenList")
            // A missing or empty tripOpenList leaves cities empty. The presenter then falls back
            // to the cached list.
            if (jsonArray != null && jsonArray.length() > 0) {
                val count = jsonArray.length()
                for (i in 0 until count) {
                    // Throws JSONException if an element is not an object. That stops the loop,
                    // and earlier cities stay in the list.
                    val jo = jsonArray.getJSONObject(i)
                    cities.add(CityItem(jo))
                }
            }
        } catch (e: JSONException) {
        }
    }

    class CityItem(jsonObject: JSONObject) {
        /**
         * 城市编号
         */
        var cityNo: String = ""
            private set

        /**
         * 城市名称
         */
        var cityName: String = ""
            private set

        /**
         * 城市名称简写
         */
        var cityInitial: String = ""
            private set

        /**
         * 支持出行的城市卡信息
         */
        var trips: ArrayList<TripCard> = ArrayList()
            private set

        init {
            try {
                cityNo = GetJsonAttributeUtil.getString(jsonObject, "cityNo")
                cityName = GetJsonAttributeUtil.getString(jsonObject, "cityName")
                cityInitial = GetJsonAttributeUtil.getString(jsonObject, "cityInitial")
                var tmp = GetJsonAttributeUtil.getString(jsonObject, "isDefault")
                val opentrip = GetJsonAttributeUtil.getString(jsonObject, "openTrip")
                // openTrip arrives as a string holding a JSON array, not as a nested array. An
                // empty string means no trip cards. A malformed string throws, which leaves trips
                // empty but keeps the city fields already read.
                if (!TextUtils.isEmpty(opentrip)) {
                    val payDetailArray = JSONArray(opentrip)
                    if (payDetailArray.length() > 0) {
                        val count = payDetailArray.length()
                        for (i in 0 until count) {
                            val jo = payDetailArray.getJSONObject(i)
                            trips.add(TripCard(jo))
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        }

        /**
         * Validity and open state are kept as the raw strings from the response, not as booleans.
         */
        class TripCard(jsonObject: JSONObject) {
            /**
             * 出行卡类型
             */
            var tripType: String = ""
                private set

            /**
             * 出行卡名称
             */
            var tripName: String = ""
                private set

            /**
             * logo图片地址
             */
            var logoUrl: String = ""
                private set

            /**
             * 背景图片地址
             */
            var bgImgUrl: String = ""
                private set

            /**
             * 无卡状态背景图片地址
             */
            var noRegImgUrl: String = ""
                private set

            /**
             * 活动图片地址
             */
            var actImgUrl: String = ""
                private set

            /**
             * 活动详情跳转地址
             */
            var actDetailUrl: String = ""
                private set

            /**
             * 卡片是否有效
             */
            var isValid: String = ""
                private set

            /**
             * 用户是否已经开通
             */
            var userIsOpened: String = ""
                private set

            /**
             * On a JSONException the fields not yet read stay "".
             */
            init {
                try {
                    tripType = GetJsonAttributeUtil.getString(jsonObject, "tripType")
                    var tmp = GetJsonAttributeUtil.getString(jsonObject, "tripOpenCode")
                    tripName = GetJsonAttributeUtil.getString(jsonObject, "tripName")
                    logoUrl = GetJsonAttributeUtil.getString(jsonObject, "logoUrl")
                    bgImgUrl = GetJsonAttributeUtil.getString(jsonObject, "bgImgUrl")
                    noRegImgUrl = GetJsonAttributeUtil.getString(jsonObject, "noRegImgUrl")
                    actImgUrl = GetJsonAttributeUtil.getString(jsonObject, "actImgUrl")
                    actDetailUrl = GetJsonAttributeUtil.getString(jsonObject, "actDetailUrl")
                    isValid = GetJsonAttributeUtil.getString(jsonObject, "isValid")
                    userIsOpened = GetJsonAttributeUtil.getString(jsonObject, "userIsOpened")
                    tmp = GetJsonAttributeUtil.getString(jsonObject, "userTripCardNo")
                } catch (e: JSONException) {
                }
            }
        }
    }
}
