package com.mivaro.mobile.epa.mpc.model

import org.json.JSONObject

class AccountInfo(jsonObject: JSONObject) {
    val access = jsonObject.optString("access")

    val userSts = jsonObject.optString("userSts")

    val hasInBlack = jsonObject.optString("hasInBlack")

    val hasArrearsOrder = jsonObject.optString("hasArrearsOrder")

    val arrearsCnt = jsonObject.optString("arrearsCnt")

    val offlineFlag = jsonObject.optString("offlineFlag")

    /**
     * offlineCodeCnt defaults to 0 through optInt, while arrearsCnt in this class is kept as a
     * String.
     */
    val offlineCodeCnt = jsonObject.optInt("offlineCodeCnt")

    val offlineCodePeriod = jsonObject.optString("offlineCodePeriod")

    val qrCodeRefreshPeriod = jsonObject.optString("qrCodeRefreshPeriod")

    val qrCode = jsonObject.optString("qrCode")

    val bindMobile = jsonObject.optString("bindMobile")

    val tripCardNo = jsonObject.optString("tripCardNo")

    val logoUrl = jsonObject.optString("logoUrl")

    val tripName = jsonObject.optString("tripName")

    val businessData = jsonObject.optString("businessData")

    val userDataHead = jsonObject.optString("userDataHead")

    val userDataTail = jsonObject.optString("userDataTail")

    val userPrivateKey = jsonObject.optString("userPrivateKey")

    val arrearsAccountSet = jsonObject.optString("arrearsAccountSet")

    val goodsTypeCd = jsonObject.optString("goodsTypeCd")

    /**
     * homeConfig is always built. Without a "contentInfo" object it gets HomeConfig(null), with
     * null lists and hasIcons false.
     */
    val homeConfig = HomeConfig(jsonObject.optJSONObject("contentInfo"))

}
