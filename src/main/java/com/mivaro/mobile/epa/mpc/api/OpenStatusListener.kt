package com.mivaro.mobile.epa.mpc.api

import android.content.Context
import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.mpc.model.CityTripInfo

/**
 * 开通状态监听器
 * 用于查询开通状态的响应处理
 */
internal class OpenStatusListener(
    private val context: Context,
    private val callback: RequestCallback2
) : Response.Listener<NetworkBean> {

    override fun onResponse(response: NetworkBean?) {
        val networkBean = response as NetworkBean
        // For a destroyed activity only onFinish runs, and both success and failure handling are
        // skipped.
        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
            callback.onFinish()
            return
        }

        LogUtils.e("MpcLogger", "Mpc requestOpenStatusInRonghe:" + networkBean.result?.toString())

        if ("0000" == networkBean.responseCode) {
            // On "0000" the raw result is wrapped in CityTripInfo before being passed on.
            val tripCityBean = CityTripInfo(networkBean.result)
            callback.onSuccess(networkBean.responseCode, tripCityBean)
        } else {
            callback.onFail(networkBean.responseCode, networkBean.responseMsg)
        }

        // onFinish always comes last, after either onSuccess or onFail.
        callback.onFinish()
    }
}
