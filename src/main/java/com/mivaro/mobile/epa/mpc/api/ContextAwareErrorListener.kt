package com.mivaro.mobile.epa.mpc.api

import android.content.Context
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil

/**
 * Activity上下文感知的错误监听器
 * 用于检查Activity是否已销毁的错误处理
 */
internal class ContextAwareErrorListener(
    private val context: Context,
    private val callback: RequestCallback2
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError?) {
        // For a destroyed activity the error is dropped entirely, with no onError and no onFinish.
        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
            return
        }
        // error must be non-null here.
        callback.onError(error!!, VolleyErrorHelper.getMessage(error))
    }
}
