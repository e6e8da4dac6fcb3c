package com.mivaro.mobile.epa.rxdplcommonsdk.quota

import com.mivaro.mobile.epa.mpc.base.BaseView

/**
 * 功能描述：插件调取网络接口依赖关系

 */
interface QuotaView : BaseView<QuotaPresenter> {
    fun showError(message: String?)
}
