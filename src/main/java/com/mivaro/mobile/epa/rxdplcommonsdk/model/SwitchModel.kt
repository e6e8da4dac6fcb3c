package com.mivaro.mobile.epa.rxdplcommonsdk.model

import com.mivaro.mobile.epa.switchmodule.api.ISwitch
import com.mivaro.mobile.epa.switchmodule.bean.SwitchBean

/**
 * 开关配置模型，从开关数据中读取状态
 */
class SwitchModel(private val switchDate: ISwitch?=null) {

    private var status: String? = null

    init {
        if (switchDate != null) {
            switchDate as SwitchBean
            switchDate.key
            this.status = switchDate.status
            switchDate.desc
            switchDate.url
            switchDate.data
            "open" == this.status
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is SwitchModel && this.switchDate == other.switchDate
    }

    override fun hashCode(): Int {
        return this.switchDate?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RxdSwitchModel(switchDate=$switchDate)"
    }
}
