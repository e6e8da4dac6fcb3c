package com.mivaro.mobile.epa.unionpay.code.response

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.unionpay.code.base.JsonModel
import org.json.JSONObject

/**
 * Holds the adverts parsed from the "adverts" array. Only the first element of that array is ever
 * read.
 */
class AdvertData : JsonModel {
    var adverts: ArrayList<AdvertItem> = ArrayList()
        private set

    constructor()

    constructor(json: JSONObject?) {
        setProperties(json)
    }

    /**
     * True only when there is at least one item and the first item has a non-empty name. Later
     * items are not checked.
     */
    fun hasAdvert(): Boolean {
        return adverts.size >= 1 && !TextUtils.isEmpty(adverts[0].name)
    }

    override fun setProperties(jsonObject: JSONObject?) {
        super.setProperties(jsonObject)
        val advertsArray = GetJsonAttributeUtil.getJSONArray(jsonObject, "adverts")
        if (advertsArray == null || advertsArray.length() == 0) {
            return
        }
        // The first element picks the source. "ylmad" wins over "unionSuspend", which wins over
        // "unionBanner". Any other key leaves adverts unchanged.
        val ylmadObject = advertsArray.getJSONObject(0)
        if (ylmadObject.has("ylmad")) {
            if (advertsArray.length() > 0) {
                val jsonObject = advertsArray.getJSONObject(0)
                val advertArray = GetJsonAttributeUtil.getJSONArray(jsonObject, "ylmad")
                if (advertArray != null && advertArray.length() > 0) {
                    // The list is replaced, not appended to, and only when the chosen array has
                    // items. A missing or empty array keeps the previous list.
                    adverts = ArrayList()
                    val length = advertArray.length()
                    for (i in 0..length - 1) {
                        adverts.add(AdvertItem(advertArray.getJSONObject(i)))
                    }
                }
            }
        } else {
            if (ylmadObject.has("unionSuspend")) {
                if (advertsArray.length() > 0) {
                    val jsonObject = advertsArray.getJSONObject(0)
                    val advertArray = GetJsonAttributeUtil.getJSONArray(jsonObject, "unionSuspend")
                    if (advertArray != null && advertArray.length() > 0) {
                        adverts = ArrayList()
                        val length = advertArray.length()
                        for (i in 0..length - 1) {
                            adverts.add(AdvertItem(advertArray.getJSONObject(i)))
                        }
                    }
                }
            } else {
                if (ylmadObject.has("unionBanner")) {
                    if (advertsArray.length() > 0) {
                        val jsonObject = advertsArray.getJSONObject(0)
                        val advertArray = GetJsonAttributeUtil.getJSONArray(jsonObject, "unionBanner")
                        if (advertArray != null && advertArray.length() > 0) {
                            adverts = ArrayList()
                            val length = advertArray.length()
                            for (i in 0..length - 1) {
                                adverts.add(AdvertItem(advertArray.getJSONObject(i)))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inner class, so each item keeps a reference to its AdvertData. Only bimage, url and aname
     * are kept as properties.
     */
    inner class AdvertItem : JsonModel {
        var image = ""
            private set//图片地址
        var url = ""
            private set  //跳转地址
        var name = ""
            private set //广告名称

        constructor(jsonObject: JSONObject?) {
            setProperties(jsonObject)
        }

        override fun setProperties(jsonObject: JSONObject?) {
            super.setProperties(jsonObject)
            val bpoint = GetJsonAttributeUtil.getString(jsonObject, "bpoint")
            val sort = GetJsonAttributeUtil.getString(jsonObject, "sort")
            image = GetJsonAttributeUtil.getString(jsonObject, "bimage")
            val type = GetJsonAttributeUtil.getString(jsonObject, "type")
            url = GetJsonAttributeUtil.getString(jsonObject, "url")
            name = GetJsonAttributeUtil.getString(jsonObject, "aname")
            val adesc = GetJsonAttributeUtil.getString(jsonObject, "adesc")
        }
    }
}
