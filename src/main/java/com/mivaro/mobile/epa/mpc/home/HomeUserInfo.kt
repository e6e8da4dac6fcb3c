package com.mivaro.mobile.epa.mpc.home

import org.json.JSONObject

/**
 * Parsed from the home-info result. Opt getters turn missing keys into "", 0 or false rather than
 * throwing. Arrears count as present only for state "01" or "02"; any other value, including
 * empty, is false.
 */
class HomeUserInfo(jsonObject: JSONObject) {

    // 认证状态
    val userState: String = jsonObject.optString("userState")
    // 准入状态
    val accessAllowed: Boolean = jsonObject.optString("access") == "Y"
    // 黑名单状态
    val blackListed: Boolean = jsonObject.optString("blackUser") == "Y"
    // 产生欠费行为
    val arrearsFlag: Boolean = jsonObject.optString("arrearsState") == "01"
            || jsonObject.optString("arrearsState") == "02"
    // 二维码数据
    val qrCode: String = jsonObject.optString("QRCode")
    // 欠费笔数
    val arrearsCount: Int = jsonObject.optInt("arrearsCount")

    // 公交、地铁乘车码静态部分
    val metroData: String = jsonObject.optString("metroData")
    // 乘车码动态部分第一段
    val userDataHead: String = jsonObject.optString("userDataHead")
    // 乘车码动态部分第二段
    val userDataTail: String = jsonObject.optString("userDataTail")
    // 密钥
    val privateKey: String = jsonObject.optString("privateKey")
    // 离线标志
    val offlineFlag: Boolean = jsonObject.optString("offlineFlag") == "Y"
    // 离线交易笔数
    val offlineNum: Int = jsonObject.optInt("offlineNum")
    // 离线截止时间
    val offlineTime: String = jsonObject.optString("offlineTime")
}
