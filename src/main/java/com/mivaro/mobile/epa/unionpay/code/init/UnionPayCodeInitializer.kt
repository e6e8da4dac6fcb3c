package com.mivaro.mobile.epa.unionpay.code.init

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper

/**
 * 应用启动时注册银联二维码的页面路由（key 与 PageRouterUtil 中的 "unionPay" 相同），跳转时打开银联二维码首页
 */
object UnionPayCodeInitializer {

    private const val ROUTER_KEY = "unionPay"

    @JvmStatic
    fun init() {
        PageRouterProxy.PageRouterRegister(ROUTER_KEY, RouterParam)
    }

    private object RouterParam : PageRouterProxy.IPageRouterInitParam {
        override fun getExtInfo(): Map<String, Any>? = null

        override fun getKey(): String = ROUTER_KEY

        override fun getRealNameSource(): String? = null

        override fun isNeedLogin(): Boolean = true

        override fun isNeedRealName(): Boolean = false

        override fun getPageRouterRegister(): PageRouterProxy.IPageRouterRegister = Register
    }

    private object Register : PageRouterProxy.IPageRouterRegister {
        override fun pageJump(context: Context?, sourceType: SourceConfig.SourceType?, pageKey: String?, pageUrl: String?, extras: Bundle?,
                              listener: PageRouterProxy.PageRouterResultListener?) {
            if (context is Activity) {
                UnionPayCodeHelper.instance.openPayCode(context, "01", null)
                listener?.callBack(PageRouterProxy.PageRouterResult.SUCCESS, null)
            } else {
                listener?.callBack(PageRouterProxy.PageRouterResult.FAIL, null)
            }
        }
    }
}
