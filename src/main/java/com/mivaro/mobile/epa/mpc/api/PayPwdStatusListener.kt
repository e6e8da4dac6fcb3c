package com.mivaro.mobile.epa.mpc.api

import android.content.Context
import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil

/**
 * 支付密码状态监听器
 * 用于查询支付密码状态的响应处理
 */
internal class PayPwdStatusListener(
    private val context: Context,
    private val callback: RequestCallback2
) : Response.Listener<NetworkBean> {

    override fun onResponse(response: NetworkBean?) {
        val networkBean = response as NetworkBean
        // For a destroyed activity only onFinish runs, and the session user is left untouched.
        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
            callback.onFinish()
            return
        }

        val result = networkBean.result
        // The flag is read before the response code is checked. A "1" marks the session user's
        // simple password status even when the code is not "0000".
        if ("1" == result.optString("hasSetPayPwd")) {
            val bean = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
            bean.setSimplepwdStatus("1")
        }

        // Success means code "0000" only. The raw result is passed on unwrapped.
        if ("0000" == networkBean.responseCode) {
            val responseCode = networkBean.responseCode
            val result = networkBean.result
            callback.onSuccess(responseCode, result)
        } else {
            val responseCode = networkBean.responseCode
            callback.onFail(responseCode, networkBean.responseMsg)
        }

        // onFinish always comes last, after onSuccess or onFail.
        callback.onFinish()
    }
}
