package com.mivaro.mobile.epa.unionpay.code.authflow

import android.app.Activity
import android.text.TextUtils
import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.bankcard.GoBankcardProxy
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.logon.LogonSdkManager
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy
import com.mivaro.mobile.epa.unionpay.code.activity.UnionPayCodeHomeActivity
import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.callback.HomePageCallback
import text.CommonUtils2

class UnionPayCodeHelper private constructor() {

    fun login(activity: Activity, callBackResult: ActionCallback) {
        if (isUnionChannel) {
            RealNameProxy.checkRealName(activity, callBackResult)
        }
    }

    /**
     * Unlike login, this is not gated by the channel code.
     */
    fun logon(activity: Activity, callBackResult: ActionCallback?) {
        LogonSdkManager.sendRequest(LogonCallback(callBackResult), "UnionPayCode")
    }

    private class LogonCallback : NetDataListener<Any?> {

        private val callBackResult: ActionCallback?

        constructor(callBackResult: ActionCallback?) {
            this.callBackResult = callBackResult
        }

        /**
         * Only a bean with responseCode "0000" counts as logged on. A null bean or any other code
         * reports "9999". With a null callback the result is dropped.
         */
        override fun onUpdate(`object`: Any?) {
            val jsonResp = `object` as NetworkBean?
            if (jsonResp != null && "0000" == jsonResp.responseCode) {
                callBackResult?.onResult(true, "0000", "", null)
            } else {
                callBackResult?.onResult(false, "9999", "", null)
            }
        }
    }

    fun startRealName(activity: Activity, callBackResult: ActionCallback) {
        if (isUnionChannel) {
            PrimaryRealNameProxy.start(null,
                    PrimaryRealNameProxy.ClientSource.EPP_ANDROID,
                    DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()),
                    activity,
                    VolleyRequestController.getInstance().cookieStore,
                    "1",
                    "1",
                    true,
                    RealNameCallback(callBackResult)
            )
        }
    }

    private class RealNameCallback(private val callBackResult: ActionCallback) : PrimaryRealNameProxy.ResultCallback {

        /**
         * SUCCESS and CANCEL return early. Every other result, including null, falls through to a
         * failure. CANCEL and other failures both report "-1"; only the message tells them apart,
         * and CANCEL always sends an empty one.
         */
        override fun callBack(result: PrimaryRealNameProxy.ProcessResult?, flag: Boolean, message: String?) {

            when (result) {
                PrimaryRealNameProxy.ProcessResult.SUCCESS -> {
                    callBackResult.onResult(true, "0000", "", null)
                    return
                }
                PrimaryRealNameProxy.ProcessResult.CANCEL -> {
                    callBackResult.onResult(false, "-1", "", null)
                    return
                }
                else -> {
                }
            }
            // Uses the built-in prompt when message is null or empty.
            callBackResult.onResult(false, "-1", if (TextUtils.isEmpty(message)) "\u5b9e\u540d\u8fc7\u7a0b\u4e2d\u9047\u5230\u4e9b\u95ee\u9898\uff0c\u8bf7\u91cd\u8bd5" else message, null)
        }
    }

    val businessType: String
        get() = "1"

    val productId: String
        get() = "13"

    fun setPayPassword(activity: Activity, callBackResult: ActionCallback) {
        if (isUnionChannel) {
            PayPwdSetter.getInstance().openSetPayPwd(activity, "", "", SetPayPwdCallback(callBackResult))
        }
    }

    fun resetPayPassword(activity: Activity, callBackResult: ActionCallback) {
        if (isUnionChannel) {
            PayPwdSetter.getInstance().openSetPayPwdFresh(activity, "", "", ResetPayPwdCallback(callBackResult))
        }
    }

    private class SetPayPwdCallback(private val callBackResult: ActionCallback) : PayPwdManager.SetPayPwdListener {

        /**
         * A null result counts as failure, and the listener's message is passed through even when
         * it is null.
         */
        override fun callBack(result: PayPwdManager.SetPayPwdResult?, message: String?) {
            if (result != null && result == PayPwdManager.SetPayPwdResult.SUCCESS) {
                callBackResult.onResult(true, "0000", "", null)
            } else {
                callBackResult.onResult(false, "-1", message, null)
            }
        }
    }

    /**
     * Maps results the same way as SetPayPwdCallback. It differs only in being opened through
     * openSetPayPwdFresh.
     */
    private class ResetPayPwdCallback(private val callBackResult: ActionCallback) : PayPwdManager.SetPayPwdListener {

        override fun callBack(result: PayPwdManager.SetPayPwdResult?, message: String?) {
            if (result != null && result == PayPwdManager.SetPayPwdResult.SUCCESS) {
                callBackResult.onResult(true, "0000", "", null)
            } else {
                callBackResult.onResult(false, "-1", message, null)
            }
        }
    }

    /**
     * The channel code is stored before the activity starts, so isUnionChannel already reflects it
     * there.
     */
    fun openPayCode(activity: Activity, channelCode: String, callback: HomePageCallback?) {
        this.channelCode = channelCode
        CommonUtils2.startActivityClass(activity, UnionPayCodeHomeActivity::class.java)
    }

    fun updateChannelCode(channelCode: String) {
        this.channelCode = channelCode
    }

    /**
     * A null or empty url is dropped before the channel check.
     */
    fun gotoPageRouter3(activity: Activity, url: String?) {
        if (url == null || TextUtils.isEmpty(url)) {
            return
        }
        if (isUnionChannel) {
            PageRouterProxy.getInstance().gotoPageRouter(activity, url, null)
        }
    }

    fun openQuickPay(activity: Activity, callBackResult: ActionCallback) {
        if (isUnionChannel) {
            GoBankcardProxy.goBankcard("",
                    SourceConfig.SourceType.EPP_ANDROID,
                    "1.0.0",
                    activity,
                    null,
                    true,
                    "quickpay",
                    object : GoBankcardProxy.ProxyCallback {

                        // On failure, msg is shown as a toast and the callback gets "-1" with an
                        // empty message.
                        override fun callBack(bankCardResult: GoBankcardProxy.ResultCode2?, msg: String?) {
                            if (bankCardResult == GoBankcardProxy.ResultCode2.SUCCESS) {
                                callBackResult.onResult(true, "0000", "", null)
                            } else {
                                ToastUtil.showMessage(msg)
                                callBackResult.onResult(false, "-1", "", null)
                            }
                        }

                        // Only TOH5 jumps are routed. Going through gotoPageRouter3 means they
                        // also obey its url and channel checks.
                        override fun jumpFunction(jumpResult: GoBankcardProxy.JumpType?, url: String?) {
                            if (jumpResult == GoBankcardProxy.JumpType.TOH5) {
                                gotoPageRouter3(activity, url)
                            }
                        }
                    },
                    null)
        }
    }

    /**
     * Returns an empty string when no user is stored.
     */
    val accountNo: String
        get() {
            if (ExchangeRmdNumUtil.getUser() != null) {
                val bean = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
                return bean.accountNo
            }
            return ""
        }

    /**
     * Maps the stored flag: "02" becomes "00", "03" becomes "10", and any other value becomes
     * "01".
     */
    val authFlagCode: String
        get() {
            var ret = "01"
            val bean = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean? ?: return ret
            when (bean.authFlagSimple) {
                "02" -> ret = "00"
                "03" -> ret = "10"
            }
            return ret
        }

    val authFlagSimple: String
        get() {
            val bean = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean? ?: return ""
            return bean.authFlagSimple ?: ""
        }

    val deviceId: String
        get() {
            val application = EpaKitsApplication.getInstance()
            return DeviceInfoUtil.getDeviceId(application.baseContext)
        }

    val hostIp: String
        get() = DeviceInfoUtil.getHostIp()

    /**
     * Gates login, startRealName, setPayPassword, resetPayPassword, gotoPageRouter3 and
     * openQuickPay. For any channel code other than "01" those methods return without calling
     * their callback.
     */
    val isUnionChannel: Boolean
        get() = "01" == channelCode

    /**
     * Returns false when no user is stored; otherwise it returns the bean's isAuthRequired value.
     */
    val isAuthPassed: Boolean
        get() {
            if (ExchangeRmdNumUtil.getUser() != null) {
                val bean = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
                return bean.isAuthRequired
            }
            return false
        }

    /**
     * True only when simplepwdStatus is exactly "1"; false when no user is stored.
     */
    val isSimpleAuthFlag: Boolean
        get() {
            if (ExchangeRmdNumUtil.getUser() != null) {
                val bean = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
                return "1" == bean.simplepwdStatus
            }
            return false
        }

    val isBindCard: Boolean
        get() {
            if (ExchangeRmdNumUtil.getUser() != null) {
                val bean = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
                return !TextUtils.isEmpty(bean.bankCardNo)
            }
            return false
        }

    /**
     * Defaults to "01", so the gated flows run until openPayCode or updateChannelCode stores
     * another code. The helper is a singleton, so every caller shares this value.
     */
    private var channelCode: String = "01"

    fun sendRequest(request: NetworkBeanRequest) {
        LogUtils.e("url ***** " + request.url + " ")
        instance.extraParams
        // Queued without cache and tagged with this helper.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    val riskToken: String
        get() = RiskTokenUtil.getInstance().token

    val extraParams: HashMap<String, String>?
        get() = null

    companion object {

        val instance: UnionPayCodeHelper
            get() = SingletonHolder.helper
    }

    /**
     * Built on first access to instance. JVM class initialization makes that creation happen once
     * across threads.
     */
    private object SingletonHolder {
        val helper = UnionPayCodeHelper()
    }
}
