package com.mivaro.mobile.epa.mpc.api

import android.content.Context
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil

/**
 * 错误关闭监听器
 */
internal class ErrorDismissListener(
    private val context: Context,
    private val callback: RequestCallback2
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError?) {
        // A destroyed activity skips onError and onFinish alike.
        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
            return
        }
        // error must be non-null here. onFinish follows onError.
        callback.onError(error!!, VolleyErrorHelper.getMessage(error))
        callback.onFinish()
    }
}
