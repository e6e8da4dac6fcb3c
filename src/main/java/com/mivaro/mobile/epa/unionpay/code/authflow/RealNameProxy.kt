package com.mivaro.mobile.epa.unionpay.code.authflow

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.unionpay.code.ActionCallback

/**
 * 实名认证代理类
 */
object RealNameProxy {

    /**
     * Used by the anonymous listeners to re-enter the flow after password reset or logon.
     */
    private fun resumeAuth(proxy: RealNameProxy, act: Activity, listener: ActionCallback?) = proxy.startAdvancedAuth(act, listener)
    private fun resumeLogin(proxy: RealNameProxy, act: Activity, listener: ActionCallback?) = proxy.ensureLogin(act, listener)

    /**
     * Runs once the user is logged on. If auth has already passed, it goes straight to advanced
     * real-name. Otherwise the pay password reset must succeed first. A failed reset reports "-1"
     * with the retry text.
     */
    private fun ensureLogin(act: Activity, listener: ActionCallback?) {
        if (UnionPayCodeHelper.instance.isAuthPassed) {
            startAdvancedAuth(act, listener)
        } else {
            UnionPayCodeHelper.instance.resetPayPassword(act, object: ActionCallback {
                override fun onResult(getStatus: Boolean, code: String?, msg: String?, data: Bundle?) {
                    if (getStatus){
                        resumeAuth(RealNameProxy, act, listener)
                    } else {
                        listener?.onResult(false, "-1","实名过程中遇到些问题，请重试",null)
                    }
                }
            })
        }
    }

    private fun startAdvancedAuth(act: Activity, listener: ActionCallback?) {
        // Passes the shared Volley cookie store so the auth module works in the same session.
        AdvancedAuthHelper.instance.doAdvancedRealName(act, null, SourceConfig.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(act), null, null, VolleyRequestController.getInstance().cookieStore, object: AdvancedAuthHelper.AuthStatusCallback {
            override fun update(result: AuthResult2?) {
                LogUtils.d("GoAdvancedRealNameProxy", "result: $result")
                // Every outcome other than SUCCESS, including ABORT and null, reports the same
                // "-1" failure.
                when (result) {
                    AuthResult2.SUCCESS -> { listener?.onResult(true, "0000", null, null) }
                    AuthResult2.ABORT -> { listener?.onResult(false, "-1","实名过程中遇到些问题，请重试",null) }
                    else -> { listener?.onResult(false, "-1","实名过程中遇到些问题，请重试",null)}
                }
            }
        })
    }

    /**
     * Entry point: logs on when needed, then continues into ensureLogin. Every failure reaches the
     * listener as "-1" with the same retry message.
     */
    fun checkRealName(act: Activity, listener: ActionCallback?) {
        // A destroyed activity cannot host the logon or auth screens, so fail at once.
        if (ActivityLifeCycleUtil.isActivityDestory(act)) {
            listener?.onResult(false,"-1","实名过程中遇到些问题，请重试",null)
            return
        }

        // 判断是否登录
        val logoned: Boolean = if (UnionPayCodeHelper.instance.isUnionChannel) {
            // On the union channel, logged on means a cached user with a non-empty logon id. Other
            // channels count as logged on.
            val currentInfo = if (ExchangeRmdNumUtil.getUser() != null) ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean else null
            if (currentInfo != null){
                !TextUtils.isEmpty(currentInfo.getLogonId())
            } else {
                false
            }
        } else {
            true
        }

        if (logoned) {
            ensureLogin(act, listener)
        } else {
            UnionPayCodeHelper.instance.logon(act, object: ActionCallback{
                override fun onResult(getStatus: Boolean, code: String?, msg: String?, data: Bundle?) {
                    if (getStatus){
                        resumeLogin(RealNameProxy, act, listener)
                    } else {
                        listener?.onResult(false,"-1","实名过程中遇到些问题，请重试",null)
                    }
                }
            })
        }
    }

}
