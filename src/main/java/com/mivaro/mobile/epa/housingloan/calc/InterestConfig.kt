package com.mivaro.mobile.epa.housingloan.calc

import com.mivaro.mobile.epa.kits.common.Environment_Config

class InterestConfig private constructor() {

    lateinit var urlInterest: String

    val successCode: String = "0000"

    init {
        when (Environment_Config.mNetType) {
            //生产环境
            Environment_Config.NetType.PRD -> urlInterest = "https://resources.example/eppClientApp/html/sysn/20180124/interest.json"
            else -> urlInterest = "https://resources-pre.example/eppClientApp/html/sysn/20180124/interest.json"
        }
    }


    private object SingletonHolder {
        private val instance = InterestConfig()
        fun getInstance() = instance
    }

    companion object {

        fun getInstance(): InterestConfig {
            return InterestConfig.SingletonHolder.getInstance()
        }
    }
}
