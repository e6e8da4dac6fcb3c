package com.mivaro.mobile.epa.mpc.advert.banner

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONException
import org.json.JSONObject

class AdvertList(jsonObject: JSONObject) {

    val items = ArrayList<AdvertItem>()

    init {
        try {
            val holeContentJsonArray = jsonObject.optJSONArray("holeContentList")
            if (holeContentJsonArray != null && holeContentJsonArray.length() > 0) {
                val size = holeContentJsonArray.length()
                for (i in 0 until size) {
                    val holeContentJsonObject = holeContentJsonArray.getJSONObject(i)
                    items.add(AdvertItem(holeContentJsonObject))
                }
            }

        } catch (e: JSONException) {
        }
    }

    class AdvertItem  {

        var pictureUrl: String = ""
            private set
        var activityUrl: String = ""
            private set

        constructor(jsonObject: JSONObject) {
            try {
                jsonObject.let {
                    val holeNum = GetJsonAttributeUtil.getInt(jsonObject, "holeNum")
                    val customerIds = GetJsonAttributeUtil.getString(jsonObject, "customerIds")
                    val activityCode = GetJsonAttributeUtil.getString(jsonObject, "activityCode")
                    val activityName = GetJsonAttributeUtil.getString(jsonObject, "activityName")

                    pictureUrl = GetJsonAttributeUtil.getString(jsonObject, "pictureUrl")
                    activityUrl = GetJsonAttributeUtil.getString(jsonObject, "activityUrl")
                }
            } catch (e: JSONException) {
            }

        }
    }


}
