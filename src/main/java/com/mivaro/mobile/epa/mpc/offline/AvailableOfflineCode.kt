package com.mivaro.mobile.epa.mpc.offline

import com.mivaro.mobile.epa.mpc.TransitType

/**
 * 可用的离线乘车码：所属城市、乘车类型（TransitType 的 typeCode）和离线码内容。
 * 不带类型时为地铁码。
 */
class AvailableOfflineCode(val cityNo: String?, val tripType: String?, val code: String?) {

    constructor(cityNo: String?, code: String?) : this(cityNo, TransitType.METRO.typeCode, code)

    override fun toString(): String {
        return "AvailableOfflineCode(cityNo=$cityNo, tripType=$tripType)"
    }
}
