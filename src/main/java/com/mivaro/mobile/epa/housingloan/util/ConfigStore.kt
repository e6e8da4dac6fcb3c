package com.mivaro.mobile.epa.housingloan.util

class ConfigStore
constructor(sp: String) : BasePrefs(sp) {

    // The holder object delays creating the single "sp_housing_loan" store until instance is first
    // read.
    private object SingletonHolder {
        private val instance: ConfigStore = ConfigStore("sp_housing_loan")
        val holder: ConfigStore
            get() {
                return instance
            }
    }

    companion object {
        val instance: ConfigStore
            get() {
                return ConfigStore.SingletonHolder.holder
            }
    }

    // Reads through the shared instance rather than this one, and gives an empty string when no
    // rate was stored.
    fun getInterestRate(): String? {
        return instance.getString("sp_housing_loan_interest", "")
    }

}
