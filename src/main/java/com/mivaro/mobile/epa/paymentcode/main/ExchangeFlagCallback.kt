package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager

/**
 * 简单密码状态回调
 */
internal object ExchangeFlagCallback : (Boolean) -> Unit {

    /**
     * Invoked when the function is called.
     *
     * @param flag 设置简单密码是否成功
     */
    override fun invoke(flag: Boolean) {
        // Only a true flag writes "1". The cast throws if the current info is not an
        // ExchangeRmdNumBean.
        if (flag) {
            (RandomPassManager.getCurrentInfo() as ExchangeRmdNumBean).simplepwdStatus = "1"
        }
    }
}
