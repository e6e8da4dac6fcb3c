package com.mivaro.mobile.epa.mpc

import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder.ActionCallback
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder.ActivityCallback
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder.ContextCallback
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder.MpcChannel
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder.ResultCallback
import org.apache.http.client.CookieStore

/**
 * Mpc交通开通配置
 */
class MpcConfig {
    companion object {

    var sourceType = SourceConfig.SourceType.EPP_ANDROID
    var version = "1.0"
    var appName = ""//来源
    /**
     * Stays null until a caller sets it.
     */
    var cookieStore: CookieStore? = null
    /**
     * 限制渠道码（epa专属）
     */
    var channel = MpcChannel.MpcChannelEpa
    val isEpaChannel: Boolean
        get() = channel === MpcChannel.MpcChannelEpa

    /**
     * 限制城市编号（epa专属）
     */
    var cityCode = "025"// 默认南京市
    /**
     * defaultCityCode and defaultCityName are fixed. Only cityCode can be changed by callers.
     */
    val defaultCityCode = "025"// 默认南京市
    val defaultCityName = "南京市"
    var listener: ContextCallback? = null

    //外部页面跳转回调
    var navigator: ResultCallback? = null
    //外部数据回调
    var dataProvider: ActionCallback? = null
    //外部错误回调
    var errorHandler: ActivityCallback? = null
    fun reset() {
    }

    /**
     * 业务码
     */
    var bizCode = "SNJR"
    var token = ""
    /**
     * 调用功能是否可用
     */
    val isAvailable: Boolean
        get() = if (isEpaChannel) {
            true
        } else {
            false
        }
}
}
