package com.mivaro.mobile.epa.mpc.home

import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder

/**
 * 交给 MpcConfig.dataProvider 的参数：快捷入口加到首页后，宿主调用 onIconAdded。
 */
interface ClearAddIconCallback : BillActionHandlerHolder.MpcParams {
    fun onIconAdded()
}
