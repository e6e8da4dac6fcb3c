package com.mivaro.mobile.epa.rxdplcommonsdk.model

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo

/**
 * 用户信息模型，从换取随机数接口的数据中读取用户信息
 */
class UserInfoModel(private val exchangeRmdNumInterface: RandomPassInfo?=null) {
    var userId: String? = null
        private set
    var mobile: String? = null
        private set
    var isRealNameVerified: Boolean = false
        private set

    init {
        if (exchangeRmdNumInterface != null) {
            this.exchangeRmdNumInterface as ExchangeRmdNumBean
            this.exchangeRmdNumInterface.logonId
            this.exchangeRmdNumInterface.accountNo
            this.userId = this.exchangeRmdNumInterface.bindMobile
            this.exchangeRmdNumInterface.userName
            this.exchangeRmdNumInterface.userIconUrl
            this.exchangeRmdNumInterface.idType
            this.exchangeRmdNumInterface.idNo
            this.exchangeRmdNumInterface.isUserInfoFull()
            this.exchangeRmdNumInterface.isCompleteInfo
            this.mobile = this.exchangeRmdNumInterface.authFlagSimple
            this.exchangeRmdNumInterface.isAuthStatus
            this.isRealNameVerified = this.exchangeRmdNumInterface.isExistsAdvanced
            this.exchangeRmdNumInterface.simplepwdStatus
            this.exchangeRmdNumInterface.authLevel
            this.exchangeRmdNumInterface.accountStatus
            this.exchangeRmdNumInterface.isAccountFreezeStatus
            this.exchangeRmdNumInterface.limitLoginStatus
            this.exchangeRmdNumInterface.plicFlag
            this.exchangeRmdNumInterface.isExistRemainPic
            this.exchangeRmdNumInterface.bindStatus
        }
    }


    override fun equals(other: Any?): Boolean {
        return this === other || other is UserInfoModel && this.exchangeRmdNumInterface == other.exchangeRmdNumInterface
    }

    override fun hashCode(): Int {
        return this.exchangeRmdNumInterface?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RxdUserInfoModel(exchangeRmdNumInterface=$exchangeRmdNumInterface)"
    }
}
