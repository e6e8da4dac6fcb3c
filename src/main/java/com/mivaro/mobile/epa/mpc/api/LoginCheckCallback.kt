package com.mivaro.mobile.epa.mpc.api

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder.StatusCallback
import com.mivaro.mobile.epa.mpc.util.OfflineCodeUtils

/**
 * 包装 StatusCallback，在成功时保存 EPA 登录 ID
 */
class LoginCheckCallback internal constructor(
    private val callback: (success: Boolean, message: String) -> Unit
) : StatusCallback {

    /**
     * On success the session user's account number is saved first, so it is already stored when
     * the caller hears true with an empty message.
     */
    override fun onStatusChanged(isSuccess: Boolean) {
        if (isSuccess) {
            OfflineCodeUtils.saveEpaLoginId(
                (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).accountNo
            )
            callback(true, "")
        } else {
            // Failure always reports this fixed message.
            callback(false, "处理失败")
        }
    }
}
