package com.mivaro.mobile.epa.mpc.model

import org.json.JSONObject

class ArrearsStatus(jsonObject: JSONObject) {

    val userSts = jsonObject.optString("userSts") //用户状态
    val hasArrears = jsonObject.optString("hasArrears")//是否欠费
    /**
     * optInt gives 0 when arrearsCnt is missing or not a number.
     */
    val arrearsCnt = jsonObject.optInt("arrearsCnt")//欠费次数

}
