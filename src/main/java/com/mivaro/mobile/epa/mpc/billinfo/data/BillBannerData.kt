package com.mivaro.mobile.epa.mpc.billinfo.data

import android.text.TextUtils
import org.json.JSONObject

class BillBannerData {

    val bannerUrls: MutableList<String> = ArrayList()
    val bannerActivityUrls: MutableList<String> = ArrayList()
    val popupUrls: MutableList<String> = ArrayList()
    val popupActivityUrls: MutableList<String> = ArrayList()
    val couponUuids: MutableList<String> = ArrayList()
    val opTypes: MutableList<String> = ArrayList()
    val lockTokens: MutableList<String> = ArrayList()
    val activityCodes: MutableList<String> = ArrayList()
    /**
     * Holds flags for at most five ncmdata entries. Entries beyond the fifth are still added to
     * the lists but get no flag here.
     */
    val receiveFlags = BooleanArray(5)
    var popupUrl: String = ""
    var popupActivityUrl: String = ""
    var tip :String = ""
    var count :String = ""

    constructor(jsonObj: JSONObject?) {
        if (jsonObj != null) {

            val bannerArr = jsonObj.optJSONArray("banners")
            val popupArr = jsonObj.optJSONArray("popups")
            val ncmData = jsonObj.optJSONObject("ncmdata")
            val ncmDataArr =ncmData?.optJSONArray("data")
            // tip and count stay "" when ncmdata is absent.
            this.tip = ncmData?.optString("tip")?:""
            this.count = ncmData?.optString("mCount")?:""
            if (bannerArr != null && bannerArr.length() > 0) {
                val count = bannerArr.length()
                for (i in 0 until count) {
                    // Each element must be a JSON object, otherwise the cast throws out of the
                    // constructor.
                    val obj = bannerArr[i] as JSONObject

                    this.bannerUrls.add(obj.optString("url"))
                    this.bannerActivityUrls.add(obj.optString("activityUrl"))
                }
            }
            if (ncmDataArr != null && ncmDataArr.length() > 0) {
                val count = ncmDataArr.length()
                for (i in 0 until count) {
                    val obj = ncmDataArr[i] as JSONObject

                    // The six lists grow together, so the same index refers to the same ncmdata
                    // entry in each.
                    this.popupUrls.add(obj.optString("url"))
                    this.popupActivityUrls.add(obj.optString("activityUrl"))
                    this.couponUuids.add(obj.optString("couponUuid"))
                    this.opTypes.add(obj.optString("opType"))
                    this.lockTokens.add(obj.optString("lockToken"))
                    this.activityCodes.add(obj.optString("activityCode"))
                    // The flag is false only when isReceive is exactly "0". A missing key gives ""
                    // and counts as received.
                    if (i < this.receiveFlags.size) {
                        this.receiveFlags[i] = "0" != obj.optString("isReceive")
                    }
                }
            }
            // Only the first popup is used, and only when its url is non-empty. Otherwise both
            // popup fields stay "".
            if (popupArr != null && popupArr.length() > 0) {
                val obj = popupArr[0] as JSONObject
                if (!TextUtils.isEmpty(obj.optString("url"))) {
                    this.popupUrl = obj.optString("url")
                    this.popupActivityUrl = obj.optString("activityUrl")
                }
            }

        }
    }
}
